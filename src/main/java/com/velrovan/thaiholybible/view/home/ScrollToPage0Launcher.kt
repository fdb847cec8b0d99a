/*
 * A no-argument callback that launches a coroutine in scope to animate the pager to page 0,
 * returning before the animation ends.
 */
package com.velrovan.thaiholybible.view.home

import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToPage0Launcher(
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            pagerState.animateScrollToPage(0)
        }
    }
}
