/*
 * Composable content that shows the image of the first row in a list of playlist rows. The list is
 * read through the Ref holder when the content composes, so it uses whatever list the holder
 * points to at that moment. Coil loads the image in the background. Nothing is drawn while it
 * loads, an empty full-size Box takes its place on error, and in every other state the image fills
 * the slot, cropped.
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

class ListThumbnailFirst(private val getsongs: Ref.ObjectRef<List<userdefineplaylistEntity>>) :
    ((Composer, Int) -> Unit) {
    override fun invoke(p1: Composer, p2: Int) {
        // When the change flags masked with 0b1011 equal 2 and the composer is skipping, the
        // existing group is kept through skipToGroupEnd instead of being composed again.
        if ((p2 and 0b1011) != 2 || !p1.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1262630522,
                    p2,
                    -1,
                    "com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.userdefineplayListView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (userdefineplayListView.kt:398)",
                )
            }
            // Index 0 is read, so the list must hold at least one row.
            SubcomposeAsyncImage(getsongs.element[0].song_image,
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
