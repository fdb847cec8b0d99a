/*
 * Shows the logout dialog by setting the shared Compose flag, reached through a mutable reference
 * cell, to true.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Ref

private class OpenLogOutDialogAction(
    private val openLogOutDialog: Ref.ObjectRef<MutableState<Boolean>>
) : () -> Unit {
    override fun invoke() {
        showLogOutDialog()
    }

    private fun showLogOutDialog() {
        openLogOutDialog.element.value = true
    }
}
