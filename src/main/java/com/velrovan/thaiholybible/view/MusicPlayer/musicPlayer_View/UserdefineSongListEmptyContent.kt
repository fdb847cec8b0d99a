/*
 * Emits no UI; calling it adds nothing to the layout.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.Composable

@Composable
fun UserdefineSongListEmptyContent(){

}
