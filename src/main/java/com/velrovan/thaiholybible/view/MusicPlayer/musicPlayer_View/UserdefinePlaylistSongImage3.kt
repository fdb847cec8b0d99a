/*
 * Draws the image of the song at index 3 of the shared list, cropped to fill its tile, in the
 * lower-right cell of the playlist grid. Callers must make sure the list has at least four
 * entries, since reading index 3 of a shorter list throws.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale

import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent

import com.velrovan.thaiholybible.Entity.roomEntity.musicPlayerTables.userdefineplaylistEntity

import kotlin.jvm.internal.Ref

internal class UserdefinePlaylistSongImage3(
    private val getsongs: Ref.ObjectRef<List<userdefineplaylistEntity>>
) {

    @Composable
    operator fun invoke() {
        SubcomposeAsyncImage(
            model = getsongs.element[3].song_image,
            contentDescription = "",
            contentScale = ContentScale.Crop
        ) {
            // Draws whatever state the painter is in, with no separate loading or error content.
            SubcomposeAsyncImageContent()
        }
    }
}
