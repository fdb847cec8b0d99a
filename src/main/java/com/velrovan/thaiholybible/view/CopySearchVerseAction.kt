/*
 * Copies a search-result verse as text, then updates shared UI state. It builds a "Book chapter :
 * verse" header plus the verse content, passes it to utils.CopyText, and stores the localized
 * copied message in utils.ALERTCONTENT. It then sets toastSearch and clears adView_BannerAds_popup
 * and adchanger.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.Entity.roomEntity.verse
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.home.readName
import com.velrovan.thaiholybible.view.home.adchanger

class CopySearchVerseAction(
    private val verseItem: verse,
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        // The title comes from the first readName entry with the same book_num, and stored numbers
        // gain one for display. For example, chapter_num 2 and verse_num 4 give "Title 3 : 5".
        // When utils.APPTYPE is 2 the chapter is left blank, and with no match the title prints as
        // "null".
        var bookName: String? = verseItem.let { verse ->
            readName.firstOrNull { it.book_num == verse.book_num }?.title
        }
        (bookName + " " +
                "${if (utils.APPTYPE == 2) "" else verseItem.chapter_num + 1}" + " : " +
                "${verseItem.verse_num + 1}" + "\n\n" +
                "${verseItem.content}")
            .let { content ->
                utils.CopyText(
                    activity,
                    content
                )
            }
        // ALERTCONTENT is written before toastSearch becomes true, so keep this order when
        // changing the steps.
        activity.resources.getString(R.string.label_copied_successfully)
            .let { message -> utils.ALERTCONTENT = message }
        toastSearch.value = true
        adView_BannerAds_popup = null
        adchanger.value = false
    }


}
