/*
 * An extension function on SubcomposeAsyncImageScope that makes the same spinner, placeholder or
 * image choice as addNewPlayListCoverContent. It is written as a when, with the placeholder image
 * inlined. It reads painter from its receiver, so it can only run inside a SubcomposeAsyncImage
 * content block.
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
 * Holds no fields, so every call depends only on the painter of the scope it runs in.
 */
object AddNewPlayListCoverState {
    /**
     * As a member extension that is not an operator, it is called by name with both receivers
     * present. For example, call with(AddNewPlayListCoverState) { invoke() } inside the image
     * scope.
     */
    @JvmStatic
    @Composable
    fun SubcomposeAsyncImageScope.invoke() {
        // The slot is chosen from the painter's load state. A spinner shows while loading, a
        // placeholder on error, and the image otherwise.
        when (painter.state) {
            is AsyncImagePainter.State.Loading -> {
                // then(Modifier) appends the empty modifier and leaves the chain as it was.
                Column(modifier = Modifier
                    .fillMaxSize()
                    .then(Modifier), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                    CircularProgressIndicator()
                }
            }
            is AsyncImagePainter.State.Error -> {
                // On error the music player placeholder fills the card. A null description keeps
                // screen readers from announcing it.
                Card(
                    modifier = Modifier
                        .fillMaxSize()
                        .then(Modifier),
                ) {
                    // FillBounds scales both axes to the card, so a non-square card distorts the
                    // drawable.
                    Image(
                        painter = painterResource(id = R.drawable.musicplayer_placeholder),
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds,
                    )
                }
            }
            else -> {
                // Success and the Empty state both fall through here and draw the loaded content.
                SubcomposeAsyncImageContent()
            }
        }
    }
}
