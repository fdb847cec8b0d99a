/*
 * Builds the playlists screen and two dialog pieces that share file-level mutable state. The
 * screen switches between the user's playlists and the favourite songs through currentpager.
 * Delete requests travel through deleteplaylist, userDeleteSongid and userdefineplaylistName,
 * which must hold their target before the dialog opens. userdefineSongListCard acts on those same
 * globals to remove one song or a whole playlist. add_new_playList adds the song named by
 * tempSongId to an existing playlist or, through openplaylistsavepop, to a new one. These are
 * globals rather than remembered state, so their values outlive the screen and are shared by every
 * caller.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.musicPlayerTables.userdefineplaylistEntity
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.audioPlayerScreenAnimation
import com.velrovan.thaiholybible.navigation.audioPlayerScreenOpen
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.view.MusicPlayer.musicplayer_ExternalFunction.CustomTextField
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.userdefineplayList_viewmodel

// The page of the playlists screen: 0 the user's playlists, 1 the favourite songs
var currentpager = mutableStateOf(0)

// The delete dialog is open: for the song userDeleteSongid of the playlist userdefineplaylistName,
// or (no song) for that whole playlist
var deleteplaylist = mutableStateOf(false)
/**
 * Plain strings, not state: setting them redraws nothing, so they must be set before
 * deleteplaylist turns true and the dialog reads them.
 */
var userDeleteSongid = ""
/**
 * With userDeleteSongid empty, userdefineSongListCard treats this name as a whole playlist to
 * delete.
 */
var userdefineplaylistName = ""

// The song ids of the playlist userdefineSongList shows
var userdefineplaylistsongList = arrayListOf<String>()

// The dialog that names a new playlist is open
var openplaylistsavepop = mutableStateOf(false)

// Also opens web content of a song (not used by the screens here)
var webviewcontentopen = false

// The playlists the user made and the favourite songs, one page each (swipe or tap the titles)
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun userdefineplayListView(mainActivity: MainActivity, navigationobject: NavHostController) {
    // Theme settings are read from shared preferences on every recomposition rather than
    // remembered, so a changed setting shows on the next redraw.
    val isDark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    val themecolor = Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme)))
    // Both view models come from the activity's provider, so this screen shares the same instances
    // with other screens that ask for them.
    val userdefineplaylistviewmodelobj = ViewModelProvider(mainActivity)[userdefineplayList_viewmodel::class.java]
    val songlistdetailsViewmodel = ViewModelProvider(mainActivity)[songListDetails_viewmodel::class.java]
    // offsetX and minSwipeOffset are handed to detectOffsetDragGestures as holders; remember keeps
    // their values across recompositions.
    val offsetX = remember { mutableStateOf(0f) }
    val minSwipeOffset = remember { mutableStateOf(100) }
    // Called in the composition body, so the playlists are fetched again on every recomposition,
    // including the one forced by reading deleteplaylist below.
    val playlistAll = userdefineplaylistviewmodelobj.getallplaylists()
    // read while composing, so closing the delete dialog shows the list without the playlist
    deleteplaylist.value

    // The Box stacks the floating player, the song menu and the full player over the page Column;
    // they are composed later, so they are drawn above it.
    Box(Modifier.fillMaxSize().background(if (isDark) Color(android.graphics.Color.parseColor("#454545")) else Color.White)) {
        // pointerInput(Unit) keeps one gesture handler across recompositions; it receives the
        // MutableState holders, not their values, so later changes still reach it.
        Column(Modifier.fillMaxSize().pointerInput(Unit) { detectOffsetDragGestures(offsetX, minSwipeOffset) }) {
            TopAppBar(backgroundColor = if (isDark) Color.Black else themecolor) {
                IconButton(onClick = { navigationobject.navigateBack() }) { UserdefineplayListViewBackIcon() }
                Text(
                    text = mainActivity.resources.getString(R.string.my_playlist), color = Color.White,
                    fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f)
                )
            }
            Row(Modifier.fillMaxWidth().padding(10.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
                // Each categorySelect gets the current page, its own index (0 playlists, 1
                // favourites) and the action to run when tapped.
                categorySelect(mainActivity.resources.getString(R.string.playlists), currentpager.value, 0, CurrentPagerFirstAction, themecolor, isDark)
                categorySelect(mainActivity.resources.getString(R.string.label_favorite), currentpager.value, 1, CurrentPagerSecondAction, themecolor, isDark)
            }
            // Page 0 shows the playlists; any other value of currentpager falls through to the
            // favourites branch.
            if (currentpager.value == 0) {
                if (playlistAll.isEmpty()) {
                    Text(
                        text = mainActivity.resources.getString(R.string.playlist_not_yet_added),
                        color = if (isDark) Color.White else Color.Black, modifier = Modifier.padding(20.dp)
                    )
                } else {
                    // Two fixed columns; PlaylistGridContent returns a grid builder, which is
                    // called with this grid's scope as its argument.
                    LazyVerticalGrid(columns = GridCells.Fixed(2)) {
                        PlaylistGridContent(playlistAll, userdefineplaylistviewmodelobj, mainActivity, isDark, navigationobject)(this)
                    }
                }
            } else {
                // A new list is filled on each composition, so listofSongView gets its own
                // ArrayList rather than the one the view model returned.
                val favourites = arrayListOf<String>()
                favourites.addAll(songlistdetailsViewmodel.getFavouriteSongs())
                if (favourites.isEmpty()) {
                    Text(
                        text = mainActivity.resources.getString(R.string.no_fav_avilable),
                        color = if (isDark) Color.White else Color.Black, modifier = Modifier.padding(20.dp)
                    )
                } else {
                    // tag = 1 is passed for this favourites list; the remembered false flag is
                    // created when this branch first composes and kept while it stays shown.
                    listofSongView(remember { mutableStateOf(false) }, navigationobject, favourites, mainActivity, tag = 1)
                }
            }
        }
        // The overlays are composed on both pages, aligned to the bottom of the Box.
        floading_audioplayer(navigationobject, Modifier.align(Alignment.BottomCenter), mainActivity)
        song_menu_bottom_screens(mainActivity, navigationobject, Modifier.align(Alignment.BottomCenter))
        // audioPlayerScreenOpen drives the animated full player, whose content is built by
        // audioPlayerScreen.
        audioPlayerScreenAnimation(mainActivity, audioPlayerScreenOpen) { audioPlayerScreen(mainActivity, navigationobject) }
    }
    if (deleteplaylist.value) {
        // Tapping outside and the cancel button share DismissDeleteDialog(); only the confirm
        // button deletes, through the activity's view model.
        AlertDialog(
            onDismissRequest = DismissDeleteDialog(),
            text = { Text(mainActivity.resources.getString(R.string.are_you_sure_want_to_delete)) },
            confirmButton = { TextButton(onClick = ConfirmDeletePlaylist(userdefineplaylistviewmodelobj)) { DeleteLabel(mainActivity)(this) } },
            dismissButton = { TextButton(onClick = DismissDeleteDialog()) { CancelLabel(mainActivity)(this) } }
        )
    }
    BackHandler {
        // System back first closes the song details if moreAboutSong is set, and leaves the screen
        // only when they are already closed.
        if (moreAboutSong.value) moreAboutSong.value = false else navigationobject.navigateBack()
    }
}

// The delete dialog of userdefineSongList: takes the song userDeleteSongid out of the playlist
// userdefineplaylistName (or, with no song chosen, deletes the playlist)
@Composable
fun userdefineSongListCard(mainActivity: MainActivity, userdefineplaylistviewmodelobj: userdefineplayList_viewmodel) {
    Column(Modifier.fillMaxSize().padding(15.dp), verticalArrangement = Arrangement.SpaceBetween) {
        // The message depends on userDeleteSongid: empty asks about the playlist, anything else
        // asks about the song.
        Text(
            mainActivity.resources.getString(
                if (userDeleteSongid.isEmpty()) R.string.are_you_sure_want_to_delete else R.string.are_you_sure_want_to_delete_song
            )
        )
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = DismissDeleteDialog()) { CancelLabel(mainActivity)(this) }
            // The confirm action tests userDeleteSongid the same way as the message, so the
            // question and the action always agree.
            TextButton(onClick = {
                if (userDeleteSongid.isEmpty()) {
                    // ConfirmDeletePlaylist builds an action that is called at once here, whereas
                    // the dialog in userdefineplayListView passes it as onClick.
                    ConfirmDeletePlaylist(userdefineplaylistviewmodelobj)()
                } else {
                    // The database row is removed first, then the in-memory id list that
                    // userdefineSongList shows, so both stay in step.
                    userdefineplaylistviewmodelobj.deleteplaylistSong(userdefineplaylistName, userDeleteSongid)
                    userdefineplaylistsongList.remove(userDeleteSongid)
                    // Clearing the id resets the next dialog to the playlist question unless a
                    // song is chosen again.
                    userDeleteSongid = ""
                    utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.removed_from_playlist))
                    // Closing comes last; setting this state redraws every composable that reads
                    // deleteplaylist.
                    deleteplaylist.value = false
                }
            }) { DeleteLabel(mainActivity)(this) }
        }
    }
}

// Adds the song whose menu is open (tempSongId) to a playlist: one of the user's, or a new one
// named in the save dialog
@Composable
fun add_new_playList(mainActivity: MainActivity) {
    // Settings and view models are read on every composition, in the same way as in
    // userdefineplayListView.
    val isDark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    val userdefineplaylistviewmodelobj = ViewModelProvider(mainActivity)[userdefineplayList_viewmodel::class.java]
    val songlistdetailsViewmodel = ViewModelProvider(mainActivity)[songListDetails_viewmodel::class.java]
    // If no song matches tempSongId, the composable returns early and draws nothing, not even the
    // save dialog.
    val song = songlistdetailsViewmodel.getSingleSongDetails(tempSongId.value) ?: return
    // Read on every composition, so a playlist created in the dialog appears on the next redraw.
    val playlists = userdefineplaylistviewmodelobj.getallplaylists()
    // The typed name is remembered here and shared by the text field, the button label and the
    // save action through this one MutableState.
    val playlistName: MutableState<String> = remember { mutableStateOf("") }

    // The clickable on the whole column catches taps that miss the rows and runs
    // SongMenuEmptyAction for them.
    Column(
        Modifier.fillMaxSize().background(if (isDark) Color.Black else Color.White).clickable(onClick = SongMenuEmptyAction)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The back arrow runs SongMenuCloseMoreAbout; AddNewPlayListBackIcon is a composable
            // value, so it is invoked directly.
            IconButton(onClick = SongMenuCloseMoreAbout) { AddNewPlayListBackIcon.invoke() }
            Text(mainActivity.resources.getString(R.string.add_to_playlist), fontWeight = FontWeight.Bold)
        }
        // clickable comes before padding, so the whole padded row responds to taps and opens the
        // save dialog.
        Row(
            Modifier.fillMaxWidth().clickable(onClick = OpenSavePopAction).padding(15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(painterResource(R.drawable.add_playlist), contentDescription = null, Modifier.size(30.dp))
            Text(mainActivity.resources.getString(R.string.create_playlist), Modifier.padding(start = 10.dp))
        }
        LazyColumn {
            items(playlists) { playlist ->
                Row(
                    Modifier.fillMaxWidth().clickable {
                        // Looked up at tap time rather than at composition, so songs added since
                        // the last redraw are counted.
                        val songs = userdefineplaylistviewmodelobj.getallplaylistsongs(playlist.playlistname)
                        // Duplicates are matched by song_id only; on a match a toast is shown,
                        // nothing is written, and the menu stays open.
                        if (songs.any { it.song_id == song.song_id }) {
                            utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.song_already_added))
                        } else {
                            // Every song field is copied into the entity, followed by the
                            // playlist's name and id; the first field is the current time in
                            // milliseconds at the tap.
                            userdefineplaylistviewmodelobj.insertplaylistSong(
                                userdefineplaylistEntity(
                                    System.currentTimeMillis(), song.artist_name, song.book_number, song.bulk_image,
                                    song.category_name, song.chapter_number, song.director_name, song.download_list_count,
                                    song.favourites_list_count, song.is_avilable, song.language_code, song.listeners_count,
                                    song.lyricist_name, song.lyrics, song.lyrics_type, song.movie_name, song.music_director_name,
                                    song.producer_name, song.share_list_count, song.singer_name, song.song_duration, song.song_id,
                                    song.song_image, song.song_keywords, song.song_keywords_id, song.song_mp3_url, song.song_name,
                                    song.year, playlist.playlistname, playlist.play_list_id
                                )
                            )
                            // The song details close only after a successful insert.
                            moreAboutSong.value = false
                        }
                    }.padding(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A 50dp cover built from the playlist's songs, which are queried again for
                    // every row on every composition.
                    Box(Modifier.size(50.dp)) { UserdefinePlaylistContent(ref(userdefineplaylistviewmodelobj.getallplaylistsongs(playlist.playlistname)))() }
                    Text(playlist.playlistname, Modifier.padding(start = 10.dp))
                }
            }
        }
    }
    // Shown while openplaylistsavepop is true; the create row's OpenSavePopAction is the way in
    // that this file shows.
    if (openplaylistsavepop.value) {
        // Both ways of dismissing only close the dialog; the typed name stays in playlistName for
        // as long as this composable stays composed.
        AlertDialog(
            onDismissRequest = { openplaylistsavepop.value = false },
            title = { Text(mainActivity.resources.getString(R.string.give_your_playlist_name)) },
            text = {
                CustomTextField(
                    modifier = Modifier.fillMaxWidth().height(45.dp),
                    placeholderText = mainActivity.resources.getString(R.string.my_playlist),
                    text = playlistName,
                    keyboardOptions = KeyboardOptions.Default
                )
            },
            confirmButton = {
                TextButton(onClick = SavePlaylistAction(ref(song), ref(playlistName), mainActivity, ref(playlists), ref(userdefineplaylistviewmodelobj))) {
                    // The label comes from SaveOrSkipTextButton, which receives the current name;
                    // the save action receives the song, the name, the playlists and the view
                    // model.
                    SaveOrSkipTextButton(ref(playlistName), mainActivity)
                }
            },
            dismissButton = { TextButton(onClick = { openplaylistsavepop.value = false }) { CloseTextButton(mainActivity) } }
        )
    }
}
