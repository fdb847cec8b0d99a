/*
 * Switches from the logout dialog to the delete dialog by raising the delete flag and clearing the
 * logout flag, both held in shared Compose state.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Ref

private class OpenDeleteDialogAction(
    private val openDelete: Ref.ObjectRef<MutableState<Boolean>>,
    private val openLogOutDialog: Ref.ObjectRef<MutableState<Boolean>>
) : () -> Unit {
    override fun invoke() {
        openDeleteDialog()
    }

    private fun openDeleteDialog() {
        openDelete.element.value = true
        openLogOutDialog.element.value = false
    }
}
