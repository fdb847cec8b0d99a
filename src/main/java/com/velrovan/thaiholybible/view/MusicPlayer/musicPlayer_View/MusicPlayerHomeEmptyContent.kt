/*
 * Composable lambda that emits no UI, leaving any slot it is passed to empty.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.Composable

internal val MusicPlayerHomeEmptyContent: @Composable () -> Unit = {}
