/*
 * Builds the full-screen audio player from shared preferences, two activity-scoped view models and
 * values in utils. Each composition looks up the song for the remembered id, copies
 * popupplaystatus into status and asks again whether the song is a favourite. A polling effect
 * keyed on the song id moves the slider. Each button gets an action object built from the same
 * songId, status or liked holders the screen reads, so what an action writes there shows on the
 * next composition.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.ui.draw.rotate
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.musicplayer_viewmodel.singcateoryviewmodel
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel

// The full player: the song that plays (the last one played), its picture, where it is (seek),
// play and pause, previous and next, favourite, the queue and the song's list.
@Composable
fun audioPlayerScreen(mainActivity: MainActivity, navigationobject: NavHostController) {
    val isDark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    // Color.parseColor throws IllegalArgumentException for text it cannot parse, so the theme key
    // must hold a colour such as #RRGGBB before this screen opens.
    val themeColor = android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme))
    // Keyed on the activity, ViewModelProvider returns the same instance to every screen of that
    // activity, so song data loaded elsewhere is seen here.
    val songDetailListviewmodel = ViewModelProvider(mainActivity)[songListDetails_viewmodel::class.java]
    val musicplayerApi = ViewModelProvider(mainActivity)[singcateoryviewmodel::class.java]
    val scope = rememberCoroutineScope()
    // remember keeps this holder across recompositions, so preferences are read for it only on
    // first composition. After that, the id changes only through writes to songId.element.value.
    val songId = ref(remember { mutableStateOf(utils.sharedHelper.getString(mainActivity, utils.lastPlayerSongId) ?: "") })
    // A null result leaves the artwork card empty, and the titles fall back to songName and
    // singerName.
    val song = songDetailListviewmodel.getSingleSongDetails(songId.element.value)
    val status = ref(remember { mutableStateOf(popupplaystatus) })
    // Overwrites the remembered value each time, so status always mirrors popupplaystatus as of
    // the latest composition.
    status.element.value = popupplaystatus
    val liked = ref(remember { mutableStateOf(false) })
    // Also overwritten on every composition, so the icon shows the view model's answer for the
    // current id rather than a remembered tap.
    liked.element.value = songDetailListviewmodel.ifTheSongIsFaved(songId.element.value)
    val position = remember { mutableStateOf(0) }
    // The effect is set up only when a player exists at composition time. With no player, position
    // changes only when the slider is dragged.
    if (utils.exoPlayer != null) {
        // A new song id cancels the running poll and starts another one for the new song.
        LaunchedEffect(songId.element.value) { pollPlayerPosition(mainActivity, position) }
    }

    Column(
        Modifier.fillMaxSize().background(if (isDark) Color.Black else Color(themeColor)).padding(15.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = ExitAudioPlayerAction(mainActivity, isDark, themeColor, status)) {
                Icon(Icons.Default.KeyboardArrowDown, contentDescription = null, modifier = Modifier.size(utils.iconfortopbar.dp), tint = Color.White)
            }
            Spacer(Modifier.weight(1f))
            IconButton(onClick = OpenPlayingSongListAction(mainActivity, navigationobject, songDetailListviewmodel)) {
                Icon(painterResource(R.drawable.expandscreen), contentDescription = null, tint = Color.White)
            }
            IconButton(onClick = SongDetailsLoadAction(songDetailListviewmodel, songId)) {
                Icon(painterResource(R.drawable.more), contentDescription = null, modifier = Modifier.rotate(90f).size(utils.iconfortopbar.dp), tint = Color.White)
            }
        }
        Card(Modifier.padding(20.dp).size(260.dp), shape = RoundedCornerShape(15.dp)) {
            if (song != null) SongArtworkImage(ref(song))
        }
        MarqueeText(text = song?.song_name ?: songName, fontWeight = FontWeight.Bold, textColor = Color.White, fontSize = 20.sp)
        MarqueeText(text = song?.singer_name ?: singerName, textColor = Color.White)
        // seekTo takes milliseconds, so position and totaldurationOf_audio act as milliseconds
        // here. maxOf keeps the range at least 0f..1f, so a zero duration still gives a valid
        // range. For example, 0 gives 0f..1f and 180000 gives 0f..180000f. Each drag step sets
        // position and seeks at once.
        Slider(
            value = position.value.toFloat(),
            valueRange = 0f..maxOf(totaldurationOf_audio.toFloat(), 1f),
            onValueChange = {
                position.value = it.toInt()
                utils.exoPlayer?.seekTo(it.toLong())
            }
        )
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = FavouriteToggleAction(liked, songDetailListviewmodel, songId, mainActivity)) {
                Icon(painterResource(R.drawable.faved), contentDescription = "favourite", tint = if (liked.element.value) Color.Red else Color.LightGray)
            }
            IconButton(onClick = PreviousSongAction(mainActivity, songDetailListviewmodel, songId, musicplayerApi)) {
                Icon(painterResource(R.drawable.previous), contentDescription = "previous", tint = Color.White)
            }
            // This 70dp button is larger than its neighbours. Its icon content gets status.element
            // and loader to draw the current play state.
            IconButton(onClick = PlayPauseAction(status, mainActivity, scope), Modifier.size(70.dp)) {
                PlayPauseIconContent(status.element, loader, mainActivity, songDetailListviewmodel)
            }
            IconButton(onClick = PlayNextSongAction(mainActivity, songDetailListviewmodel, songId, musicplayerApi)) {
                Icon(painterResource(R.drawable.next), contentDescription = "next", tint = Color.White)
            }
            IconButton(onClick = OpenQueueAction(mainActivity, isDark, themeColor, navigationobject)) {
                Icon(painterResource(R.drawable.playlistsdrawable), contentDescription = "queue", tint = Color.White)
            }
        }
    }
    // System back runs the same ExitAudioPlayerAction as the down arrow, so both ways out behave
    // alike.
    BackHandler(onBack = ExitAudioPlayerAction(mainActivity, isDark, themeColor, status))
}
