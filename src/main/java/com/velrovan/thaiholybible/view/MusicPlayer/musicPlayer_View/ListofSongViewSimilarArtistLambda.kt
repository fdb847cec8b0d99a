/*
 * Item-content wrapper that invokes the optional similarArtist composable when it is present, and
 * ignores its LazyItemScope argument and dirty value.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ListofSongViewSimilarArtistLambda(
    private val similarArtist: @Composable (() -> Unit)?,
    private val dirty: Int
) {
    @Composable
    operator fun invoke(p1: LazyItemScope) {
        similarArtist?.invoke()
    }

}
