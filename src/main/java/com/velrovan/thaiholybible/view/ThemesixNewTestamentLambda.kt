/*
 * Holds a composable that renders the new testament drawable as a decorative image with no size
 * modifier of its own.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.velrovan.thaiholybible.R

// Cached composable wrapper for the Themesix new testament image.
internal val ThemesixNewTestamentLambda = @Composable {
    // FillBounds distorts rather than crops, the same scaling the miracle prayer image uses.
    Image(
        painter = painterResource(R.drawable.n_newtestament),
        contentDescription = null,
        contentScale = ContentScale.FillBounds
    )
}
