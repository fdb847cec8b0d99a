/*
 * Supplies lazy-list content that fills readName.size slots and lets NewTestamentItemContent draw
 * only those from index 39 up. As a Function1 over LazyListScope, an instance can stand in for a
 * LazyColumn content block, and it keeps no state beyond the forwarded values.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.viewModel.BibleSecondViewModel
import com.velrovan.thaiholybible.viewModel.mark_viewModel
import com.velrovan.thaiholybible.viewModel.verse_viewModel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

/**
 * Every constructor value is passed unchanged into each per-slot NewTestamentItemContent.
 */
internal class NewTestamentItems(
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
) : Function1<LazyListScope, Unit> {
    override fun invoke(LazyColumn: LazyListScope) {
        // The list still has one slot per readName entry, so slots 0 to 38 exist but compose
        // nothing; with size 39 or less, no slot draws anything.
        LazyColumn.items(readName.size) { index ->
            NewTestamentItemContent(
                mainActivity = mainActivity,
                scope = scope,
                pagerStateForLazyColumn = pagerStateForLazyColumn,
                verModel = verModel,
                marker = marker,
                fontFamily = fontFamily,
                backgroundColorObject = backgroundColorObject,
                modeColor = modeColor,
                bookFontSize = bookFontSize,
                themeColor = themeColor,
                biLanBookName = biLanBookName
            ).run { invoke(index) }
        }
    }
}
