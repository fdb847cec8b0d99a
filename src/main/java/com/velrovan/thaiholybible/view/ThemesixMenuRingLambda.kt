/*
 * Stores one composable lambda that paints the menu ring drawable, created once at top level so
 * every caller shares the same instance.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.velrovan.thaiholybible.R

// Cached composable wrapper for the Themesix menu ring image.
internal val ThemesixMenuRingLambda = @Composable {
    // FillBounds stretches the ring to the parent's exact size and ignores aspect ratio, and the
    // bare Modifier adds no constraints of its own.
    Image(
        painter = painterResource(R.drawable.menuscreenring),
        contentDescription = null,
        modifier = Modifier,
        contentScale = ContentScale.FillBounds
    )
}
