/*
 * Holds a composable that draws the miracle prayer picture, sized entirely by whatever layout it
 * is placed in.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.velrovan.thaiholybible.R

// Cached composable wrapper for the Themesix miracle prayer image.
internal val ThemesixMiracleImageLambda = @Composable {
    // FillBounds stretches the image unevenly, so it fills the caller's bounds even when the
    // aspect ratios differ.
    Image(
        painter = painterResource(R.drawable.themesixmiracle_prayer),
        contentDescription = null,
        contentScale = ContentScale.FillBounds
    )
}
