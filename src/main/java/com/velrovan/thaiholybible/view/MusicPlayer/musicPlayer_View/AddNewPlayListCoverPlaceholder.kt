/*
 * A no-argument composable lambda that draws the musicplayer_placeholder drawable.
 * addNewPlayListCoverContent passes it as the content of its error card.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import com.velrovan.thaiholybible.R

/**
 * Placeholder art for a failed image load; FillBounds stretches it to the whole card, ignoring
 * aspect ratio, so no empty margins remain.
 */
internal val addNewPlayListCoverPlaceholder: @Composable () -> Unit = @Composable {
        // A null contentDescription marks the image as decorative for accessibility services.
        androidx.compose.foundation.Image(
            painter = androidx.compose.ui.res.painterResource(id = R.drawable.musicplayer_placeholder),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
           }
