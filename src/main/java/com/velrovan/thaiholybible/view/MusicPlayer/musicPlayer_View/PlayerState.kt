/*
 * Top-level properties hold the player's state for as long as the process lives. Assigning a
 * property built with mutableStateOf recomposes the composables that read it, while plain vars
 * such as currentIndex, songUrl, movieId, checkis and initialExoplayer trigger no redraw.
 */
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

// How the full player was opened: 0 from the floating player, 1 from a list (its queue is set up
// again while initialExoplayer is 0), 2 after leaving a list.
var checkis = 0
var initialExoplayer = 0
/**
 * showNotificationTrigger uses singerName as its notification text, so set it before calling that.
 */
var singerName by mutableStateOf("")
