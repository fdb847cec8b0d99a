/*
 * Draws the same musicplayer_placeholder drawable as addNewPlayListCoverPlaceholder. Changing the
 * drawable here alone changes only the Alt cover's error state.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import com.velrovan.thaiholybible.R

/**
 * Same stretched placeholder as addNewPlayListCoverPlaceholder, kept as its own value for the
 * error branch in addNewPlayListCoverContentAlt.
 */
internal val addNewPlayListCoverPlaceholderAlt: @Composable () -> Unit = @Composable {
        // painterResource loads the drawable by its id during composition.
        androidx.compose.foundation.Image(
            painter = androidx.compose.ui.res.painterResource(id = R.drawable.musicplayer_placeholder),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
           }
