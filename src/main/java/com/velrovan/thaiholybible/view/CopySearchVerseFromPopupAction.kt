/*
 * Follows the same steps as CopySearchVerseAction for a verse opened from the popup. It formats
 * "Book chapter : verse" plus the content, hands it to utils.CopyText, stores the copied message
 * in utils.ALERTCONTENT, sets toastSearch, and clears the popup ad state.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.Entity.roomEntity.verse
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.home.readName
import com.velrovan.thaiholybible.view.home.adchanger

class CopySearchVerseFromPopupAction(
    private val verseItem: verse,
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        // Chapter and verse are shown one higher than stored, so chapter_num 0 and verse_num 15
        // give "Title 1 : 16". An unmatched book_num prints as "null".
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
        // The message is stored before toastSearch is set to true.
        activity.resources.getString(R.string.label_copied_successfully)
            .let { message -> utils.ALERTCONTENT = message }
        toastSearch.value = true
        adView_BannerAds_popup = null
        adchanger.value = false
    }


}
