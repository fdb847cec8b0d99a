/*
 * Builds a one-verse citation from the entry at index in allBooksContent and copies it with
 * CopyText. It then sets ALERTCONTENT and toastSearch so the copied message shows, and clears the
 * popup banner ad state.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.home.adchanger
import com.velrovan.thaiholybible.view.home.readName
import com.velrovan.thaiholybible.view.utils.Companion.ALERTCONTENT
import com.velrovan.thaiholybible.view.utils.Companion.APPTYPE
import com.velrovan.thaiholybible.view.utils.Companion.CopyText

internal class ThemeFivePagerCopyAction(
    private val index: Int,
    private val mainActivity: MainActivity,
) : () -> Unit {
    override fun invoke() {
    // If no readName entry has this book_num, bookName is null and the citation begins with the
    // text "null".
    val bookName =
        readName.firstOrNull { it.book_num == allBooksContent[index].book_num }?.title
    // Stored numbers start at zero, so chapter_num 2 and verse_num 4 become "Title 3 : 5"; when
    // APPTYPE is 2 the chapter is left blank.
    val chapterNumber = if (APPTYPE == 2) "" else allBooksContent[index].chapter_num + 1
    val verseNumber = allBooksContent[index].verse_num + 1
    val verseText = allBooksContent[index].content
    val shareText =
        "$bookName $chapterNumber : $verseNumber\n\n$verseText"
    CopyText(mainActivity, shareText)
    ALERTCONTENT = mainActivity.resources.getString(R.string.label_copied_successfully)
    toastSearch.value = true

    adView_BannerAds_popup = null
    adchanger.value = false
    }
}
