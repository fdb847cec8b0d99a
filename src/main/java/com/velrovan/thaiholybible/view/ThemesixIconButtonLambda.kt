package com.velrovan.thaiholybible.view

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

// Cached composable wrapper for the Themesix arrow IconButton.
internal val ThemesixIconButtonLambda = @Composable {
    // Clicking runs an empty handler, so the button shows feedback but changes nothing.
    IconButton(
        onClick = ThemesixIconButtonClickLambda,
        content = ThemesixArrowIconLambda
    )
}
