/*
 * A no-argument callback that hides the soft keyboard, when one is present, and then sets the
 * shared expanded flag to true.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class ExpandSearchAction(
    private val keyboardController: SoftwareKeyboardController?
) : (() -> Unit) {
    override fun invoke() {
        keyboardController?.hide()
        expanded.value = true
    }
}
