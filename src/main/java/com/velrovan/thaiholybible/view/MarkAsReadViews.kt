/*
 * Both composables draw the chapter footer by handing their state to marknexttext.
 * CommonMarkAsReadView is the same footer with the current theme.value added. marknexttext is
 * always given an empty lambda and white as its fixed colour and callback arguments.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.home.marknexttext
import com.velrovan.thaiholybible.view.home.theme
import com.velrovan.thaiholybible.viewModel.mark_viewModel
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope

// The chapter's footer in the older designs: mark as read and the next and previous chapters.
@Composable
fun NewDesignForAllinOneBibleMarkAsReadView(
    darkmode: Boolean, toolbarOffsetHeightPx: MutableState<Int>, mainActivity: MainActivity, indexs: MutableState<Int>,
    verModel: verse_viewModel, showtop: MutableState<Boolean>, coroutineScope: CoroutineScope, pagerStateforlazycolumn: LazyListState,
    marker: mark_viewModel, fontFamily: FontFamily, theme: String, loadinDialogAds: MutableState<Boolean>
) {
    // marknexttext takes the font as a MutableState. Keying remember on fontFamily makes a new
    // state when the family changes and keeps the old state otherwise.
    val family = remember(fontFamily) { mutableStateOf(fontFamily) }
    marknexttext(
        mainActivity, family, theme, indexs, darkmode, {}, Color.White, coroutineScope, pagerStateforlazycolumn,
        toolbarOffsetHeightPx, marker, verModel
    )
}

/**
 * Reads theme.value during composition, so a change of theme recomposes the footer with the new
 * value.
 */
@Composable
fun CommonMarkAsReadView(
    darkmode: Boolean, toolbarOffsetHeightPx: MutableState<Int>, mainActivity: MainActivity, indexs: MutableState<Int>,
    verModel: verse_viewModel, showtop: MutableState<Boolean>, coroutineScope: CoroutineScope, pagerStateforlazycolumn: LazyListState,
    marker: mark_viewModel, fontFamily: FontFamily, loadinDialogAds: MutableState<Boolean>
) = NewDesignForAllinOneBibleMarkAsReadView(
    darkmode, toolbarOffsetHeightPx, mainActivity, indexs, verModel, showtop, coroutineScope, pagerStateforlazycolumn,
    marker, fontFamily, theme.value, loadinDialogAds
)

