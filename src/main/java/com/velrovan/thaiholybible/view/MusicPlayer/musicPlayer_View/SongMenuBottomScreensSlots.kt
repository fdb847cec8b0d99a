/*
 * Keeps ready-made composable slots for the song menu bottom sheets: one draws nothing, and one
 * draws the current song picture from tempSongImage.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext

import com.velrovan.thaiholybible.R

/**
 * Because this is an object, each slot is created once, so every use gets the same lambda
 * instance.
 */
object SongMenuBottomScreensSlots {

    /**
     * Fills a required slot while drawing nothing and taking no space.
     */
    internal val emptyContent: @Composable () -> Unit = { }

    /**
     * Loads whatever tempSongImage.value holds when this composes. The placeholder drawable shows
     * while loading and also when the request fails. Crop fills the bounds and trims the edges.
     */
    internal val songImage: @Composable () -> Unit = {
        val context = LocalContext.current
        val painter = rememberAsyncImagePainter(model = ImageRequest.Builder(context).data(tempSongImage.value).placeholder(R.drawable.musicplayer_placeholder).error(R.drawable.musicplayer_placeholder).build())
        Image(painter = painter, contentDescription = null, contentScale = ContentScale.Crop)
    }
}
