/*
 * Shows one playlist's cover picture, which Coil loads from the category_image at the given index
 * of the shared playlist reference.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Room.Entitys.playlist_details

import kotlin.jvm.internal.Ref

@Composable
fun PlaylistCoverImage(getallplaylist: Ref.ObjectRef<List<playlist_details>?>, index: Int) {
    val image: Painter =
        rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(getallplaylist.element?.get(index)?.category_image)
                .apply {
                    (this.placeholder(R.drawable.musicplayer_placeholder))
                    // The same drawable is both the placeholder while loading and the error image,
                    // so a failed load looks like a pending one. A null element gives null data,
                    // and an index outside the list throws from get.
                    this.error(R.drawable.musicplayer_placeholder)
                }
                .build()
        )


    Image(
        painter = image, contentDescription = null,
        contentScale = ContentScale.Fit


    )


}
