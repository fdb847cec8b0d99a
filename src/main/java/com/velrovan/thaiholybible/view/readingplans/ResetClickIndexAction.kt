/*
 * Sets the shared clickindex state back to 0 whenever this function object is invoked.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Ref

class ResetClickIndexAction(
    private val clickindex: Ref.ObjectRef<MutableState<Int>>
) : () -> Unit {
    override fun invoke(
    ) {
        clickindex.element.value = 0
    }
}
