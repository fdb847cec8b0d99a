/*
 * Shows a recently played item's artwork by loading imageUrl asynchronously with Coil. The
 * placeholder drawable shows while loading and again if the load fails, and the image is cropped
 * to fill its bounds.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.velrovan.thaiholybible.R

@Composable
fun RecentlyPlayedImage(imageUrl: String) {
    val request = ImageRequest.Builder(LocalContext.current)
        .data(imageUrl)
        .placeholder(R.drawable.musicplayer_placeholder)
        .error(R.drawable.musicplayer_placeholder)
        .build()

    // A null contentDescription marks the image as decorative for accessibility services.
    Image(
        painter = rememberAsyncImagePainter(request),
        contentDescription = null,
        contentScale = ContentScale.Crop
    )
}
