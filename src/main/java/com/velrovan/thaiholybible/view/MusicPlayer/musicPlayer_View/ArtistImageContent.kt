/*
 * Shows an artist's picture, cropped to fill its bounds and loaded asynchronously through Coil
 * from the artist's singer_image value. The same placeholder drawable is shown while loading and
 * when the load fails.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Room.Entitys.artistdetails

class ArtistImageContent(private val artist: artistdetails) {
    @Composable
    operator fun invoke() {
        val context = LocalContext.current
        // No content description is given, so accessibility services skip this image.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(context)
                    .data(artist.singer_image)
                    .placeholder(R.drawable.musicplayer_placeholder)
                    .error(R.drawable.musicplayer_placeholder)
                    .build()
            ),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
    }
}
