/*
 * A composable lambda meant as the content slot of a Coil SubcomposeAsyncImage. It runs with
 * SubcomposeAsyncImageScope as receiver, reads the painter's load state and draws one of three
 * things. Its error branch hands addNewPlayListCoverPlaceholder to a card as content.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope

/**
 * Painter state picks what fills the image slot: a spinner, a fallback card or the image itself.
 */
internal val addNewPlayListCoverContent: @Composable SubcomposeAsyncImageScope.() -> Unit = @Composable {
    // The state is read once into sub, so both type checks test the same value.
    val sub = painter.state
            // Loading shows a centred spinner in place of the image.
            if (sub is AsyncImagePainter.State.Loading) {
                androidx.compose.foundation.layout.Column(
                    modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                    verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
                    horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
                ) {
                    // No progress value is given, so the indicator is indeterminate.
                    androidx.compose.material.CircularProgressIndicator()
                }
            }else if (sub is AsyncImagePainter.State.Error) {
                // On a load error the card shows addNewPlayListCoverPlaceholder, so a missing or broken
                // artwork URL still fills the slot.
                androidx.compose.material.Card(modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                    content = com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.addNewPlayListCoverPlaceholder)
            }else {
            // Any other state, including Success, draws the loaded image; Empty also lands here,
            // so it shows neither spinner nor placeholder.
            SubcomposeAsyncImageContent()
    }
            }
