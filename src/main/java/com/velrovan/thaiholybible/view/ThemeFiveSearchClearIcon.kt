/*
 * Returns a lambda rather than drawing, so the icon appears only once the result is invoked or
 * passed on as a slot. The icon keeps the default tint.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.runtime.Composable

/**
 * Clear icon with no content description, so accessibility services skip it.
 */
@Composable
fun themeFiveSearchClearIcon(): @Composable() (() -> Unit) {
    return {
        Icon(
            imageVector = Icons.Rounded.Clear,
            contentDescription = null,
        )
    }
}
