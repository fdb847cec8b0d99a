/*
 * Moves the share-verse state one position back in the praises list. It reads the current index
 * and publishes the new index to updateSize. It then builds share text from that entry and stores
 * a new ShareContentProvide.
 */
package com.velrovan.thaiholybible.view.praises

import androidx.compose.runtime.MutableState

internal class PreviousVerseShareAction(
    private val updateSize: MutableState<Int>,
    private val pariseslist: MutableState<List<ParisesDetailsClass>>,
    private val shareVerseComponet: MutableState<ShareContentProvide>,
) : Function0<Unit> {

    override fun invoke() {
        // The current index must be at least one, or the lookup below runs at -1 and throws
        // IndexOutOfBoundsException.
        val mindex = shareVerseState(shareVerseComponet).index - 1
        updateSize.value = mindex
        val versedetails = pariseslist.value[mindex]
        // Chapter and verse are shown plus one: stored values 0 and 9 give the suffix " 1:10"
        // after the book name.
        val sharecontent = (
                versedetails.verse +
                        "\n \n  -" + versedetails.bookName +
                        " " + (versedetails.chapter_number.toInt() + 1) +
                        ":" + (versedetails.verse_number.toInt() + 1))
        // The stored index comes from indexOf, the first equal entry, which matches mindex unless
        // an earlier entry is equal.
        setShareVerseState(
            shareVerseComponet,
            ShareContentProvide(
                sharecontent,
                versedetails.book_number,
                versedetails.chapter_number,
                versedetails.verse_number,
                versedetails.bookName,
                pariseslist.value.indexOf(versedetails),
                versedetails.image,
                versedetails.praises_name
            )
        )
    }
}
