/*
 * Chooses and draws the cover art for a user-defined playlist from a list kept in a shared
 * Ref.ObjectRef. Each time it composes, it reads the holder's current list and takes one of three
 * paths. One to three songs show the first song's image, loaded by Coil. An empty list shows a
 * fixed empty-playlist drawable. Four or more songs show a two-by-two grid, with the same holder
 * handed to four per-tile image classes that each index into it.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.velrovan.thaiholybible.Entity.roomEntity.musicPlayerTables.userdefineplaylistEntity
import com.velrovan.thaiholybible.R

import kotlin.jvm.internal.Ref

/**
 * Keeps the holder rather than the list, so each call to invoke reads whatever list element points
 * to at that moment.
 */
internal class UserdefinePlaylistContent(
    private val getsongs: Ref.ObjectRef<List<userdefineplaylistEntity>>
) {

    @Composable
    operator fun invoke() {
        // Covers sizes 1 to 3; for example, 2 songs land here and only song 0's image is shown,
        // since the grid needs four.
        if (getsongs.element.isNotEmpty() && getsongs.element.size < 4) {
            val song_image = getsongs.element[0].song_image

            val imageUrl = song_image
            // The painter is remembered across recompositions and draws the placeholder until the
            // first song's image finishes loading.
            val imagePainter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current).data(
                    imageUrl
                ) // the song image URL is the data model
                    .apply(block = fun ImageRequest.Builder.() {
                        placeholder(R.drawable.musicplayer_placeholder) // set this placeholder when the "songImage" loading.
                        error(R.drawable.musicplayer_placeholder) // set this drawable when loading the song image fails.
                    }).build()
            )
            Image(
                painter = imagePainter,
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
        } else if (getsongs.element.isNullOrEmpty()) {
            // Reached only for an empty list, because a non-empty list under four items already
            // took the first branch.
            Image(
                painter = painterResource(id = R.drawable.emptyplaylist),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
        } else {
            // 2x2 grid of the first four song images
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                //first container
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                )
                {

                    // Each Card takes weight 1f of its Row and each Row takes weight 1f of the
                    // Column, so the four tiles split the area into equal quarters; zero corner
                    // radius keeps their corners square.
                    Card(
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(0.dp),
                        backgroundColor = Color.White

                    ) {

                        // Only lists of four or more reach the grid, so indices 0 to 3 all exist;
                        // with 6 songs, songs 4 and 5 are never shown.
                        SongImage0(getsongs).invoke()

                    }

                    Card(
                        modifier = Modifier
                            .weight(1f),
                        shape = RoundedCornerShape(0.dp),
                        backgroundColor = Color.White,
                    ) {

                        SongImage1(getsongs).invoke()

                    }

                }

                //Second container

                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                )
                {

                    Card(
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(0.dp),
                        backgroundColor = Color.White

                    ) {

                        // The lower tiles read indices 2 and 3 through their own classes, which
                        // get the same holder.
                        UserdefinePlaylistSongImage2(getsongs).invoke()

                    }
                    Card(
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(0.dp),
                        backgroundColor = Color.White

                    ) {

                        UserdefinePlaylistSongImage3(getsongs).invoke()
                    }
                }
            }

        }

    }
}
