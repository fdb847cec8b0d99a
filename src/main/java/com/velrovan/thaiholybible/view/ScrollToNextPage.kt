/*
 * Animates the referenced pager to the page after its current one.
 */
package com.velrovan.thaiholybible.view

import com.google.accompanist.pager.PagerState
import kotlin.jvm.internal.Ref

suspend fun scrollToNextPage(state: Ref.ObjectRef<PagerState>) {
    state.element.animateScrollToPage(state.element.currentPage + 1)
}
