/*
 * Wraps the shared image-quotes-with-ads screen so it can be shown as content inside an animated
 * visibility scope, handing it the activity.
 */
package com.velrovan.thaiholybible.view.wallpaper

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.ImageQuotesScreenAds

@ExperimentalAnimationApi
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
internal class WallpaperImageQuotesAds(private val mainActivity: MainActivity) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Passes the plain Modifier companion, so this wrapper adds no layout, padding or size of
        // its own.
        ImageQuotesScreenAds(mainActivity, Modifier)
    }
}
