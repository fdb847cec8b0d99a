/*
 * Object form of the placeholder drawing, showing the same musicplayer_placeholder drawable as the
 * placeholder lambdas.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import com.velrovan.thaiholybible.R

/**
 * Fixed placeholder artwork. FillBounds stretches it to the bounds and ignores its aspect ratio.
 */
object AddNewPlayListPlaceholderImage {
    @JvmStatic
    @Composable
    fun invoke() {
        // With no modifier, the image takes the drawable's intrinsic size within its parent's
        // constraints.
        Image(
            painter = painterResource(id = R.drawable.musicplayer_placeholder),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
        )
    }
}
