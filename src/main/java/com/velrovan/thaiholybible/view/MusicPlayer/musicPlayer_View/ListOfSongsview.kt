/*
 * Shows a scrolling list of songs looked up by id, draws each one as a row with artwork, title,
 * credits, a favourite heart and a more button, and refreshes a single stored song from the
 * server. listofSongView fetches the song records through songListDetails_viewmodel and may
 * reorder them. It hands each index to listofSongViewItem along with the four view models it takes
 * from the activity, or shows a centred no-record message when nothing is found. SongListItems
 * draws one row and reports taps through its callbacks, while a long press writes to the shared
 * deleteplaylist and userDeleteSongid values. updateSongList reads the song's current local record
 * before its network call, so the favourite fields can be carried into the updated record once the
 * response arrives.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import android.annotation.SuppressLint
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.songupdate.updatesong
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Room.Entitys.songDetailList
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.musicplayer_viewmodel.singcateoryviewmodel
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.artistdetails_viewmodel
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.movie_details_viewmodel
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.playlist_details_viewmodel
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Never skipped: callers pass a list they change in place (a playlist's ids after a song is removed)
@NonSkippableComposable
@Composable
fun  listofSongView(
    ApiCallLoader: MutableState<Boolean>,
    navigationobject: NavHostController,
    songList_ids: ArrayList<String>,
    mainActivity: MainActivity,
    tag:Int=0,
    similarArtist: (@Composable () -> Unit)? = null,
    longClickisEnable:Boolean=false,

    ) {
    // The dark-mode flag is read from shared preferences on each composition and passed to every
    // row, so the list and the empty state use the same palette.
    val isDark =
        utils.sharedHelper.getBoolean(mainActivity, utils.dark)

    // ViewModelProvider scoped to the activity hands back the same instance for each class, so
    // these view models are shared with the rest of the activity rather than created for this
    // list.
    val songListApi = ViewModelProvider(mainActivity)[songListDetails_viewmodel::class.java]
    val movieDetailsViewmodel = ViewModelProvider(mainActivity)[movie_details_viewmodel::class.java]
    val playlistDetailsViewmodel = ViewModelProvider(mainActivity)[playlist_details_viewmodel::class.java]
    val artistdetailsViewmodel = ViewModelProvider(mainActivity)[artistdetails_viewmodel::class.java]
    // The result may be null or empty, and both cases fall through to the no-record branch below.
    val songsList = songListApi.GetApi_songs(songList_ids)
    // Any non-zero tag orders the songs by favourite time, newest first
    val songs = when (tag) {
        0 -> {
            songsList
        }
        else -> {
            // For example, favourite_timeStamp values 100, 300 and 200 come out as 300, 200, 100;
            // sortedByDescending builds a new list and leaves songsList in its original order.
            songsList?.sortedByDescending {
                it.favourite_timeStamp
            }
        }
    }

    // This checks for both null and an empty list, so an id set that matches nothing shows the
    // message instead of an empty LazyColumn.
    if (!songs.isNullOrEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.TopStart
        ) {
            // Item order is fixed: a leading spacer slot, one row per song, the optional
            // similar-artist slot, and then 60 dp of bottom space after the last row.
            LazyColumn {
                    item {
                        ListofSongViewSpacerLambda(mainActivity)(this)
                    }
                // The element itself is ignored; the whole list plus the index is passed on, along
                // with the dark flag, the long-press switch and the shared view models.
                itemsIndexed(songs) { index, _ ->
                    listofSongViewItem(songs,index,isDark,longClickisEnable,mainActivity,songListApi,playlistDetailsViewmodel,artistdetailsViewmodel,movieDetailsViewmodel )
                }

                item {
                    // similarArtist is null unless the caller supplies content, but the slot is
                    // added to the list either way.
                    ListofSongViewSimilarArtistLambda(similarArtist, 0)(this)
                }

                item {
                    Spacer(modifier = Modifier.height(60.dp))
                }
            }
        }
    }else{
        // The empty state fills the whole screen with a dark grey or white background, chosen by
        // the same dark flag as the list.
        Column(
            modifier =  Modifier
                .fillMaxSize()
                .background(if (isDark) Color(android.graphics.Color.parseColor("#454545")) else Color.White),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = mainActivity.resources.getString(R.string.no_record), color = if (isDark) Color.White else Color.Black, fontFamily = FontFamily(Font(R.font.regular)), )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun SongListItems(
    it: songDetailList,
    onClickSong: () -> Unit,
    onClickMoreIcon: () -> Unit,
    isDark: Boolean,
    onLongClickSong: Boolean,
    mainActivity: MainActivity,
) {
        // The whole row is one click target: onClickSong runs on a tap, and the long-press handler
        // acts only when the caller enabled it through onLongClickSong.
        Row(
            modifier = Modifier
                .combinedClickable(
                    onLongClick = {
                        // Long press marks the song for removal from the playlist
                        if (onLongClickSong) {
                            deleteplaylist.value = true
                            userDeleteSongid = it.song_id
                        }
                    }, onClick = onClickSong
                )
                .padding(horizontal = 10.dp)
                .fillMaxWidth()
                .wrapContentHeight(), verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The outer transparent card fixes the artwork box at 45 by 50 dp with no shadow,
                // and the inner card fills that box.
                Card(
                    modifier = Modifier
                        .width(45.dp)
                        .height(50.dp),
                    backgroundColor = Color.Transparent,
                    elevation = 0.dp,

                    ) {
                    Box {
                        Card(
                            modifier = Modifier
                                .fillMaxSize()
                        ) {
                            SongListItemImageLambda(it)()
                        }
                    }
                }

                Spacer(modifier = Modifier.padding(10.dp))

                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The film name is added only when type is non-zero and movie_name has text;
                    // for example, song A from film B reads "A - (From B) ". Offline, every title
                    // is greyed out; online, the song whose id equals songid is shown in green.
                    Text(
                        text = it.song_name + if (type !=0 && !it.movie_name.isNullOrEmpty()) " - (From ${it.movie_name}) " else "",
                        color = if (!checkForInternet(mainActivity)) (if (isDark) Color.Gray else Color.LightGray) else {
                            if (songid == it.song_id) Color.Green else if (isDark) Color.White else Color.Black
                        },
                        fontSize = 15.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // Singer and music director are joined by a comma only when a director is
                    // present, giving "X,Y" or just "X"; like the title, the line turns grey when
                    // there is no connection.
                    Text(
                        text = "${it.singer_name}${
                          if (!it.music_director_name.isNullOrEmpty()) "," + it.music_director_name else ""
                        }",
                        color = if (!checkForInternet(mainActivity))   (if (!isDark) Color.LightGray else Color.Gray) else {
                            if (isDark) Color.White else Color.Gray
                        },
                        fontSize = 15.sp, fontFamily = FontFamily(Font(R.font.regular)),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }

                Spacer(modifier = Modifier.padding(10.dp))

                // The heart is drawn only when isfavourite is exactly 1; any other value leaves no
                // icon in that spot.
                if (it.isfavourite == 1) {
                    Icon(
                        imageVector = Icons.Default.Favorite,
                        contentDescription = null,
                        tint = Color.Red
                    )
                }
                Spacer(modifier = Modifier.padding(5.dp))

                // The more icon is turned 90 degrees inside its 45 dp button and calls
                // onClickMoreIcon, which is separate from the row's own onClickSong.
                IconButton(
                    onClick = onClickMoreIcon,
                    modifier = Modifier
                        .size(45.dp)
                        .rotate(90f)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.more), contentDescription = null,
                        tint = if (isDark) Color.White else Color.Black
                    )
                }
            }
        }

    // This spacing sits outside the row and separates it from the next list item.
    Spacer(modifier = Modifier.padding(7.dp))
}


    /**
     * Refreshes one locally stored song from the server by id and version, then calls listenerApi
     * for that id. The request is asynchronous, so the local record changes only after this
     * function has already returned.
     */
    fun updateSongList(
        mainActivity: MainActivity,
        songid: String,
        songversion: String,
        songlistdetailsViewmodel: songListDetails_viewmodel,
    ) {
        val musicplayerApi = ViewModelProvider(mainActivity)[singcateoryviewmodel::class.java]

        // The local record is read before the request so that its favourite flag and timestamp can
        // be written back together with the server data.
        val songolddata = songlistdetailsViewmodel.getAlldatasBy_songId(songid)

        // If getSongUpdate returns null, the safe call skips enqueue, so neither the update nor
        // listenerApi runs.
        musicplayerApi.getSongUpdate(songid, songversion)?.enqueue(object :
            Callback<updatesong?> {
            override fun onResponse(call: Call<updatesong?>, response: Response<updatesong?>) {
                if (response.isSuccessful) {
                    // The body must be non-null and carry result "1" for any update to happen;
                    // otherwise only listenerApi is called.
                    if (response.body() != null && response.body()!!.result.equals("1")) {
                        if (!response.body()!!.data.isNullOrEmpty()) {
                            // Only the first entry in data is applied, and any further entries are
                            // ignored.
                            val responseupdatedata = response.body()!!.data.get(0)
                            // Server values replace the stored ones except isfavourite and
                            // favourite_timeStamp, which come from songolddata so the user's
                            // favourite state and its sort order survive the refresh. bulk_image
                            // is flattened into a comma-joined string, so [a, b] becomes "a,b".
                            songlistdetailsViewmodel.updatesingleSong(
                                responseupdatedata.song_id,
                                responseupdatedata.artist_name,
                                responseupdatedata.book_number,
                                responseupdatedata.bulk_image.joinToString(","),
                                responseupdatedata.category_id,
                                responseupdatedata.category_name,
                                responseupdatedata.chapter_number,
                                responseupdatedata.director_name,
                                responseupdatedata.download_list_count,
                                responseupdatedata.favourites_list_count,
                                responseupdatedata.is_avilable,
                                responseupdatedata.language_code,
                                responseupdatedata.listeners_count,
                                responseupdatedata.lyricist_name,
                                responseupdatedata.lyrics,
                                responseupdatedata.lyrics_type,
                                responseupdatedata.movie_name,
                                responseupdatedata.movie_id,
                                responseupdatedata.music_director_name,
                                responseupdatedata.producer_name,
                                responseupdatedata.share_list_count,
                                responseupdatedata.singer_name,
                                responseupdatedata.singer_id,
                                responseupdatedata.song_duration,
                                responseupdatedata.song_image,
                                responseupdatedata.song_keywords,
                                responseupdatedata.song_keywords_id,
                                responseupdatedata.song_mp3_url,
                                responseupdatedata.song_name,
                                responseupdatedata.year,
                                songolddata.isfavourite,
                                songolddata.favourite_timeStamp,
                                 responseupdatedata.update_version,
                                false
                            )
                        }
                        // listenerApi runs here whether or not data had entries, and it also runs
                        // on a non-"1" result and on network failure. A response that is not
                        // successful at the HTTP level reaches none of these calls.
                        musicplayerApi.listenerApi(songid, "2")
                    } else {
                        musicplayerApi.listenerApi(songid, "2")
                    }
                }
            }


            // A failed request leaves the local record as it was but still calls listenerApi with
            // the same arguments as the success paths.
            override fun onFailure(call: Call<updatesong?>, t: Throwable) {
                musicplayerApi.listenerApi(songid, "2")
            }
        })
}
