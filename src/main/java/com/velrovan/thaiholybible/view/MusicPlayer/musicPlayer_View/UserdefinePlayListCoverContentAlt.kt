/*
 * Picks what a SubcomposeAsyncImage draws from its painter's load state: a centred spinner while
 * Loading, a full-size card holding userdefinePlayListCoverPlaceholderAlt on Error, and the
 * painter's own content otherwise. Its type matches the content slot of SubcomposeAsyncImage, so
 * it can be passed there directly. Because it reads painter.state while composing, it redraws as
 * Coil moves from one state to the next.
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
 * Content slot for a SubcomposeAsyncImage with the same state handling as
 * userdefinePlayListCoverContent. The only difference is that errors use
 * userdefinePlayListCoverPlaceholderAlt.
 */
@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
internal val userdefinePlayListCoverContentAlt: @Composable SubcomposeAsyncImageScope.() -> Unit =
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
                        // The spinner is given no size, so it keeps its default size however large
                        // the slot is; only its position comes from the Column.
                        CircularProgressIndicator()
                    }
                }

                is AsyncImagePainter.State.Error -> {
                    // On failure, the card fills the slot with the placeholder from
                    // userdefinePlayListCoverPlaceholderAlt.
                    Card(
                        modifier = Modifier.fillMaxSize(),
                        content = userdefinePlayListCoverPlaceholderAlt
                    )
                }

                else -> {
                    // Success and Empty draw the painter's current content.
                    SubcomposeAsyncImageContent()
                }
            }
        }
