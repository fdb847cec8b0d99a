package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.velrovan.thaiholybible.R

/**
 * Error image for userdefinePlayListCoverContent. FillBounds stretches the placeholder to fill the
 * card and ignores its aspect ratio.
 */
@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
internal val userdefinePlayListCoverPlaceholder: @Composable () -> Unit =
        { Image(
            painter = painterResource(id = R.drawable.musicplayer_placeholder),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        ) }
