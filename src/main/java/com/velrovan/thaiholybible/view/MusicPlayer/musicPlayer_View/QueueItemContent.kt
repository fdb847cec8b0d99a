/*
 * Draws one row of the music player's play queue inside a lazy list, reading the playback position
 * from utils.exoPlayer and song data from songListDetails_viewmodel. The caller invokes the
 * instance once per list index, and the composable maps that index to a media item and looks up
 * its stored details by mediaId. It then draws an optional section header, the artwork, the title,
 * the singer, a favourite heart and a button. The button's click goes to toggleFavourite, which
 * flips the song's favourite state through the view model.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Room.Entitys.songDetailList
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel

/**
 * isDark picks the light or dark text colours throughout, and mainActivity is used only to load
 * the header strings.
 */
internal class QueueItemContent(
  private val songDetailsViewModel: songListDetails_viewmodel,
  private val mainActivity: MainActivity,
  private val isDark: Boolean
) {
  // Makes the song a favourite, or no longer one
  private fun toggleFavourite(song: songDetailList) {
    // The view model's current faved check decides the direction, so repeated taps alternate, and
    // each change is stamped with the current epoch milliseconds.
    if (songDetailsViewModel.ifTheSongIsFaved(song.song_id)) songDetailsViewModel.unfavouriteSong(song.song_id, System.currentTimeMillis())
    else songDetailsViewModel.favouriteSong(song.song_id, System.currentTimeMillis())
  }

  /**
   * The parameter it is never read. utils.exoPlayer must be non-null whenever this is composed,
   * since every access uses !!, and index must be valid for getMediaItemAt.
   */
  @Composable
  operator fun invoke(
    it: LazyItemScope,
    index: Int
  ) {
    // Items before the one currently playing are not shown
    if (index >= utils.exoPlayer!!.currentMediaItemIndex) {
      val singleSongDetails = songDetailsViewModel.getSingleSongDetails(utils.exoPlayer!!.getMediaItemAt(index).mediaId)
      // A song with no stored details produces no output at all, not even spacing.
      if (singleSongDetails != null) {
        Spacer(modifier = Modifier.padding(5.dp))
        if (index == utils.exoPlayer!!.currentMediaItemIndex) {
          Text(
            text = mainActivity.getString(R.string.currently_playling),
            color = if (isDark) Color.White else Color.Black,
            fontWeight = FontWeight.Bold
          )
        } else {


          // With current index 3 and queueIndex_calculate 5, index 4 gets the queue header and
          // index 6 gets play next through the last branch. With queueIndex_calculate 0, index 4
          // gets play next. Every other row gets no header.
          if ((utils.exoPlayer!!.currentMediaItemIndex + 1) <= queueIndex_calculate
            && (utils.exoPlayer!!.currentMediaItemIndex + 1) == index
          ) {
            Text(
              text = mainActivity.getString(R.string.queue),
              color = if (isDark) Color.White else Color.Black,
              fontWeight = FontWeight.Bold
            )

          } else if (queueIndex_calculate == 0) {
            if ((utils.exoPlayer!!.currentMediaItemIndex + 1) == index) {
              Text(
                text = mainActivity.getString(R.string.play_next),
                color = if (isDark) Color.White else Color.Black,
                fontWeight = FontWeight.Bold
              )
            }
          } else if ((queueIndex_calculate + 1) == index) {
            Text(
              text = mainActivity.getString(R.string.play_next),
              color = if (isDark) Color.White else Color.Black,
              fontWeight = FontWeight.Bold
            )
          }
        }

        Spacer(modifier = Modifier.padding(5.dp))

        Row(
          Modifier
            .fillMaxWidth(),
          Arrangement.Start,
          Alignment.CenterVertically
        ) {

          Card(Modifier.size(50.dp)) {
            SongListItemImageLambda(singleSongDetails)()
          }
          Spacer(modifier = Modifier.padding(5.dp))
          Column(
            Modifier.weight(1f),
            Arrangement.Top,
            Alignment.Start
          ) {
            // The title turns green only for the row at the player's current index.
            Text(
              text = singleSongDetails.song_name ?: "",
              color = if (utils.exoPlayer!!.currentMediaItemIndex == index) Color.Green else if (isDark) Color.White else Color.Black,
              fontSize = 15.sp,
              overflow = TextOverflow.Ellipsis,
              maxLines = 1
            )
            Text(
              text = singleSongDetails.singer_name ?: "",
              color = if (isDark) Color.White else Color.Gray,
              fontSize = 15.sp,
              fontFamily = FontFamily(Font(R.font.regular)),
              overflow = TextOverflow.Ellipsis,
              maxLines = 1
            )
          }

          // The heart shows only when isfavourite is exactly 1, and any other value hides it.
          if (singleSongDetails.isfavourite == 1) {
            Icon(
              imageVector = Icons.Default.Favorite,
              contentDescription = null,
              tint = Color.Red
            )
          }
          Spacer(modifier = Modifier.padding(5.dp))

          IconButton(
            onClick = remember(singleSongDetails) { { toggleFavourite(singleSongDetails) } },
            modifier = Modifier
              .size(45.dp)
              .rotate(90f)
          ) {
            QueueIconButtonContent(isDark = isDark)
          }
        }
        Spacer(modifier = Modifier.padding(5.dp))
      }
    }
  }
}
