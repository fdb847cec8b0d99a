/*
 * Builds the playlist row for a lazy list. When invoked with a LazyListScope, it adds a leading
 * item from playlistRowStart, then one colored tile for each of at most the first seven playlists.
 * Each tile shows a card filled by playlistCardContent, with the playlist's category_name below
 * it. Tiles are sized larger when utils.isTabDevice reports a tablet. The playlists, palette,
 * activity and navigation controller are fixed at construction and shared by every tile. Tapping a
 * tile passes the full list and the tile's index to PlaylistSongListClick.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Room.Entitys.playlist_details
import com.velrovan.thaiholybible.view.utils

/**
 * Because it implements (LazyListScope) -> Unit, an instance can be passed wherever lazy-list
 * content of that type is accepted.
 */
internal class PlaylistRowItems(
    private val getallplaylist: List<playlist_details>,
    private val color: List<Color>,
    private val mainActivity: MainActivity,
    private val navigationobject: NavHostController
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.item { playlistRowStart() }
        // take(7).size caps the count at seven: 3 playlists give 3 tiles and 12 give 7. Since i
        // stays below the list size, getallplaylist[i] further down is in range.
        scope.items(getallplaylist.take(7).size) { i ->

            // Cycle through the palette when there are more playlists than colors
            val colorIndex = if (i >= color.size) {
                // For example, with 5 colors, tile 6 uses index 6 % 5 = 1.
                i % color.size
            } else {
                i
            }

            // Tablets get 170 by 220 dp tiles and other devices 135 by 180 dp. clip is applied
            // before background so the fill follows the rounded corners. A click builds a
            // PlaylistSongListClick for this index and invokes it right away.
            Column(
                Modifier
                    .padding(5.dp)
                    .wrapContentHeight()
                    .height(if (utils.isTabDevice(mainActivity)) 220.dp else 180.dp)
                    .width(if (utils.isTabDevice(mainActivity)) 170.dp else 135.dp)
                    .clip(shape = RoundedCornerShape(15.dp))
                    .clickable(
                        onClick = {
                            PlaylistSongListClick(getallplaylist, i, mainActivity, navigationobject)()
                        }
                    )
                    .background(color[colorIndex]),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Card(
                    modifier = Modifier
                        .height(150.dp)
                        .fillMaxWidth()
                        .padding(5.dp),
                    shape = RoundedCornerShape(15.dp)
                ) {
                    // The whole list and the index are passed, not a single playlist.
                    playlistCardContent(
                        getallplaylist, i
                    )

                }

                Box() {
                    val categoryName: String = getallplaylist[i].category_name

                    // Font size follows the same tablet check. With softWrap off, a long name does
                    // not wrap and ends in an ellipsis.
                    Text(
                        text = categoryName,
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = 10.dp),
                        color = Color.White,
                        fontSize = if (utils.isTabDevice(mainActivity)) 18.sp else 13.sp,
                        fontFamily = FontFamily(Font(R.font.regular)),
                        textAlign = TextAlign.Left,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 2
                    )
                }
            }
            // Emitted after the Column within the same list item, so every tile is followed by
            // this 2 dp padding.
            Spacer(Modifier.padding(2.dp))
        }
    }
}
