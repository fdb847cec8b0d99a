/*
 * Hides the soft keyboard and writes a one-verse citation for the entry at index into contenttest.
 * It also clears bitmaptest, sets customShare.targetState to true and clears the collapsible share
 * banner.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.ui.platform.SoftwareKeyboardController
import com.velrovan.thaiholybible.view.home.readName
import com.velrovan.thaiholybible.view.utils.Companion.APPTYPE

internal class ThemeFivePagerShareAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
    keyboardController?.hide()

    val bookName =
        readName.firstOrNull { it.book_num == allBooksContent[index].book_num }?.title
    // Zero-based chapter 0 and verse 9 give "Title 1 : 10"; APPTYPE 2 leaves the chapter blank.
    val chapterNumber = if (APPTYPE == 2) "" else allBooksContent[index].chapter_num + 1
    val verseNumber = allBooksContent[index].verse_num + 1
    val verseText = allBooksContent[index].content
    contenttest = "$bookName $chapterNumber : $verseNumber\n\n$verseText"
    bitmaptest = null
    customShare.targetState = true

    adView_CollapsibleBannerAds_CustomShare = null
    }
}
