/*
 * Composable that draws one movie's cover, picked by index from a shared reference, with the image
 * loaded through Coil.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Room.Entitys.moviedetails

import kotlin.jvm.internal.Ref

internal class MovieCoverContent(
    private val allmoviedetails: Ref.ObjectRef<List<moviedetails>>,
    private val index: Int
) {
    @Composable
    operator fun invoke() {
        val context = LocalContext.current
        // Loads movie_image asynchronously and shows musicplayer_placeholder both while loading
        // and if the load fails. A null list, a null entry or an index out of range throws before
        // any request is built.
        val img = rememberAsyncImagePainter(
            model = ImageRequest.Builder(context)
                .data(
                    data = allmoviedetails.element!![index]!!.movie_image
                )
                .placeholder(R.drawable.musicplayer_placeholder)
                .error(R.drawable.musicplayer_placeholder)
                .build()
        )
        Image(
            painter = img,
            contentDescription = null,
            contentScale = ContentScale.Crop)
    }
}
