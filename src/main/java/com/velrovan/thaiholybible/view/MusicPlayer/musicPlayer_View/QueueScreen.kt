/*
 * Shows the music player's queue as a screen, plus an animated five-bar equalizer drawn by
 * customEqualizer. The screen lists one row for each media item held by the shared player in
 * utils, under a top bar that pops navigation. The song menu is pinned at the bottom, and the
 * audio player is overlaid when its open flag allows. Dark mode is read from shared preferences on
 * each composition to choose background, text and icon colours. customEqualizer turns three
 * looping float animations into bar heights, or into fixed heights when it is disabled.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.audioPlayerScreenAnimation
import com.velrovan.thaiholybible.navigation.audioPlayerScreenOpen
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel

/**
 * A top-level list, so one instance lives for the whole process and is shared by any code in the
 * package that reads or fills it; nothing in this file adds to it.
 */
val queuList_ = ArrayList<queuesL_>()

/**
 * Builds the screen inside a Box, where later children draw over earlier ones: the list column
 * first, then the bottom song menu, then the animated player overlay above both.
 */
@Composable
fun queueScreen(mainActivity: MainActivity, navigationobject: NavHostController) {

    // Dark mode gives a #454545 background with white text and icons; light mode gives a white
    // background with black text and icons.
    val darkmode= utils.sharedHelper.getBoolean(mainActivity,utils.dark)
    val themeColor = Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme)))
    val accessTohtml= remember { mutableStateOf(false) }
    // Because the provider is scoped to the activity, this returns the same view-model instance as
    // other screens created from this MainActivity, so queue rows share its song-details state.
    val songdetailsviewmodel= ViewModelProvider(mainActivity)[songListDetails_viewmodel::class.java]

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(if (darkmode) Color(android.graphics.Color.parseColor("#454545")) else Color.White),
        ) {


            Box(modifier = Modifier.fillMaxWidth().padding(5.dp),) {
                // The down-arrow button only pops the back stack. It does not close the share
                // sheet or the details panel, which the system back handler closes first.
                IconButton(onClick = { navigationobject.navigateBack() },
                    modifier = Modifier.align(Alignment.CenterStart).padding(10.dp),
                    content = {
                        Icon(Icons.Default.KeyboardArrowDown, contentDescription = null, modifier = Modifier.size(utils.iconfortopbar.dp), tint = if(darkmode) Color.White else Color.Black)
                    }
                )
                Text(text = mainActivity.resources.getString(R.string.queue_list), modifier = Modifier.align(
                    Alignment.Center),
                    color = if(darkmode) Color.White else Color.Black, fontSize = utils.fontsizefortoppar.getNonScaledSp(), fontWeight = FontWeight.Bold, fontFamily = FontFamily(Font(R.font.regular)))
            }

            LazyColumn(modifier = Modifier.padding(start = 15.dp)){
             // The row count is read from mediaItemCount at composition; for example, 12 queued
             // items give indices 0 to 11. The empty placeholder appears only when no player
             // exists, so a player holding zero items shows a blank list.
             if (utils.exoPlayer!=null){
                 // QueueItemContent is called first with the view model, the activity and the
                 // theme flag, and its result is then invoked with the LazyItemScope and the row
                 // index.
                 items(utils.exoPlayer!!.mediaItemCount) { index ->
                     QueueItemContent(songdetailsviewmodel,mainActivity, darkmode)(this, index) }
             }else
                 item {
                     emptyQueueItem(mainActivity)
                }
            }
        }

        // Aligned to BottomCenter of the outer Box, so it overlays the lower part of the list
        // rather than shrinking it.
        song_menu_bottom_screens(mainActivity,navigationobject,modifier = Modifier.align(Alignment.BottomCenter))

        // Declared last, so whatever this displays while audioPlayerScreenOpen is set is drawn
        // above the list and the bottom menu.
        audioPlayerScreenAnimation(mainActivity, audioPlayerScreenOpen) {
            audioPlayerScreen(mainActivity,navigationobject)
        }
    }
    // Enabled for as long as this screen is composed, so every system back press lands here
    // instead of the default navigation pop.
    BackHandler {
        // Back is consumed in priority order: an open share sheet closes first, then the
        // song-details panel, and only when neither is showing does the screen pop.
        if (customShare.targetState) {
            customShare.targetState = false
        } else
            if(moreAboutSong.value){
                moreAboutSong.value=false
            }

        else
            navigationobject.navigateBack()

    }

}

/**
 * Draws five equal-width bars. With enable false they hold height/2, height/3, height, height/3
 * and height/2. For example, with height 30 and initial 6, the centre bar swings between 6 and 30
 * dp, the inner bars between 6 and 10, and the outer bars between 6 and 15.
 */
@Composable
fun customEqualizer(
    height: Float,
    initial: Float,
    width: Int,
    color: Color,
    shape: Shape,
    spacebetween: Int,
    enable: Boolean,
    modifier: Modifier
) {
    // One remembered transition drives all three animations, so they keep their progress across
    // recompositions; their values are read only when enable is true.
    val infiniteTransition = rememberInfiniteTransition()

    // Resting height for bars 1 and 5 when the animation is disabled; it equals the target of
    // outerBarsHeight, so stopping leaves those bars at their peak height.
    val fixedSize = height / 2

    // Reverse repeat ramps each value from initial to its target and back, taking 300 ms each way
    // here. The height is cut to whole dp by toInt, so 12.7 draws as 12. If initial exceeds the
    // target, the bar shrinks instead of growing.
    val centreBarHeight = infiniteTransition.animateFloat(
        initialValue = initial,
        targetValue = height,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 300,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Reverse
        )
    )

    // At 600 ms per sweep the inner pair moves at half the centre bar's speed, so the two fall in
    // and out of step.
    val innerBarsHeight = infiniteTransition.animateFloat(
        initialValue = initial,
        targetValue = height / 3,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 600,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Reverse
        )
    )

    // At 200 ms per sweep this is the fastest of the three, so the outer bars flicker against the
    // slower middle ones.
    val outerBarsHeight = infiniteTransition.animateFloat(
        initialValue = initial,
        targetValue = height / 2,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 200,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Reverse
        )
    )

    // Bars are laid out symmetrically: outer pair uses outerBarsHeight, inner pair
    // innerBarsHeight, centre bar the full-height animation, giving a peak in the middle.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Bar 1
        Card(
            modifier = Modifier
                .height(if (enable) outerBarsHeight.value.toInt().dp else fixedSize.dp)
                .width(width.dp),
            shape = shape,
            backgroundColor = color,
            content = {}
        )

        // Padding is applied on every side of an empty Spacer, so the gap is twice spacebetween:
        // spacebetween 2 gives a 4 dp gap and also a 4 dp minimum row height.
        Spacer(modifier = Modifier.padding(spacebetween.dp))

        // Bar 2
        Card(
            modifier = Modifier
                .height(if (enable) innerBarsHeight.value.toInt().dp else (height / 3).dp)
                .width(width.dp),
            shape = shape,
            backgroundColor = color,
            content = {}
        )

        Spacer(modifier = Modifier.padding(spacebetween.dp))

        // Bar 3
        Card(
            modifier = Modifier
                .height(if (enable) centreBarHeight.value.toInt().dp else height.dp)
                .width(width.dp),
            shape = shape,
            backgroundColor = color,
            content = {}
        )

        Spacer(modifier = Modifier.padding(spacebetween.dp))

        // Bar 4
        Card(
            modifier = Modifier
                .height(if (enable) innerBarsHeight.value.toInt().dp else (height / 3).dp)
                .width(width.dp),
            shape = shape,
            backgroundColor = color,
            content = {}
        )

        // This last gap sits before bar 5, which mirrors bar 1, keeping the row symmetric around
        // the centre bar.
        Spacer(modifier = Modifier.padding(spacebetween.dp))

        // Bar 5
        Card(
            modifier = Modifier
                .height(if (enable) outerBarsHeight.value.toInt().dp else fixedSize.dp)
                .width(width.dp),
            shape = shape,
            backgroundColor = color,
            content = {}
        )
    }
}
