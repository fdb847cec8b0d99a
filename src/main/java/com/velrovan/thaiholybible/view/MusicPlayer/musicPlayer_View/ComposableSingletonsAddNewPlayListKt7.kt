package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import com.velrovan.thaiholybible.R

/**
 * Same stretched placeholder as Kt5, kept as its own value for the error branch in Kt8.
 */
internal val ComposableSingletonsAddNewPlayListKt7: @Composable () -> Unit = @Composable {
        androidx.compose.foundation.Image(
            painter = androidx.compose.ui.res.painterResource(id = R.drawable.musicplayer_placeholder),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
           }
