/*
 * Click handler for one chapter entry. It first passes its fixed index to the caller's callback.
 * Then it launches a coroutine on the given scope that animates the list state toward that index.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ChapterClickAction(private val chapterOnClick:(Int)-> Unit
                                  ,private val index: Int,
                                  private val scope: CoroutineScope,
                                  private val chapterCountListView:LazyListState):  () -> Unit {
    override fun invoke() {
        chapterOnClick(index)
        scope.launch {
            // A negative index skips the scroll, so only the callback runs.
            if(index>=0)
                chapterCountListView.animateScrollAndCentralizeItem(
                    index = index,
                    scope = scope
                )
        }
    }
}
