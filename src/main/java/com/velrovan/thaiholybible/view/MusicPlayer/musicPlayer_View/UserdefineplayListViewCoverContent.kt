/*
 * Draws a playlist cover according to the Coil load state: a spinner while loading, a card holding
 * the local placeholder on error, and the loaded image otherwise.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope

/**
 * Chooses what to draw for each Coil load state of this SubcomposeAsyncImage.
 */
@Composable
fun SubcomposeAsyncImageScope.UserdefineplayListViewCoverContent(){
    // Every state not matched below, including Success and Empty, falls through to the real image
    // content.
    when (painter.state) {
        is AsyncImagePainter.State.Loading -> {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // Spinner centered in the full image area while the request is still loading.
                CircularProgressIndicator()
            }
        }

        is AsyncImagePainter.State.Error -> {
            // On error, the local placeholder is drawn inside a card that fills the slot.
            Card(Modifier.fillMaxSize()) {
                // The placeholder uses FillBounds, so it covers the whole card whatever its shape.
                UserdefineplayListViewPlaceholder()
            }
        }

        else -> {
            // Draws whatever the painter currently holds.
            SubcomposeAsyncImageContent()
        }
    }
}
