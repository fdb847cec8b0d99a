/*
 * Holds top-level search state shared by the music player screens, plus a scrim color derived from
 * the current theme.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import com.velrovan.thaiholybible.model.searchmovieList.Data

/**
 * Changes to these plain variables and lists do not trigger recomposition; only the MutableState
 * values do.
 */
var hideAndShowTitle: Boolean = false
var parellApi: MutableState<Boolean> = mutableStateOf(false)
var clickmode: MutableState<Int> = mutableStateOf(0)
var movieSearchList = arrayListOf<Data>()
var artistsearchList = arrayListOf<com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.artistsearchList.Data>()
var songSearchlist = arrayListOf<com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.songlistsearch.Data>()
var searchFieldValue: MutableState<String> = mutableStateOf("")
/**
 * Delegated with by, so reads and writes go straight to the tracked Int, which starts at -2.
 */
var oneByOneApiCall by mutableStateOf(-2)
val popularListSongs = arrayListOf<com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.searchpopularsongListApi.Data>()

/**
 * Readable only from composable code; it is onSurface at 60 percent alpha.
 */
val scrimColor: Color
    @Composable
    get() = MaterialTheme.colors.onSurface.copy(alpha = 0.6f)
