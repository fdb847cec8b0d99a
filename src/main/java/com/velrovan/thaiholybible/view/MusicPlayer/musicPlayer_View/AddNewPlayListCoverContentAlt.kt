/*
 * Makes the same three-way choice on the Coil painter state as addNewPlayListCoverContent, for use
 * as a SubcomposeAsyncImage content slot. It differs only in naming
 * addNewPlayListCoverPlaceholderAlt in the error branch. Both placeholders draw the same drawable,
 * so the two lambdas render alike.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope

/**
 * Mirrors addNewPlayListCoverContent but falls back to addNewPlayListCoverPlaceholderAlt; a change
 * to one state branch has to be made in both.
 */
internal val addNewPlayListCoverContentAlt: @Composable SubcomposeAsyncImageScope.() -> Unit = @Composable {
    // Captured once, so the Loading and Error checks see one consistent state.
    val sub = painter.state
            // Spinner while the request is still in flight.
            if (sub is AsyncImagePainter.State.Loading) {
                // Both arrangements centre the single child, and fillMaxSize gives it the whole
                // slot to centre in.
                androidx.compose.foundation.layout.Column(
                    modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                    verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
                    horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
                ) {
                    androidx.compose.material.CircularProgressIndicator()
                }
            }else if (sub is AsyncImagePainter.State.Error) {
                // Error falls back to addNewPlayListCoverPlaceholderAlt inside a full-size card.
                androidx.compose.material.Card(modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                    content = com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.addNewPlayListCoverPlaceholderAlt)
            }else {
            // Success and Empty both draw the painter's content here.
            SubcomposeAsyncImageContent()
    }
            }
