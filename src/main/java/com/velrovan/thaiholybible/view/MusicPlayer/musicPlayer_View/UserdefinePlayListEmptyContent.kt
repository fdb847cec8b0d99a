/*
 * A composable lambda that emits nothing, for slots that need no content.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
internal val userdefinePlayListEmptyContent: @Composable () -> Unit =
        {}
