package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope

/**
 * Mirrors Kt6 but falls back to Kt7; a change to one state branch has to be made in both.
 */
internal val ComposableSingletonsAddNewPlayListKt8: @Composable SubcomposeAsyncImageScope.() -> Unit = @Composable {
    val sub = painter.state
            // Spinner while the request is still in flight.
            if (sub is AsyncImagePainter.State.Loading) {
                androidx.compose.foundation.layout.Column(
                    modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                    verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
                    horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
                ) {
                    androidx.compose.material.CircularProgressIndicator()
                }
            }else if (sub is AsyncImagePainter.State.Error) {
                // Error falls back to the Kt7 placeholder inside a full-size card.
                androidx.compose.material.Card(modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                    content = com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.ComposableSingletonsAddNewPlayListKt7)
            }else {
            // Success and Empty both draw the painter's content here.
            SubcomposeAsyncImageContent()
    }
            }
