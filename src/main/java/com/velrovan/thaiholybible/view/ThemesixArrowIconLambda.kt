/*
 * Holds a single composable that draws the filled right-arrow vector icon, which the Themesix icon
 * button uses as its content.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable

// Cached composable wrapper for the Themesix arrow icon.
internal val ThemesixArrowIconLambda = @Composable {
    // A null description marks the arrow as decorative for accessibility.
    Icon(
        imageVector = Icons.Default.KeyboardArrowRight,
        contentDescription = null
    )
}
