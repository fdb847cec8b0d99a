/*
 * Stores each new text field value in the shared search word state.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.ui.text.input.TextFieldValue

private object ThemeSixNewTextFieldUpdate : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        word = it
    }
}
