/*
 * Draws one lazy-list slot through oldTestamentbooks when the index or two utils values allow it,
 * passing the index and the forwarded styling and view-model values. OldTestamentItems creates an
 * instance per slot and calls invoke through run, so the LazyItemScope receiver comes from the
 * item lambda.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.BibleSecondViewModel
import com.velrovan.thaiholybible.viewModel.mark_viewModel
import com.velrovan.thaiholybible.viewModel.verse_viewModel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

internal class OldTestamentItemContent(
    private val mainActivity: MainActivity,
    private val scope: CoroutineScope,
    private val pagerStateForLazyColumn: LazyListState,
    private val verModel: verse_viewModel,
    private val marker: mark_viewModel,
    private val fontFamily: FontFamily,
    private val backgroundColorObject: String,
    private val modeColor: Color,
    private val bookFontSize: TextUnit,
    private val themeColor: Color,
    private val biLanBookName: Ref.ObjectRef<BibleSecondViewModel>
) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // With APPTYPE 2 or designSixOldTestamentIsEnable 1, every index passes; otherwise only 0
        // to 38 do, so index 40 under APPTYPE 1 and flag 0 draws nothing.
        if (utils.APPTYPE == 2 || utils.designSixOldTestamentIsEnable == 1 || index < 39) {
            // The Ref's element is read here, when the item composes, rather than being held as a
            // field.
            oldTestamentbooks(
                index,
                mainActivity,
                scope,
                pagerStateForLazyColumn,
                verModel,
                marker,
                fontFamily,
                backgroundColorObject,
                modeColor,
                bookFontSize,
                themeColor,
                biLanBookName.element
            )
        }
    }
}
