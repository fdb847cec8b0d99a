/*
 * Shows a compact 80 dp player bar for the song whose id and total duration are saved in
 * preferences, with artwork, title and artist lines, a favourite toggle and a play/pause button.
 * floading_audioplayer reads the saved song id, loads its details through
 * songListDetails_viewmodel, copies image, name and singer into shared values, and lays out the
 * three child composables. Play state lives in one remembered MutableState, which is seeded from
 * audioplay and passed to the progress bar as a plain value and to the play/pause button as the
 * state object. The button overwrites that state from the shared popupplaystatus on each
 * composition and flips it on tap. While the player is playing and the full player screen is
 * closed, the progress bar polls the player and writes position and duration back to the
 * preference keys it reads at start.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import com.velrovan.thaiholybible.view.utils.Companion.exoPlayerHandlerObject

import android.net.Uri
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.google.android.exoplayer2.MediaItem
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.audioPlayerScreenOpen
import com.velrovan.thaiholybible.ui.theme.shadow
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext


@Composable
fun floading_audioplayer(navigationobject: NavHostController, audiomodifier: Modifier, mainActivity: MainActivity){
    // The saved theme must be a colour string that Color.parseColor accepts, such as "#3366FF", or
    // parsing throws before anything is drawn.
    val isDark = com.velrovan.thaiholybible.view.utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    val theme = com.velrovan.thaiholybible.view.utils.sharedHelper.getString(mainActivity, utils.theme)
    val themes = Color(android.graphics.Color.parseColor(theme))
    // remember keeps this state across recompositions, so later changes to audioplay do not reset
    // it; only the play/pause button writes it afterwards.
    val playState = remember { mutableStateOf(audioplay) }

    // The bar renders only when a non-empty song id and a nonzero total duration are saved, so the
    // progress fraction's first divisor is never zero when the bar is shown.
    if (!(utils.sharedHelper.getString(mainActivity, utils.lastPlayerSongId)
            .isNullOrEmpty()) && (utils.sharedHelper.getLong(mainActivity, utils.lastPlayedSongTotalDuration) != 0L)
    ) {
        // ViewModelProvider scoped to the activity returns the same instance here and in both icon
        // composables, so they share one view model.
        val details_viewmodel: songListDetails_viewmodel =
            ViewModelProvider(mainActivity)[songListDetails_viewmodel::class.java]
        // This lookup feeds only the movie name and music director suffixes in the two text lines.
        val list = utils.sharedHelper.getString(mainActivity, utils.lastPlayerSongId)
            ?.let { details_viewmodel.getSingleSongDetails(it) }

        val singleData = utils.sharedHelper.getString(mainActivity, utils.lastPlayerSongId)
            ?.let { details_viewmodel.getSingleSongDetails(it) }
        // An empty string selects the default drawable at the artwork branch below instead of
        // loading a URL.
        audioPlayerImage = singleData?.song_image ?:""
        // When no details are found, songName and singerName keep whatever values they held
        // before.
        if (singleData != null) {
            songName = singleData.song_name
        }
        if (singleData != null) {
            singerName = singleData.singer_name
        }

        // The card's own background is transparent, so the colour set in the modifier shows
        // through: black in dark mode, otherwise the theme colour.
        Card(
            modifier = audiomodifier
                .clickable {
                    // Tapping resets these two counters and sets audioPlayerScreenOpen, which
                    // hides both text lines and stops the progress polling below.
                    initialExoplayer = 0
                    checkis = 0
                    audioPlayerScreenOpen = true
                }
                .fillMaxWidth()
                .height(80.dp)
                .background(if (isDark) Color.Black else themes),
            shape = RoundedCornerShape(0.dp),
            backgroundColor = Color.Transparent,
            elevation = 0.dp
        ) {


            // The Box stacks the progress bar at the top edge over the row of artwork, text and
            // buttons.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 4.dp, end = 4.dp), contentAlignment = Alignment.TopStart
            ) {
                // progressbar
                LinearProgressViewFloatingPlayer(
                    Modifier.align(Alignment.TopCenter),
                    mainActivity, playState.value
                )
                // play view
                Row(
                    modifier = Modifier.fillMaxHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Card(
                        modifier = Modifier
                            .size(60.dp),
                        shape = RoundedCornerShape(10.dp),
                        content = {
                            if (audioPlayerImage == "") {

                                Surface(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .fillMaxHeight(),

                                    ) {
                                    Image(
                                        painter = painterResource(id = R.drawable.default_img),
                                        contentDescription = null,
                                        contentScale = ContentScale.Crop,
                                        modifier = Modifier.fillMaxSize(1f)
                                    )
                                }

                            } else {
                                // The light grey surface fills the 60 dp card behind the image
                                // while the URL is still loading.
                                Surface(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .fillMaxHeight(),
                                    color = Color.LightGray
                                ) {
                                    AsyncImage(
                                        model = audioPlayerImage,
                                        contentDescription = null, modifier = Modifier.fillMaxSize()
                                    )
                                }

                            }
                        }
                    )
                    // Padding of 5 dp on every side gives this spacer 10 dp of width between
                    // artwork and text.
                    Spacer(modifier = Modifier.padding(5.dp))
                    // weight(1f) gives the text column only the width left after the artwork and
                    // the two icons, so long titles cannot push the buttons out of the bar.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .padding(start = 5.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        if (!(audioPlayerScreenOpen)) {
                            // With songName "Song" and movie_name "Film", the line reads "Song -
                            // (<from> Film) ", where <from> is the R.string.from text; an empty or
                            // missing movie name leaves just "Song".
                            MarqueeText(
                                text = songName + (if (!list?.movie_name.isNullOrEmpty()) {
                                    " - (" + mainActivity.resources.getString(R.string.from) + " " + list?.movie_name + ") "
                                } else "")
                                ,
                                fontWeight = FontWeight.Bold,
                                textColor = Color.White,
                                backgroundColor = Color.Transparent,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                        if (!(audioPlayerScreenOpen)) {

                            // With singer "A" and director "B", the line reads "A,B " with no
                            // space after the comma; without a director it is just the singer
                            // name.
                            MarqueeText(
                                text = singerName + (if (!list?.music_director_name.isNullOrEmpty()) {
                                    ",${list?.music_director_name} "
                                } else ""),
                                fontSize = 10.sp,
                                textColor = Color.White,
                                backgroundColor = Color.Transparent,
                                overflow = TextOverflow.Ellipsis,
                                fontFamily = FontFamily(Font(R.font.regular))
                            )
                        }
                    }

                    // favourite and unfavouriteIcon
                    FloatingButtonBarFavouriteAndUnFavouriteIcon(mainActivity)

                    // PlayPause Icon
                    FloatingButtonBarPlayPauseIcon(mainActivity, playState)
                }
            }

        }
    }
}


/**
 * Heart button that toggles the favourite flag of the saved song id through the shared view model.
 */
@Composable
fun FloatingButtonBarFavouriteAndUnFavouriteIcon(mainActivity: MainActivity) {
    val details_viewmodel: songListDetails_viewmodel =
        ViewModelProvider(mainActivity)[songListDetails_viewmodel::class.java]
    // The !! throws if no song id is saved; floading_audioplayer calls this only after its guard
    // has checked that the id is non-empty.
    val selectedsongId =
        utils.sharedHelper.getString(mainActivity, utils.lastPlayerSongId)!!
    // This state is not remembered, so each recomposition rebuilds it from the stored favourite
    // flag; the write in onClick changes the tint read below, which triggers that recomposition.
    val isfaved =
        mutableStateOf(
            details_viewmodel.ifTheSongIsFaved(selectedsongId)
        )
    // temppopupopen is set to true on every tap, before the favourite flag is toggled in either
    // direction.
    IconButton(onClick = {
        temppopupopen.value =
            true
        if (!isfaved.value) {
            // The current time in milliseconds is passed along with the id both when marking and
            // when clearing a favourite.
            details_viewmodel.favouriteSong(
                selectedsongId,
                Calendar.getInstance().timeInMillis
            )
            isfaved.value = true
        } else {
            details_viewmodel.unfavouriteSong(
                selectedsongId,
                Calendar.getInstance().timeInMillis
            )
            isfaved.value = false
        }
    }) {
        // Both states use the same drawable, so only the tint, red or light grey, shows whether
        // the song is a favourite.
        val painter: Painter = painterResource(R.drawable.faved)

        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(30.dp),
            tint = if (isfaved.value) Color.Red else Color.LightGray
        )
    }
}

/**
 * Play/pause button: it shows the shared play status and starts or pauses utils.exoPlayer on tap.
 */
@Composable
fun FloatingButtonBarPlayPauseIcon(
    mainActivity: MainActivity,

    popupplaystatus: MutableState<Boolean>,
) {

    val details_viewmodel: songListDetails_viewmodel =
        ViewModelProvider(mainActivity)[songListDetails_viewmodel::class.java]
    // The parameter shadows the package-level popupplaystatus, hence the fully qualified name; the
    // shared value overwrites the local state on every composition.
    popupplaystatus.value= com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.popupplaystatus

    // The state listener is registered while a player and a network connection are found, and
    // removed when either is gone.
    if (utils.exoPlayer != null) {

        if (checkForInternet(mainActivity)) {
            // This runs on every composition while a player exists and the device is online, so
            // the listener is recreated each time the button recomposes.
            exoPlayerHandlerObject.exoplayer_State_Listener_reCreate(mainActivity,popupplaystatus,details_viewmodel)

        }

    }



    // Taps do nothing while offline or when no player exists, so the icon stays as it was.
    IconButton(onClick = {
        if (checkForInternet(mainActivity)) {
            if (utils.exoPlayer != null) {
                if (popupplaystatus.value) {
                    utils.exoPlayer!!.pause()
                    popupplaystatus.value = false
                    // audioplay mirrors the player's own isPlaying after the pause, so the next
                    // floating bar starts from that value.
                    audioplay = utils.exoPlayer!!.isPlaying
                } else {
                    // nothing loaded yet: restore the last song at its saved position
                    if (utils.exoPlayer?.currentMediaItem == null) {
                        if (!songUrl.isNullOrEmpty()) {
                            val msm: MediaItem = MediaItem.fromUri(Uri.parse(songUrl))
                            utils.exoPlayer!!.setMediaItem(msm)
                            // The saved position is the millisecond value written by the progress
                            // loop, so 90000 seeks to 1:30 of the restored song.
                            val currentPosition: Int =
                                utils.sharedHelper.getInt(mainActivity, utils.lastPlayedSongCurrentDuration)
                            utils.exoPlayer!!.seekTo(currentPosition.toLong())
                        }
                    }
                    // The notification is triggered before playback starts.
                    showNotificationTrigger(mainActivity)
                    utils.exoPlayer!!.play()
                    popupplaystatus.value = true
                    audioplay = utils.exoPlayer!!.isPlaying
                }
            }
        }
    },
        modifier = Modifier.padding(end = 5.dp),
        enabled = !(loader)) {
        Box(
            modifier = Modifier.size(50.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Card(
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.Center),
                shape = RoundedCornerShape(50),
                backgroundColor = shadow,
                elevation = 0.dp
            ) {
                // The play arrow shows while not playing and the pause drawable while playing;
                // both are 45 dp with 6 dp padding inside the 40 dp circle.
                if (!popupplaystatus.value) {

                    Icon(
                        imageVector = Icons.Default.PlayArrow,
                        contentDescription = null,
                        modifier = Modifier
                            .size(45.dp)
                            .padding(6.dp),
                        tint = Color.White
                    )

                }
                else {
                    val painter: Painter = painterResource(R.drawable.pause)

                    Icon(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier
                            .size(45.dp)
                            .padding(6.dp),
                        tint = Color.White
                    )

                }


            }
            if (loader) {
                // fillMaxSize makes the spinner ring the full 50 dp box around the 40 dp circle.
                CircularProgressIndicator(
                    modifier = Modifier.fillMaxSize(), color = Color.White,
                )
            }
        }
    }

}

/**
 * Thin red bar across the top of the floating player showing the fraction of the saved song
 * already played.
 */
@Composable
fun LinearProgressViewFloatingPlayer(modifier: Modifier, mainActivity: MainActivity, popupplaystatus: Boolean) {


    // The total duration is read again from preferences on each composition, so a value stored by
    // the polling loop is picked up on the next recomposition.
    totaldurationOf_audio =
        utils.sharedHelper.getLong(mainActivity, utils.lastPlayedSongTotalDuration)
    // Seeded once from the saved position, so the bar opens where playback last stopped.
    val currentpercentageduration: MutableState<Int> =
        remember {
            mutableStateOf(
                utils.sharedHelper.getInt(
                    mainActivity,
                    utils.lastPlayedSongCurrentDuration
                )
            )
        }
    // The target is position over total; for example, 30000 ms of a 120000 ms song gives 0.25, and
    // the bar animates toward it.
    val progressValue: Float by animateFloatAsState(
        targetValue = (currentpercentageduration.value.toFloat() / totaldurationOf_audio.toFloat()),
        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
        visibilityThreshold = (currentpercentageduration.value.toFloat() / totaldurationOf_audio.toFloat())
    )


    // Polling runs only while a player exists, the full player screen is closed and the passed
    // play status is true.
    if (utils.exoPlayer != null && !(audioPlayerScreenOpen) && popupplaystatus) {

        if (!(audioPlayerScreenOpen)) {

            // exoPlayer_progress receives the play status and a lambda whose argument is used as a
            // coroutine scope to start the polling loop.
            exoPlayerHandlerObject.exoPlayer_progress(popupplaystatus, onvalueChange = {
                it.launch {
                    while (true) {
                        // A position of zero or less marks a fresh start, so the total is
                        // refreshed from the player and saved before progress is computed against
                        // it.
                        if (currentpercentageduration.value <= 0) {
                            totaldurationOf_audio = utils.exoPlayer!!.duration
                            utils.sharedHelper.putLong(mainActivity,
                                utils.lastPlayedSongTotalDuration, totaldurationOf_audio)
                        }


                        // The position in milliseconds goes both to the bar's state and to
                        // preferences, which feeds the seek on resume in the play/pause button.
                        currentpercentageduration.value =
                            utils.exoPlayer!!.currentPosition.toInt()
                        utils.sharedHelper.putInt(mainActivity,
                            utils.lastPlayedSongCurrentDuration, currentpercentageduration.value)
                        // The 10 ms pause is taken on the IO dispatcher and control returns to the
                        // launching context; the loop stops only when its coroutine is cancelled.
                        withContext(Dispatchers.IO) {
                            delay(10)
                        }
                    }
                }
            })

        }


    }

    LinearProgressIndicator(
        progress = progressValue,
        modifier = modifier
            .fillMaxWidth(),
        color = Color.Red,
    )


}
