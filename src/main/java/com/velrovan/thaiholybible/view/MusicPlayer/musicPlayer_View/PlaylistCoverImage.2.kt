/*
 * Composable that draws the cover of the playlist at a fixed index, loading its category_image
 * asynchronously with Coil and scaling it to fit.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Room.Entitys.playlist_details

class PlaylistCoverImage(
    private val cateList: List<playlist_details>,
    private val index: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The same placeholder drawable shows while loading and after a failed load; an index
        // outside cateList throws here.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(cateList[index].category_image)
                    .placeholder(R.drawable.musicplayer_placeholder)
                    .error(R.drawable.musicplayer_placeholder).build()
            ),
            contentDescription = null, contentScale = ContentScale.Fit,
        )
    }
}
