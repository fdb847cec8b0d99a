/*
 * Draws one tappable tile of a home menu grid and sends a tap to the screen for that tile. The
 * gradient colours, title and description come from listofmenus at the given index, while the tap
 * branch keys on that entry's id, so position and id are two separate lookups into the same list.
 * Before calling navigate, each branch writes shared fields on utils (a back-press tag, per-screen
 * flags, the current page route) or clears a held banner ad view. The round icon slot shows an
 * animated image only for theme numbers 1 to 3 and list positions 4 and 5.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.readingplans.readingplanhomescreenLazyListStatereinitialize


/**
 * index must be a valid position in listofmenus, or every lookup below throws; clickable,
 * background and height are added to the end of the caller's modifier rather than replacing it.
 */
@Composable
fun cardcontent(
    modifier: Modifier,
    index: Int,
    navController: NavController,
    mainActivity: MainActivity
) {

    // The outer card is transparent with no elevation, so the vertical gradient drawn by the
    // modifier is the visible fill; parseColor throws IllegalArgumentException for a colour string
    // it cannot read, and the height is 130dp whether or not the device is a tablet.
    Card(
        modifier = modifier
            .clickable {
                // Each menu id opens its own screen
                when (listofmenus[index].id) {
                    // Id 1 opens video categories: backpress is set and res cleared before
                    // navigating, and themeSixPageHalder records the destination route right
                    // after.
                    1 ->
                    {
                        utils.backpress = "videoBack"
                        utils.res = false
                        navController.navigate(route = Screen.videocategory.route)
                        utils.themeSixPageHalder = Screen.videocategory.route
                    }
                    // Id 2 opens wallpaper categories with the same pattern of setting backpress
                    // first and recording the route afterwards.
                    2 -> {
                        utils.backpress = "Wallaper"
                        navController.navigate(route = Screen.wallpapercat.route)
                        utils.themeSixPageHalder = Screen.wallpapercat.route
                    }
                    3 ->
                    {
                        // Id 3 clears both im and textqu before opening quotes.
                        utils.backpress = "QuotesBack"
                        utils.im = false
                        utils.textqu = false
                        navController.navigate(route = Screen.quotes.route)
                        utils.themeSixPageHalder = Screen.quotes.route
                    }
                    4 ->
                    {
                        // Only the held daily-verse banner is dropped here; backpress and
                        // themeSixPageHalder are not touched, so they keep whatever an earlier tap
                        // set.
                        adView_CollapsibleBannerAds_DailyVerse = null
                        navController.navigate(route = Screen.daily_verse.route)
                    }
                    5 -> {
                        // For the library, myLibraryFav_Screen is reset to 0 and its banner
                        // dropped, and themeSixPageHalder is set to an empty string rather than to
                        // a route as in ids 1 to 3.
                        utils.backpress = "Myliberary"
                        utils.myLibraryFav_Screen = 0
                        adView_CollapsibleBannerAds_My_Libarary = null
                        navController.navigate(route = Screen.mylib.route)
                        utils.themeSixPageHalder = ""
                    }
                    6 ->
                    {
                        // The reading-plan field is reset to 0 before navigating; any id outside 1
                        // to 6 falls into the empty else branch and the tap does nothing.
                        readingplanhomescreenLazyListStatereinitialize = 0
                        navController.navigate(route = Screen.readingplanshome.route)
                    }
                    else -> {

                    }
                }


            }
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color(android.graphics.Color.parseColor(listofmenus[index].backgroundColor1)),
                        Color(android.graphics.Color.parseColor(listofmenus[index].backgroundColor2))
                    )
                )
            )
            .height(if (utils.isTabDevice(mainActivity)) 130.dp else 130.dp),
        shape = RoundedCornerShape(10.dp),
        backgroundColor = Color.Transparent,
        elevation = 0.dp
    ){
        // The Box stacks three layers from the top-start corner: an empty transparent card, the
        // icon-and-text row, and a small empty card pinned to the top end.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Transparent, empty and without elevation, this card takes up 220 by 120dp on tablets
            // and 150 by 80dp otherwise but draws nothing of its own.
            Card(
                modifier = Modifier
                    .height(if (utils.isTabDevice(mainActivity)) 120.dp else 80.dp)
                    .width(if (utils.isTabDevice(mainActivity)) 220.dp else 150.dp)
                    .align(Alignment.TopStart) ,
                backgroundColor = Color.Transparent,
                elevation = 0.dp
            ) {

            }

            Row(
                modifier = Modifier.align(Alignment.TopStart),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // RoundedCornerShape(50) takes a percent, so the white holder is a full circle,
                // 70dp across on tablets and 50dp on phones.
                Card(
                    modifier =Modifier
                        .padding(5.dp)
                        .size(if (utils.isTabDevice(mainActivity)) 70.dp else 50.dp),
                    shape = RoundedCornerShape(50),
                    backgroundColor = Color.White)
                {
                    // Icons are picked by position index, not by menu id, and only for themeno 1,
                    // 2 or 3; any other theme or position leaves the white circle empty.
                    when(mainActivity.themeno) {
                        1 -> {
                            when(index){
                                    // The image is laid out larger than its 50 to 70dp holder and
                                    // scale then enlarges only the drawing, not the layout; on a
                                    // phone in theme 1, 110dp times 1.7 draws about 187dp, and the
                                    // card's shape clips what falls outside the circle.
                                    4 -> loadAnimatedImage(
                                        R.raw.daily_verse,
                                        modifier = Modifier
                                            .then(
                                                if (utils.isTabDevice(LocalContext.current)) {
                                                    // In this branch the tablet size of 100dp is smaller
                                                    // than the 110dp used on phones.
                                                    Modifier.size(100.dp, 100.dp)
                                                } else {
                                                    Modifier.size(110.dp, 110.dp)
                                                }
                                            ).scale(1.7f)

                                    )

                                    // The library animation is scaled down instead, to 0.7 in
                                    // theme 1 against 0.8 in themes 2 and 3, so the same 110dp
                                    // phone layout draws about 77dp here.
                                    5 -> loadAnimatedImage(
                                        R.raw.library,
                                        modifier = Modifier
                                            .then(
                                                if (utils.isTabDevice(LocalContext.current)) {
                                                    Modifier.size(100.dp, 100.dp)
                                                } else {
                                                    Modifier.size(110.dp, 110.dp)
                                                }
                                            ).scale(0.7f)
                                    )
                                }

                        }

                        2 -> {
                            when(index){
                                // Theme 2 sizes the daily-verse image at 85dp on tablets and 105dp
                                // on phones, with the same 1.7 scale as theme 1.
                                4 ->  loadAnimatedImage(R.raw.daily_verse,
                                    modifier = Modifier
                                        .then(
                                            if (utils.isTabDevice(LocalContext.current)) {
                                                Modifier.size(85.dp, 85.dp)
                                            } else {
                                                Modifier.size(105.dp, 105.dp)
                                            }
                                        ).scale(1.7f)

                                )
                                5 -> loadAnimatedImage(R.raw.library,
                                    modifier = Modifier
                                        .then(
                                            if (utils.isTabDevice(LocalContext.current)) {
                                                Modifier.size(100.dp, 100.dp)
                                            } else {
                                                Modifier.size(110.dp, 110.dp)
                                            }
                                        )
                                        .scale(0.8f)

                                )
                            }
                        }

                        3 -> {
                            when(index){
                                // Theme 3 uses 103dp on phones and a slightly smaller 1.6 scale,
                                // so a phone draws about 165dp before clipping.
                                4 -> loadAnimatedImage(R.raw.daily_verse,
                                    modifier = Modifier
                                        .then(
                                            if (utils.isTabDevice(LocalContext.current)) {
                                                Modifier.size(100.dp, 100.dp)
                                            } else {
                                                Modifier.size(103.dp, 103.dp)
                                            }
                                        ).scale(1.6f)

                                )
                                5 -> loadAnimatedImage(R.raw.library,
                                    modifier = Modifier
                                        .then(
                                            if (utils.isTabDevice(LocalContext.current)) {
                                                Modifier.size(100.dp, 100.dp)
                                            } else {
                                                Modifier.size(110.dp, 110.dp)
                                            }
                                        )
                                        .scale(0.8f)

                                )
                            }

                        }
                    }

                }

                // fillMaxHeight makes the text area as tall as the row allows, which is bounded by
                // the 130dp outer card, so the Column can centre within that height.
                Box(
                    modifier =Modifier
                        .fillMaxHeight(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier =Modifier.padding(end = 5.dp)
                            .align(Alignment.Center),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Font sizes go through getNonScaledSp with 20 on tablets and 15 on
                        // phones; the description below uses 12 and 9.
                        Text(
                            text = listofmenus[index].menuName,
                            modifier = Modifier,
                            fontSize = getNonScaledSp(if (utils.isTabDevice(mainActivity)) 20 else 15),
                            fontFamily = FontFamily(Font(R.font.regular)),
                            fontWeight = FontWeight.ExtraBold,
                        )
                        // A Spacer with padding of 2dp on every side gives a 4dp gap between title
                        // and description.
                        Spacer(modifier = Modifier.padding(2.dp))
                        Text(
                            text = listofmenus[index].menuDesc,
                            fontSize = getNonScaledSp(if (utils.isTabDevice(mainActivity)) 12 else 9),
                            fontFamily = FontFamily(Font(R.font.regular)),
                        )
                    }
                }

            }

            // The 26dp square has 3dp of padding, a transparent background and no content, so it
            // reserves space in the top-end corner without showing anything.
            Card(
                modifier = Modifier
                    .size(26.dp)
                    .padding(3.dp)
                    .align(Alignment.TopEnd),
                shape = RoundedCornerShape(0.dp),
                backgroundColor = Color.Transparent,
                elevation = 0.dp
            ) {

            }
        }
    }
}
