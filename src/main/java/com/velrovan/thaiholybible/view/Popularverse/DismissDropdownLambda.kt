/*
 * Wraps the dropdown dismissal as a plain no-argument callback. Each call launches a new coroutine
 * on the IO dispatcher in the given scope and runs DismissDropdownSuspend there, so the click
 * handler returns at once.
 */
package com.velrovan.thaiholybible.view.Popularverse

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DismissDropdownLambda(
    private val coroutineScope: CoroutineScope,
    private val popup: MutableTransitionState<Boolean>,
    private val dropOpen: MutableState<Boolean>,
    private val clickedIndex: MutableState<Int>,
    private val verseList: State<verseListState>,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch(Dispatchers.IO) {
            DismissDropdownSuspend(popup, dropOpen, clickedIndex, verseList)()
        }
    }
}
