/*
 * Callable that sets the Boolean state inside the ObjectRef to false, reading element afresh on
 * every call.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Ref

class CloseDeleteDialog(
    private val openDelete: Ref.ObjectRef<MutableState<Boolean>>
) : () -> Unit {
    override fun invoke() {
        openDelete.element.value = false
    }
}
