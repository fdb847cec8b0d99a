/*
 * Holds state shared by the alarm screens and draws the alarm home header. The top-level
 * properties are Compose snapshot state, so composables that read them recompose when they change,
 * except the plain ID list. The header stacks a picture card, sized from the screen width, under a
 * line of next-alarm text.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

/**
 * Composables that read this value recompose whenever a different Long is assigned.
 */
var screenRefresh: MutableState<Long> = mutableStateOf(0L)

/**
 * Compose observes this list, so adding or removing entries recomposes its readers.
 */
var mutiSelectAndDeleteAlarm: SnapshotStateList<Long> = mutableStateListOf<Long>()
/**
 * Compose does not observe this list, so changing it does not by itself recompose anything.
 */
var mutiSelectAndDeleteAlarmId = arrayListOf<Int>()
/**
 * Because this uses `by` delegation, each read goes through snapshot state and registers the
 * reading composable.
 */
var triggerTime by mutableStateOf("")

// Header showing the next alarm timing at the bottom of a transparent card.
@Composable
fun alarmHomeScreenTopView(NextAlarmTiming: String, mainActivity: MainActivity){
    // The configuration is read during composition, so a configuration change such as rotation
    // recomposes the header and resizes the card.
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    val context= mainActivity

    Column(modifier = Modifier
        .fillMaxSize()){
        // The Box stacks its children, so the Text, placed after the Card, is drawn over the
        // picture.
        Box(modifier = Modifier
            .wrapContentSize()
            .shadow(elevation = 0.dp)
            .background(Color.Transparent)){
                    // The transparent card holds the theme's picture, whose height it sets. For
                    // example, a 360dp-wide screen gives 360 / 2.2 ≈ 163.6dp.
                    Card(modifier = Modifier
                        .fillMaxWidth()
                        .height((screenWidth / 2.2).dp)
                        .padding(10.dp),
                        backgroundColor = Color.Transparent,
                        elevation = 0.dp){
                        // FillBounds stretches the picture to the card's size without keeping its
                        // aspect ratio, and the null description leaves it out of accessibility.
                        Image(painterResource(R.drawable.alarmthemeeight), null, contentScale = ContentScale.FillBounds)
                    }


            // Tablets get 30dp padding and size 23; other devices get 24dp and size 16.
            Text(text = NextAlarmTiming,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(if (utils.isTabDevice(context)) 30.dp else 24.dp),
                style = TextStyle(
                    color = Color.White,
                    fontSize = getNonScaledSp(fontSize = (if (utils.isTabDevice(context)) 23 else 16)),
                    fontWeight = FontWeight(600),
                    fontFamily = FontFamily(
                        Font(R.font.regular)
                    )
                )
            )

        }
    }

}
