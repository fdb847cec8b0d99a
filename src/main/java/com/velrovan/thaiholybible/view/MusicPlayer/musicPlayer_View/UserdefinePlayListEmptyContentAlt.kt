package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.Composable

/**
 * This also draws nothing, the same as userdefinePlayListEmptyContent.
 */
@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
internal val userdefinePlayListEmptyContentAlt: @Composable () -> Unit =
        {}
