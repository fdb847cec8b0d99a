/*
 * Chooses what a user playlist's cover shows while its image loads: a centred spinner, a
 * placeholder card, or the loaded image. It runs as the content lambda of Coil's
 * SubcomposeAsyncImage, whose scope supplies painter, so the branch taken always matches the
 * load's current state. To change the error look, edit userdefinePlayListCoverPlaceholder; to
 * change the loaded look, edit the image that hosts this slot.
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
 * Content slot for a SubcomposeAsyncImage. It picks what to draw from the painter's current state,
 * so it recomposes as loading moves on.
 */
@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
internal val userdefinePlayListCoverContent: @Composable SubcomposeAsyncImageScope.() -> Unit =
        {

            val imagestate = painter.state

            when(imagestate){
                is AsyncImagePainter.State.Loading -> {
                    // While loading, a spinner is centred in the whole slot.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // With no arguments, the indicator spins without end at its default size;
                        // it goes away only when painter.state leaves Loading and this block takes
                        // another branch.
                        CircularProgressIndicator()
                    }
                }

                is AsyncImagePainter.State.Error -> {
                    // On failure, the card takes the whole slot and shows the stretched
                    // placeholder from userdefinePlayListCoverPlaceholder.
                    Card(
                        modifier = Modifier.fillMaxSize(),
                        content = userdefinePlayListCoverPlaceholder
                    )
                }

                else -> {
                    // Success and Empty both land here and draw the painter's current content.
                    SubcomposeAsyncImageContent()
                }
            }
        }
