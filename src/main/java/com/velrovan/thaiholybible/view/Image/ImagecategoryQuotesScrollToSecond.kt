/*
 * Animates the given pager to page 1. Callers must run this from a coroutine.
 */
package com.velrovan.thaiholybible.view.image

import com.google.accompanist.pager.PagerState

class ImagecategoryQuotesScrollToSecond(
    private val pagerState: PagerState
) {

     suspend fun invoke() {
        pagerState.animateScrollToPage(1)
    }

}
