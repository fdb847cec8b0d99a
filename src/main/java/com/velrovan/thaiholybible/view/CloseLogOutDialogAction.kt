/*
 * Closes the logout dialog by setting its shared Compose flag, reached through a mutable reference
 * cell, to false.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Ref

private class CloseLogOutDialogAction(
    private val openLogOutDialog: Ref.ObjectRef<MutableState<Boolean>>
) : () -> Unit {
    override fun invoke() {
        closeLogOutDialog()
    }

    private fun closeLogOutDialog() {
        openLogOutDialog.element.value = false
    }
}
