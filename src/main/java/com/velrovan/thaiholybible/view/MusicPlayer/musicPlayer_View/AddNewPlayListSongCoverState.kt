/*
 * An extension on SubcomposeAsyncImageScope that picks what a song cover shows in a Coil
 * SubcomposeAsyncImage. It has the same spinner and image branches as AddNewPlayListCoverState.
 * Its error branch differs, showing R.drawable.placeholder_song instead of the music player
 * placeholder. Because painter comes from the receiver, it works only inside an image's content
 * block.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope

import com.velrovan.thaiholybible.R

/**
 * Carries no state, so one object serves every cover.
 */
object AddNewPlayListSongCoverState {
    /**
     * Not an operator, so it is called by name. For example, call
     * with(AddNewPlayListSongCoverState) { invoke() } inside the image scope.
     */
    @JvmStatic
    @Composable
    fun SubcomposeAsyncImageScope.invoke() {
        // The slot is chosen from the painter's current load state and recomposes as that state
        // changes.
        when (painter.state) {
            is AsyncImagePainter.State.Loading -> {
                // While the image loads, a progress spinner is centered in the full space the
                // image will fill.
                Column(modifier = Modifier
                    .fillMaxSize()
                    .then(Modifier), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                    // No progress argument is passed, so the spinner is indeterminate.
                    CircularProgressIndicator()
                }
            }

            is AsyncImagePainter.State.Error -> {
                // A failed load shows the bundled song placeholder, stretched to fill the card.
                Card(
                    modifier = Modifier
                        .fillMaxSize()
                        .then(Modifier),
                ) {
                    // placeholder_song is a separate drawable from musicplayer_placeholder, so
                    // song covers and playlist covers fall back to different art.
                    Image(
                        painter = painterResource(id = R.drawable.placeholder_song),
                        contentDescription = "",
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
            else -> {
                // Success and every other state, including Empty, draw the loaded image.
                SubcomposeAsyncImageContent()
            }
        }
    }
}
