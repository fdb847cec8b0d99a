/*
 * Hides the toast by setting the shared Compose state flag to false.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState

internal class DismissToastAction2(
    private val toast: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        toast.value = false
    }
}
