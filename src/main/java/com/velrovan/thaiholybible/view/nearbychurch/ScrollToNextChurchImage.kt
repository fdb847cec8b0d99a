/*
 * Animates the shared list state to the item at utils.chrchimageSize, read at call time, with a
 * -200 pixel scroll offset; the caller must update the index first.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.lazy.LazyListState
import com.velrovan.thaiholybible.view.utils
import kotlin.jvm.internal.Ref

internal class ScrollToNextChurchImage(private val stateIsGood: Ref.ObjectRef<LazyListState>){
    suspend fun scroll() {
        val size = utils.chrchimageSize.value
        stateIsGood.element.animateScrollToItem(size, -200)
    }
}
