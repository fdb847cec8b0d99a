/*
 * Shows an image fetched by Coil from audioPlayerImage, cropped to fill its bounds.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.velrovan.thaiholybible.R

internal object `ComposableSingletons$Floading_audioplayerKt` {
    /**
     * One drawable serves as both placeholder and error image, so a failed load looks the same as
     * one still in progress.
     */
    internal val lambda_1: @Composable () -> Unit = {
        val context = LocalContext.current
        val builder = ImageRequest.Builder(context)
            .data(audioPlayerImage)
        builder.placeholder(R.drawable.musicplayer_placeholder)
        builder.error(R.drawable.musicplayer_placeholder)
        Image(
            painter = rememberAsyncImagePainter(builder.build()),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
    }
}
