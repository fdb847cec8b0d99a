/*
 * A no-argument callback that sets the shared expanded flag to false, and calling it again leaves
 * it false.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState

internal class ShareSheetCollapseAction(
    private val expandedDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expandedDelegate.value = false
    }
}
