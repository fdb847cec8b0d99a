/*
 * Moves the share-verse state one position forward in the praises list. It reads the current index
 * and publishes the new index to updateSize. It then builds share text from the entry at that
 * index and stores a new ShareContentProvide.
 */
package com.velrovan.thaiholybible.view.praises

import androidx.compose.runtime.MutableState

internal class NextVerseShareAction(
    private val updateSize: MutableState<Int>,
    private val pariseslist: MutableState<List<ParisesDetailsClass>>,
    private val shareVerseComponet: MutableState<ShareContentProvide>,
) : Function0<Unit> {

    override fun invoke() {
        // The current index plus one must lie within the list, or the lookup below throws
        // IndexOutOfBoundsException.
        val mindex = shareVerseState(shareVerseComponet).index + 1
        updateSize.value = mindex
        val versedetails = pariseslist.value[mindex]
        // Chapter and verse are shown plus one: stored values 2 and 4 give the suffix " 3:5" after
        // the book name.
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
