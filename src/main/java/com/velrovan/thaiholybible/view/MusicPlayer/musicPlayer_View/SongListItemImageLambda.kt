/*
 * Composable that shows a song's artwork. It builds a Coil ImageRequest for song_image, wraps it
 * in an async painter and draws it cropped to fill its bounds, with no content description.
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

class SongListItemImageLambda(
    private val item: songDetailList
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val context = LocalContext.current
        val imageRequest = ImageRequest.Builder(context)
            .data(item.song_image)
            .apply {
                // The same placeholder drawable is shown while the image loads and when the load
                // fails.
                placeholder(R.drawable.musicplayer_placeholder)
                error(R.drawable.musicplayer_placeholder)
            }.build()
        // The painter is remembered across recompositions, so the image is not requested again on
        // every recomposition while the request stays the same.
        val imagePainter = rememberAsyncImagePainter(
            model = imageRequest
        )
        Image(
            painter = imagePainter,
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
    }
}
