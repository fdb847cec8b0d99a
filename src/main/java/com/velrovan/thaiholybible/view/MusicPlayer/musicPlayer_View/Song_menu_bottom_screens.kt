/*
 * Draws the bottom-sheet song menu for the song in tempSongId. song_menu_bottom_screens slides the
 * sheet in while moreAboutSong is true and fetches the song's details and favourite status from
 * the activity-scoped view model. It passes a menu builder to CustomShare along with the bitmap
 * and text globals that SongMenuShareDetails fills in. songMenuShareContent lays a full-screen
 * tap-to-close layer behind the card, or swaps in the playlist picker once playListEnable turns
 * true. songMenuCardContent draws the rows, each wired to a click-handler object, while
 * ShareSongDetails_Share is a separate path that sends plain text through the system chooser.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import android.content.Context
import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import androidx.compose.ui.res.painterResource
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Room.Entitys.songDetailList
import com.velrovan.thaiholybible.view.bitmaptest
import com.velrovan.thaiholybible.view.contenttest
import com.velrovan.thaiholybible.view.CustomShare
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel

/**
 * SongMenuToggleFavourite sets this to true on each tap, in either branch.
 */
var temppopupopen = mutableStateOf(false)

@Composable
fun song_menu_bottom_screens(
    mainActivity: MainActivity,
    navigationobject: NavHostController,
    modifier: Modifier,
    RP_enable: Boolean = false
) {
    // Dark-mode flag from shared preferences; it picks the card's black or white background.
    val SelectedTheme: Boolean =
        utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    // Accent colour parsed from the stored string; parseColor throws IllegalArgumentException if
    // the string is not a colour format it understands, such as "#RRGGBB".
    val theme = Color(
        android.graphics.Color.parseColor(
            utils.sharedHelper.getString(
                mainActivity, utils.theme
            )
        )
    )
    // The { it } offsets equal the sheet's own full height, so it starts and ends just below the
    // screen edge, and both directions take 300 ms at a constant speed.
    AnimatedVisibility(
        visible = moreAboutSong.value,
        enter =
        slideInVertically(
            initialOffsetY = { it }, // Slide in from bottom
            animationSpec = tween(
                durationMillis = 300, // Duration of the animation
                delayMillis = 0,      // Delay before the animation starts
                easing = LinearEasing  // Easing function for the animation
            )
        ),
        exit = slideOutVertically(
            targetOffsetY = { it }, // Slide out to bottom
            animationSpec = tween(
                durationMillis = 300, // Duration of the animation
                delayMillis = 0,      // Delay before the animation starts
                easing = LinearEasing  // Easing function for the animation
            )
        )
    ) {
        // Scoped to the activity, so every caller using this owner gets the same view model
        // instance.
        val songListDetailsViewmodel: songListDetails_viewmodel =
            ViewModelProvider(mainActivity)[songListDetails_viewmodel::class.java]
        val state = remember { mutableStateOf(false) }
        // Not remembered: it is rebuilt from the view model's answer on each recomposition of this
        // block, and SongMenuToggleFavourite also writes to it.
        val favedStaus = mutableStateOf(
            songListDetailsViewmodel.ifTheSongIsFaved(tempSongId.value)
        )
        // May be null; the name row then shows an empty string and the share row does nothing.
        val singleSongDetails: songDetailList? =
            songListDetailsViewmodel.getSingleSongDetails(tempSongId.value)
        // bitmaptest and contenttest are the globals that SongMenuShareDetails sets, read again on
        // each recomposition; the menu itself goes in as the lambda.
        CustomShare(bitmaptest, null, contenttest, {
                songMenuShareContent(
                    state,
                    SelectedTheme,
                    theme,
                    modifier,
                    mainActivity,
                    RP_enable,
                    navigationobject,
                    singleSongDetails,
                    favedStaus,
                    songListDetailsViewmodel,
                )
            }, mainActivity)
    }

}

/**
 * Builds the share text from value, a newline, a fixed promotional paragraph and then a link
 * ending in songId, and sends it as plain text.
 */
fun ShareSongDetails_Share(context: Context, value: String, songId: String) {
    val link = "https://songs.example/$songId"
    val description =
        "\uD83C\uDFB5 Discover Inspirational Bible Songs \uD83D\uDCD6\uD83C\uDFB6and\"Elevate your soul with Bible-inspired melodies - let music be your spiritual guide.and read the bible in offline \uD83C\uDFB5\uD83D\uDCD6\"\n\nDownload the app and Listen the endless bible song using this link \n \n"
    val shareText = value + "\n" + description + link

    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/plain"
        putExtra(Intent.EXTRA_SUBJECT, "Your subject")
        putExtra(Intent.EXTRA_TEXT, shareText)
    }
    // createChooser makes the user pick a target app each time instead of going straight to a
    // saved default.
    ContextCompat.startActivity(context, Intent.createChooser(shareIntent, "ShareWith"), null)
}

@Composable
private fun songMenuShareContent(
    state: MutableState<Boolean>,
    SelectedTheme: Boolean,
    theme: Color,
    modifier: Modifier,
    mainActivity: MainActivity,
    RP_enable: Boolean,
    navigationobject: NavHostController,
    singleSongDetails: songDetailList?,
    favedStaus: MutableState<Boolean>,
    songListDetailsViewmodel: songListDetails_viewmodel,

    ) {
    // The user's playlists, to add the song to, replace the menu when asked for
    val playListEnable = remember { mutableStateOf(false) }
    // Returns early so the picker replaces the menu rather than drawing over it; playListEnable is
    // handed to the playlist row's action.
    if (playListEnable.value) {
        add_new_playList(mainActivity)
        return
    }
    // Tapping outside the menu closes it
    Box(
        modifier = modifier
            .fillMaxSize()
            .noRippleClickable(SongMenuCloseMoreAbout),
    ) {
        // SongMenuEmptyAction on the card consumes taps inside it, so only taps around the card
        // reach the outer close handler.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(if (SelectedTheme) Color.Black else Color.White)
                .noRippleClickable(SongMenuEmptyAction)
                .padding(10.dp),
        )
        {
            songMenuCardContent(RP_enable, playListEnable, navigationobject, singleSongDetails, favedStaus, mainActivity, songListDetailsViewmodel)
        }
    }
}

// The song menu's rows: the song's name, then favourite, add to (or take out of) a playlist, add to
// the queue, and share.
@Composable
fun songMenuCardContent(
    RP_enable: Boolean,
    playListEnable: MutableState<Boolean>,
    navigationobject: NavHostController,
    singleSongDetails: songDetailList?,
    favedStaus: MutableState<Boolean>,
    mainActivity: MainActivity,
    songListDetailsViewmodel: songListDetails_viewmodel,
) {
    // Same accent colour as in song_menu_bottom_screens, read again from preferences, with the
    // same parse rule.
    val theme = Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme)))
    Column {
        Text(
            text = singleSongDetails?.song_name ?: "",
            color = theme,
            modifier = Modifier.padding(10.dp),
        )

        // A new SongMenuToggleFavourite is built on each recomposition around the current
        // favedStaus holder.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable(
                    SongMenuToggleFavourite(
                        favedStaus,
                        mainActivity,
                        songListDetailsViewmodel
                    )
                )
                .padding(10.dp),
        ) {
            // Shows a filled heart when favedStaus is true and an outline otherwise; it redraws
            // when the toggle writes back the re-read status.
            Icon(
                imageVector = if (favedStaus.value) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                contentDescription = null,
                tint = theme,
            )
        }

        // Adds the song to a playlist; in a playlist of the user's (RP_enable), takes it out
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable(PlaylistPopupAction(RP_enable, playListEnable))
                .padding(10.dp),
        ) {
            // RP_enable switches both the icon and its description, delete and "removed" versus
            // add, to match the row's action.
            Icon(
                painter = painterResource(if (RP_enable) R.drawable.delete else R.drawable.add_playlist),
                contentDescription = mainActivity.resources.getString(if (RP_enable) R.string.removed_from_playlist else R.string.add_to_playlist),
                tint = theme,
            )
        }

        // AddSongToQueueAction receives the same view model and activity as the favourite row.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable(AddSongToQueueAction(songListDetailsViewmodel, mainActivity))
                .padding(10.dp),
        ) {
            Icon(
                painter = painterResource(R.drawable.playlistsdrawable),
                contentDescription = mainActivity.resources.getString(R.string.add_to_queue),
                tint = theme,
            )
        }

        // SongMenuShareDetails ignores taps when singleSongDetails is null.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable(SongMenuShareDetails(singleSongDetails))
                .padding(10.dp),
        ) {
            Icon(
                imageVector = Icons.Filled.Share,
                contentDescription = null,
                tint = theme,
            )
        }
    }
}
