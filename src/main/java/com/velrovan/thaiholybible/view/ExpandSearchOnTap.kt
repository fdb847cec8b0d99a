/*
 * Same body as ExpandSearchAction but private to this file: hides any keyboard, then sets expanded
 * to true.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.ui.platform.SoftwareKeyboardController

private class ExpandSearchOnTap(
    private val keyboardController: SoftwareKeyboardController?
) : (() -> Unit) {
    override fun invoke() {
        keyboardController?.hide()
        expanded.value = true
    }
}
