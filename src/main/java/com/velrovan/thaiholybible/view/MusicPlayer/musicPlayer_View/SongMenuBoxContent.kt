/*
 * Draws the song options overlay as a composable function object. A full-screen box catches
 * outside taps. While playListEnable is false, it shows the song menu card at the bottom, black in
 * dark mode and themeColor otherwise. The card passes the song, its favourite state, the
 * navigation controller and the view model on to songMenuCardContent. Once the flag is true,
 * add_new_playList replaces the card.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.Room.Entitys.songDetailList
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel

class SongMenuBoxContent (
    private val playListEnable: MutableState<Boolean>,
    private val isDark: Boolean,
    private val themeColor: Color,
    private val modifier: Modifier,
    private val mainActivity:MainActivity,
    private val rpEnable: Boolean,
    private val dirty: Int,
    private val navigationobject: NavHostController,
    private val songDetailsFromSongId: songDetailList,
    private val favedStaus: MutableState<Boolean>,
    private val songlistdetailsViewmodel: songListDetails_viewmodel,
) {
    @Composable
    operator fun invoke(p1: BoxScope) {
        // The outer box covers the screen and has its own click action, so a tap outside the card
        // reaches SongMenuCloseMoreAbout.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .noRippleClickable(onClick = SongMenuCloseMoreAbout),
            contentAlignment = Alignment.TopStart,
        ) {
            // Reading playListEnable.value here makes this box recompose when the flag changes,
            // which swaps the card and the playlist view.
            if (!playListEnable.value) {
                // animateContentSize animates any change in the card's size over 1000 ms with no
                // delay.
                Card(
                    modifier = modifier
                        .animateContentSize(
                            animationSpec = tween(
                                durationMillis = 1000,
                                delayMillis = 0
                            )
                        )
                        .noRippleClickable(onClick = SongMenuEmptyAction)
                        .align(Alignment.BottomCenter),
                    backgroundColor =
                    if (isDark) Color.Black else themeColor,
                    content = {
                        songMenuCardContent(rpEnable,playListEnable,navigationobject,songDetailsFromSongId,favedStaus,mainActivity,songlistdetailsViewmodel)
                    }
                )
            } else {
                // In playlist mode the menu card is not drawn at all, and add_new_playList fills
                // the same full-screen box.
                add_new_playList(mainActivity)
            }
        }
    }
}
