/*
 * Wraps arbitrary content in an AnimatedVisibility driven by a MutableTransitionState that the
 * caller owns. The caller opens or closes the sheet by setting targetState, and can read
 * currentState to learn when an animation has finished.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Moved here from MenuScreenHome.kt (still out of the build); its state parameter carries the name
// that MyPrayer's call gives it.
@Composable
fun CustomeBottomSheet(
    bottomsheetstatevariable: MutableTransitionState<Boolean>,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    // Slides in from the bottom and back out over 800 ms in both directions. Visibility follows
    // the shared MutableTransitionState.
    AnimatedVisibility(
        visibleState = bottomsheetstatevariable,
        enter = slideInVertically(tween(800),initialOffsetY = { it }),
        exit = slideOutVertically(targetOffsetY = { it }, animationSpec = tween(800)),
        modifier = modifier) {
        // The content is composed only while the sheet is visible or animating. Once the exit
        // finishes, the content leaves composition.
        content()
    }
}
