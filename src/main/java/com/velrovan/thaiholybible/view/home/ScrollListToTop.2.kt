/*
 * Jumps a lazy list to its first item without animation. Because scrollToItem suspends, the call
 * is launched in a new coroutine on the main dispatcher.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun scrollListToTop(state: LazyListState) {
    CoroutineScope(Dispatchers.Main).launch {
        state.scrollToItem(0)
    }
}
