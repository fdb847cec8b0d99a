/*
 * Shows two small floating buttons that scroll the verse list up or down by a fixed pixel amount
 * with animation, each launched in a coroutine scope tied to this composable.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * The reader's manual scroll control (while auto-scroll is off): up and down move the verse list
 * by a screen's part. Hidden while overlayOpen reports a popup or sheet over the list.
 */
@Composable
fun ScrollConnection(modifier: Modifier, listState: LazyListState, color: Color, overlayOpen: () -> Boolean) {
    // Returning before rememberCoroutineScope means that hiding the buttons drops their scope,
    // which cancels any scroll still animating.
    if (overlayOpen()) return
    val scope = rememberCoroutineScope()
    Column(modifier) {
        // Each pair holds an icon and a scroll distance in pixels; a negative distance moves
        // toward the list's start, so up scrolls back 600 px.
        listOf(Icons.Default.KeyboardArrowUp to -600f, Icons.Default.KeyboardArrowDown to 600f).forEach { (icon, by) ->
            FloatingActionButton({ scope.launch { listState.animateScrollBy(by) } }, Modifier.size(36.dp), backgroundColor = color) {
                Icon(icon, contentDescription = if (by < 0) "scroll up" else "scroll down", tint = Color.White)
            }
        }
    }
}
