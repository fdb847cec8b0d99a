/*
 * Loads the chapter video's thumbnail through Coil, showing one drawable while loading and another
 * on failure, scaled to fit without cropping.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.velrovan.thaiholybible.R

@Composable
internal fun ChapterwiseVideoThumbnail() {
    val context = LocalContext.current
    // Throws NullPointerException if chapterwiseVidoecontent is null when this composes, so it
    // must be set first.
    Image(
        painter = rememberAsyncImagePainter(ImageRequest.Builder(context)
            .data(chapterwiseVidoecontent!!.video_thumbimage)
            .placeholder(R.drawable.placeholder_reading_plan)
            .error(R.drawable.musicplayer_placeholder)
            .build()),
        contentDescription = null,
        contentScale = ContentScale.Fit // Maintain aspect ratio
    )
}
