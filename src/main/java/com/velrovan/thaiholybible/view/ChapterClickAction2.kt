/*
 * Works like ChapterClickAction, with its own callback. Invoking it reports the stored index
 * first, then starts the list-state scroll on the supplied scope.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ChapterClickAction2(private val chapterOnClick2:(Int)-> Unit
                                  ,private val index: Int,
                                  private val scope: CoroutineScope,
                                  private val chapterCountListView:LazyListState):  () -> Unit {
    override fun invoke() {
        chapterOnClick2(index)

        // The scroll goes in a launched coroutine because the animation call runs inside it. With
        // an index below zero, the coroutine still starts but does nothing.
        scope.launch {
            if(index>=0)
                chapterCountListView.animateScrollAndCentralizeItem(
                    index = index,
                    scope = scope
                )
        }
    }
}
