/*
 * Its output matches addNewPlayListCoverPlaceholder and addNewPlayListCoverPlaceholderAlt pixel
 * for pixel, since all three use one drawable and one scaling.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import com.velrovan.thaiholybible.R

/**
 * A third copy of the stretched placeholder image, full-bleed via FillBounds.
 */
internal val addNewPlayListStretchedPlaceholder: @Composable () -> Unit = @Composable {
        // No description is given, so accessibility services skip the image.
        androidx.compose.foundation.Image(
            painter = androidx.compose.ui.res.painterResource(id = R.drawable.musicplayer_placeholder),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
           }
