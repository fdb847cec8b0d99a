/*
 * Returns a close button slot for the search field. Both sea and word are module-level globals, so
 * after a tap theme_Five_pager no longer sees a search, because it needs sea true and a non-empty
 * word.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue

@Composable
fun themeFiveSearchCloseButton(): @Composable() (() -> Unit) {
    return {
        // Closes the search view and clears the entered query
        IconButton(onClick = {
            sea.value = false
            word = TextFieldValue("")
        }) {
            // The trailing second call invokes the returned lambda; without it, nothing is drawn
            // inside the button.
            themeFiveSearchBlackCancelIcon()()
        }
    }
}
