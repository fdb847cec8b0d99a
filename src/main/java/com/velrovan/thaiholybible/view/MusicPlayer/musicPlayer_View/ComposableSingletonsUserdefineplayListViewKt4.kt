package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.Composable

/**
 * This also draws nothing, the same as lambda-3.
 */
@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
internal val `lambda-4`: @Composable () -> Unit =
        {}
