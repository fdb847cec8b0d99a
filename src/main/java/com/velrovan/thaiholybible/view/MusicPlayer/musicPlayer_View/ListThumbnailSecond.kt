/*
 * Composable content that shows the image of the second row in a list of playlist rows. The list
 * is read through the Ref holder when the content composes. The image loads in the background
 * through Coil. Nothing is drawn while it loads, an empty full-size Box stands in on error, and in
 * any other state the cropped image fills the slot.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.velrovan.thaiholybible.Entity.roomEntity.musicPlayerTables.userdefineplaylistEntity
import kotlin.jvm.internal.Ref

class ListThumbnailSecond(
    private val getsongs: Ref.ObjectRef<List<userdefineplaylistEntity>>,

    ) :
    ((Composer, Int) -> Unit) {
    override fun invoke(p1: Composer, p2: Int) {
        // With masked change flags equal to 2 and a skipping composer, the group is skipped
        // instead of recomposed.
        if ((p2 and 0b1011) != 2 || !p1.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    254292771,
                    p2,
                    -1,
                    "com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.userdefineplayListView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (userdefineplayListView.kt:439)",
                )
            }
            // Index 1 is read, so the list must hold at least two rows.
            SubcomposeAsyncImage( getsongs.element[1].song_image,
                "",
                contentScale = ContentScale.Crop) {
                when (painter.state) {
                    is AsyncImagePainter.State.Loading -> {
                    }
                    is AsyncImagePainter.State.Error -> Box(Modifier.fillMaxSize()) {
                    }
                    else -> SubcomposeAsyncImageContent()
                }
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            p1.skipToGroupEnd()
        }
    }
}
