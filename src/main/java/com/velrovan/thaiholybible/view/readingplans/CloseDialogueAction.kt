/*
 * Closes a dialog by writing false into the shared Compose state that this Ref holds.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Ref

class CloseDialogueAction(private val opendialogue: Ref.ObjectRef<MutableState<Boolean>>) : () -> Unit {
    override fun invoke() {
        opendialogue.element.value = false

    }
}
