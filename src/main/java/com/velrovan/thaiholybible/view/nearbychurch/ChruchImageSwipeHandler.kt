/*
 * Finishes a horizontal swipe over the church image list. It compares the drag distance
 * accumulated in offsetX with minSwipeOffset and moves the shared image index utils.chrchimageSize
 * one step, keeping it within 0 to imageArray.size - 1. It then launches an animated scroll of the
 * LazyListState held in stateIsGood.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlin.math.abs

internal class ChruchImageSwipeHandler(private val scope: CoroutineScope, private val offsetX: MutableState<Float>, private val minSwipeOffset: MutableState<Int>, private val stateIsGood: Ref.ObjectRef<LazyListState>){
    // A leftward drag past the threshold shows the next image, a rightward one the previous image.
    fun onSwipeEnd(){
        // Example: with minSwipeOffset 100, an offsetX of -150 at index 2 of 5 images moves to
        // index 3; at index 4 nothing moves, but offsetX is still reset to 0.
        if (readOffsetX(offsetX) <= 0f && abs(readOffsetX(offsetX)) > readMinSwipeOffset(minSwipeOffset)) {
            if(utils.chrchimageSize.value < utils.imageArray.size-1){
                utils.chrchimageSize.value = utils.chrchimageSize.value + 1
                // The index is changed before the launch because the scroll reads it when it runs.
                scope.launch {
                    ScrollToNextChurchImage(stateIsGood).scroll()
                }
                writeOffsetX(offsetX, 0f)
            }else{
                writeOffsetX(offsetX, 0f)
            }
        } else if (readOffsetX(offsetX) >= 0f && abs(readOffsetX(offsetX)) > readMinSwipeOffset(minSwipeOffset)) {
            if(utils.chrchimageSize.value > 0){
                utils.chrchimageSize.value = utils.chrchimageSize.value - 1
                scope.launch {
                    ScrollToPreviousChurchImage(stateIsGood).scroll()
                }
                writeOffsetX(offsetX, 0f)
            }else{
                writeOffsetX(offsetX, 0f)
            }
        }
    }
}
