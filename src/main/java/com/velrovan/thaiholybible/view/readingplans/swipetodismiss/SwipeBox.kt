/*
 * Wraps Material's SwipeToDismiss so a swipe runs an action without the row ever staying
 * dismissed. One SwipeBackground object supplies both what is drawn behind the row and the action,
 * so they always match. The dismiss state's confirmStateChange always returns false, which keeps
 * the state at Default; the list change made by onSwiped is what removes the row.
 */
package com.velrovan.thaiholybible.view.readingplans.swipetodismiss

import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.Dp

/** What a [SwipeBox] shows behind its row, and what a full swipe does. */
interface SwipeBackground {
    @Composable
    fun Content()

    fun onSwiped()
}

/**
 * A row of [height] that can be swiped in [direction]: the [background] shows behind it, and a full
 * swipe runs the background's action; the row springs back (the action changes the list).
 */
@Composable
fun SwipeBox(
    modifier: Modifier,
    direction: SwipeDirection,
    height: Dp,
    background: SwipeBackground,
    content: @Composable () -> Unit
) {
    // onSwiped runs only when the swipe reaches a dismissed value, in either allowed direction;
    // returning false rejects every change, so the state stays at Default.
    val state = rememberDismissState(confirmStateChange = {
        if (it != DismissValue.Default) background.onSwiped()
        false
    })
    // Maps the app's SwipeDirection onto the DismissDirection set SwipeToDismiss takes; Both
    // allows a swipe either way.
    val directions = when (direction) {
        SwipeDirection.StartToEnd -> setOf(DismissDirection.StartToEnd)
        SwipeDirection.EndToStart -> setOf(DismissDirection.EndToStart)
        SwipeDirection.Both -> setOf(DismissDirection.StartToEnd, DismissDirection.EndToStart)
    }
    SwipeToDismiss(state, modifier.height(height), directions, background = { background.Content() }, dismissContent = { content() })
}
