/*
 * Shows the song's artwork, loaded asynchronously with Coil and cropped to fill its bounds. The
 * same placeholder drawable is shown while the image loads and when loading fails.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Room.Entitys.songDetailList

@Composable
internal fun SongArtworkImage(
    songDetail: kotlin.jvm.internal.Ref.ObjectRef<songDetailList>
) {
    if (songDetail.element != null) {
        val image = songDetail.element.song_image
        // A null or empty image URL skips the Image entirely rather than drawing the placeholder,
        // so nothing is emitted.
        if (!image.isNullOrEmpty()) {
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(songDetail.element.song_image)
                        .placeholder(R.drawable.musicplayer_placeholder)
                        .error(R.drawable.musicplayer_placeholder)
                        .build()
                ),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
        }
    }
}
