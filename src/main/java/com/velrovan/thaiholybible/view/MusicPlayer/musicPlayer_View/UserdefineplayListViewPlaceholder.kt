/*
 * Draws the bundled music-player placeholder, stretched and without a content description, for
 * failed playlist covers.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import com.velrovan.thaiholybible.R

/**
 * Local placeholder image, used as the fallback when a remote cover fails.
 */
@Composable
fun UserdefineplayListViewPlaceholder(){
    // A local drawable resource, so this fallback needs no network load.
    val painter = painterResource(id = R.drawable.musicplayer_placeholder)
    // FillBounds stretches the image to the whole area and may distort its aspect ratio.
    Image(painter = painter, contentDescription = null, contentScale = ContentScale.FillBounds)
}
