package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

// The song that plays (utils.musicListget[currentIndex]) and the player's state, shared by the
// player screens and exoplayer_handler.
var currentIndex = 0
var songUrl = ""
var songName by mutableStateOf("")
var audioPlayerImage by mutableStateOf("")
var audioplay by mutableStateOf(false)
var totaldurationOf_audio by mutableStateOf(0L)
var popupplaystatus by mutableStateOf(false)
var loader by mutableStateOf(false)
var movieId = ""

// Where the last "play next" insertion landed in the queue (SongsAddToPlayList).
var queueIndex_calculate = 0
