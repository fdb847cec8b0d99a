/*
 * Hides the keyboard, places a verse citation in contenttest, clears bitmaptest, sets
 * customShare.targetState and drops the collapsible share banner.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.ui.platform.SoftwareKeyboardController
import com.velrovan.thaiholybible.view.home.readName
import com.velrovan.thaiholybible.view.utils.Companion.APPTYPE

internal class ThemeFivePagerShareFromMenuAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
    keyboardController?.hide()

    val bookName = readName.firstOrNull { it.book_num == allBooksContent[index].book_num }?.title
    // Chapter and verse get one added; APPTYPE 2 blanks the chapter, and a missing title prints
    // "null".
    contenttest =
        "$bookName ${if (APPTYPE == 2) "" else allBooksContent[index].chapter_num + 1} : ${allBooksContent[index].verse_num + 1}\n\n${allBooksContent[index].content}"
    bitmaptest = null
    customShare.targetState = true

    adView_CollapsibleBannerAds_CustomShare = null
    }
}
