/*
 * Holds the shared values needed to draw one row and exposes a composable item lambda that draws a
 * book row only for list positions 39 and above, leaving lower positions empty. The book-name
 * holder is read through its `element` each time an item composes, so the row sees whatever value
 * the Ref holds at that moment, not the value it held at construction.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.viewModel.BibleSecondViewModel
import com.velrovan.thaiholybible.viewModel.mark_viewModel
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

private class NewTestamentItemContent(
    private val mainActivity: MainActivity,
    private val scope: CoroutineScope,
    private val pagerStateforlazycolumn: LazyListState,
    private val verModel: verse_viewModel,
    private val marker: mark_viewModel,
    private val fontfamily: FontFamily,
    private val background_color_object: String,
    private val modeColor: Long,
    private val bookfontsize: Long,
    private val themeColor: Long,
    private val bi_lan_bookname: Ref.ObjectRef<BibleSecondViewModel?>,
) {
    // Item content for the New Testament list; only books from index 39 on are shown
    val content: @Composable LazyItemScope.(Int) -> Unit = { i ->
        if (i >= 39) {
            // Position i is passed unchanged as the book index, so the book index equals the list
            // position rather than being offset by 39.
            NewTestamentbooks(
                i,
                mainActivity,
                scope,
                pagerStateforlazycolumn,
                verModel,
                marker,
                fontfamily,
                background_color_object,
                modeColor,
                bookfontsize,
                themeColor,
                bi_lan_bookname.element
            )
        }
    }
}
