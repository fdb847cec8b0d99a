/*
 * Draws the cover image of the first song in a shared playlist holder, loading it asynchronously
 * through Coil and cropping it to fill its bounds.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.velrovan.thaiholybible.Entity.roomEntity.musicPlayerTables.userdefineplaylistEntity
import kotlin.jvm.internal.Ref

internal class SongImage0(
    private val getsongs: Ref.ObjectRef<List<userdefineplaylistEntity>>,
) {
    @Composable
    operator fun invoke() {


        // The list is read from the holder at each composition, so it must hold at least one entry
        // by then or indexing at 0 throws.
        SubcomposeAsyncImage(
            model = getsongs.element[0].song_image,
            contentDescription = "",
            contentScale = ContentScale.Crop,
        ) {
            SubcomposeAsyncImageContent()
        }

    }
}
