/*
 * Holds a composable that draws the miracle prayer backdrop with no size modifier, so its bounds
 * come from the caller's layout.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.velrovan.thaiholybible.R

// Cached composable wrapper for the Themesix miracle prayer background image.
internal val ThemesixMiracleBackgroundLambda = @Composable {
    // Crop scales uniformly to cover the bounds and trims the overflow instead of distorting the
    // image.
    Image(
        painter = painterResource(R.drawable.miracleprayerbackgorund),
        contentDescription = null,
        contentScale = ContentScale.Crop
    )
}
