/*
 * Identical to the next-image scroll: it targets utils.chrchimageSize as already decremented by
 * the caller, with a -200 pixel offset, so direction comes only from that index.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.lazy.LazyListState
import com.velrovan.thaiholybible.view.utils
import kotlin.jvm.internal.Ref

internal class ScrollToPreviousChurchImage(private val stateIsGood: Ref.ObjectRef<LazyListState>){
    suspend fun scroll() {
        val size = utils.chrchimageSize.value
        stateIsGood.element.animateScrollToItem(size, -200)
    }
}
