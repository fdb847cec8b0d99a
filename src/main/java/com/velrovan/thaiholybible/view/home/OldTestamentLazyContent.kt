/*
 * Fills a lazy list with one item per entry of readName, drawing each through oldTestamentbooks
 * with the same shared values. Because it is a function on LazyListScope, it can be passed
 * wherever a LazyColumn content lambda is expected. Which positions draw anything depends on the
 * global utils flags, read each time an item composes.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.BibleSecondViewModel
import com.velrovan.thaiholybible.viewModel.mark_viewModel
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

private class OldTestamentLazyContent(
    private val mainActivity: MainActivity,
    private val scope: CoroutineScope,
    private val pagerStateforlazycolumn: LazyListState,
    private val verModel: verse_viewModel,
    private val marker: mark_viewModel,
    private val fontfamily: FontFamily,
    private val background_color_object: String,
    private val modeColor: androidx.compose.ui.graphics.Color,
    private val bookfontsize: androidx.compose.ui.unit.TextUnit,
    private val themeColor: androidx.compose.ui.graphics.Color,
    private val bi_lan_bookname: Ref.ObjectRef<BibleSecondViewModel?>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // The item count comes from readName.size. Positions that fail the condition below still
        // take an item slot but emit no content.
        lazyListScope.items(readName.size) { i ->
            if (utils.APPTYPE == 2 || utils.designSixOldTestamentIsEnable == 1 || i < 39) {
                // A position is drawn at any index when utils.APPTYPE is 2 or
                // utils.designSixOldTestamentIsEnable is 1, and otherwise only for indices 0 to
                // 38. For example, with APPTYPE 1 and the flag 0, index 40 yields an empty item.
                oldTestamentbooks(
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
}
