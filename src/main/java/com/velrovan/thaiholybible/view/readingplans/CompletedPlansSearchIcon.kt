/*
 * Draws the white search icon of the completed plans top bar; because the object has a composable
 * invoke, it is drawn by writing CompletedPlansSearchIcon() inside a composable.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Calling the object draws the search icon.
 */
internal object CompletedPlansSearchIcon {

    @Composable
    operator fun invoke() {
        // No size is set, so the icon keeps its default size.
        Icon(Icons.Default.Search, contentDescription = null, tint = Color.White)
    }
}
