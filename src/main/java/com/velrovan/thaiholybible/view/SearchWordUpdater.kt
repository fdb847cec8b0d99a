/*
 * Replaces the shared word with each new text field value passed in.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.ui.text.input.TextFieldValue

internal object SearchWordUpdater : ((TextFieldValue) -> Unit) {
    override fun invoke(p1: TextFieldValue) {
        word = p1
    }
}
