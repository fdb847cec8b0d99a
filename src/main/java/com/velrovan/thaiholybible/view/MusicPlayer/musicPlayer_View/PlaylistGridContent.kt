/*
 * Fills a lazy grid with one card per user-defined playlist, in reverse of the given order. For
 * each playlist it fetches the songs through the view model and drops entries with an empty song
 * id. It builds a fixed-size card whose tap opens that song list and whose long press starts a
 * delete request. The card body is drawn by ListItemContent with the same filtered songs.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.Entity.roomEntity.musicPlayerTables.userdefineplaylistEntity
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.userdefineplayList_viewmodel

@OptIn(ExperimentalFoundationApi::class)
class PlaylistGridContent(
    private val playlistAll: List<userdefineplaylistEntity>,
    private val userdefineplaylistviewmodelobj: userdefineplayList_viewmodel,
    private val mainActivity: MainActivity,
    private val isDark: Boolean,
    private val navigationobject: NavHostController
) : (LazyGridScope) -> Unit {
    override fun invoke(gridScope: LazyGridScope) {
        // The last playlist takes the first cell; for example, playlists A, B, C show as C, B, A.
        val reversedList = playlistAll.reversed()

        // The song lookup runs inside the item lambda, so it repeats each time a cell is composed.
        gridScope.items(reversedList.size) { index ->
            val item = reversedList[index]
            // Songs of this playlist, skipping entries without a song id
            val songsList = userdefineplaylistviewmodelobj.getallplaylistsongs(item.playlistname)
                .filter {
                    it.song_id != ""
                }

            // The card is 160dp wide and 260dp tall on tablets or 220dp elsewhere; padding follows
            // the size, so the 10dp margin falls inside those bounds.
            val modifier = Modifier
                .width(160.dp)
                .height(if (utils.isTabDevice(mainActivity)) 260.dp else 220.dp)
                .padding(10.dp)
                .combinedClickable(
                    onClick = {
                        OpenPlaylistSongListAction(ref(songsList), item, navigationobject)()
                    },
                    onLongClick = {
                        DeletePlaylistRequest(item)()
                    }
                )

            // Dark mode uses a fixed dark gray background, light mode plain white.
            val colorCode =
                if (isDark) Color(android.graphics.Color.parseColor("#454545")) else Color.White
            // Zero elevation leaves the card flat, separated from its neighbours only by
            // background color and rounded corners.
            Card(
                shape = RoundedCornerShape(6.dp),
                modifier = modifier,
                backgroundColor = colorCode,
                elevation = 0.dp,
                content = {
                    ListItemContent(item, isDark, songsList)
                },
            )
        }
    }
}
