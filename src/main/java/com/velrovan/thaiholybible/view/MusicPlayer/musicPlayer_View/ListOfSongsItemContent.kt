/*
 * Draws one 70dp-high row of a lazy song list for the item at a given index and wires its tap and
 * long-press handlers. The constructor holds the row data, the theme and long-press flags and the
 * callbacks, and invoke is then called once per row. The tap handler forwards the full songList,
 * the three detail view models and songListApi to onSongClick, while the long press forwards only
 * the tapped item. SongListItems does the actual drawing.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.Song
import com.velrovan.thaiholybible.Room.Entitys.songDetailList
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.artistdetails_viewmodel
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.movie_details_viewmodel
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.playlist_details_viewmodel

/**
 * items is only used to look up the row by index, while songList is a separate list that goes to
 * the tap callback.
 */
class ListOfSongsItemContent(
    private val items: List<songDetailList>,
    private val isDark: Boolean,
    private val longClickIsEnable:Boolean,
    private val mainActivity: MainActivity,
    private val onSongClick: (
        MainActivity,
        songDetailList,
        List<songDetailList>,
        playlist_details_viewmodel,
        artistdetails_viewmodel,
        movie_details_viewmodel,
        List<Song?>?
    ) -> Unit,
    private val onSongLongClick: (songDetailList) -> Unit,
    private val songList: List<songDetailList>,
    private val categoryViewmodel: playlist_details_viewmodel,
    private val artistdetailsViewmodel: artistdetails_viewmodel,
    private val movieDetailsViewmodel: movie_details_viewmodel,
    private val songListApi: List<Song?>?
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        Box(
            modifier = Modifier
                .then(Modifier.height(70.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // Unlike the long-click handler, this lambda is built again on every recomposition.
            val onClick = {
                onSongClick(
                    mainActivity,
                    item,
                    songList,
                    categoryViewmodel,
                    artistdetailsViewmodel,
                    movieDetailsViewmodel,
                    songListApi
                )
            }
            // The long-click handler is kept across recompositions for the same item
            val longClick = remember(item){
                { onSongLongClick(item) }
            }
            SongListItems(
                item,
                onClick,
                longClick,
                isDark,
                longClickIsEnable,
                mainActivity)
        }
    }
}
