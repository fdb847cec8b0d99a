/*
 * Draws one slot of the lazy list through NewTestamentbooks, but only when its index is 39 or
 * more; lower indices emit no content. NewTestamentItems builds one instance per slot and calls
 * invoke through run, which supplies the LazyItemScope receiver.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.viewModel.BibleSecondViewModel
import com.velrovan.thaiholybible.viewModel.mark_viewModel
import com.velrovan.thaiholybible.viewModel.verse_viewModel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

internal class NewTestamentItemContent(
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
        // Index 38 draws nothing and index 39 is the first passed on; unlike the old-testament
        // test, no utils value widens this range.
        if (index >= 39) {
            // The holder's element is read at this call, so whatever value the shared Ref holds
            // when the item composes is the one used.
            NewTestamentbooks(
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
