package com.velrovan.thaiholybible.view

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R

// The player of the audio Bible, apart from the music player's queue
var audioBiblePlayer: ExoPlayer? = null

// The chapter's audio: <base path><book>/<chapter>.wav, book and chapter counted from 1
fun audioBibleUrl(mainActivity: MainActivity, booknum: Int, chapernum: Int): String =
    utils.sharedHelper.getString(mainActivity, utils.audio_bible_baseurl) + "${booknum + 1}/${chapernum + 1}.wav"

// The audio Bible's bar of the reading screen, shown while audiovisibale is true: the book and
// chapter, play and pause of the chapter's audio, where it is (seek, at each change of the player) and close.
@Composable
fun audiobible_design(
    mainActivity: MainActivity,
    booknum: MutableState<Int>,
    chapernum: MutableState<Int>,
    audiovisibale: MutableState<Boolean>
) {
    if (!audiovisibale.value) {
        audioBiblePlayer?.pause()
        return
    }
    val player = audioBiblePlayer ?: ExoPlayer.Builder(mainActivity).build().also { audioBiblePlayer = it }
    val playing = remember { mutableStateOf(false) }
    val position = remember { mutableStateOf(0L) }
    val url = audioBibleUrl(mainActivity, booknum.value, chapernum.value)
    // A new chapter is loaded and played from its start (the music pauses)
    DisposableEffect(url) {
        val listener = object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                playing.value = player.playWhenReady
                position.value = player.currentPosition
            }
        }
        player.addListener(listener)
        utils.exoPlayer?.pause()
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
        player.prepare()
        player.play()
        onDispose { player.removeListener(listener) }
    }
    val title = utils.sharedHelper.getString(mainActivity, utils.booktitle).orEmpty()
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Column(Modifier.fillMaxWidth().background(Color(0xFF3E54AF)).padding(10.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("$title ${chapernum.value + 1}".trim(), Modifier.weight(1f), color = Color.White)
                IconButton(onClick = {
                    if (player.playWhenReady) player.pause() else player.play()
                    playing.value = player.playWhenReady
                }) {
                    if (playing.value) Icon(painterResource(R.drawable.pause), "pause", tint = Color.White)
                    else Icon(Icons.Default.PlayArrow, "play", tint = Color.White)
                }
                IconButton(onClick = { audiovisibale.value = false }) {
                    Icon(Icons.Default.Close, "close", tint = Color.White)
                }
            }
            Slider(
                value = position.value.toFloat(),
                valueRange = 0f..maxOf(player.duration.toFloat(), 1f),
                onValueChange = {
                    position.value = it.toLong()
                    player.seekTo(it.toLong())
                }
            )
        }
    }
}
