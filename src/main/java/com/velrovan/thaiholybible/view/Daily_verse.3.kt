/*
 * Builds the daily verse screen in Compose, and a helper that makes a list of repeated strings.
 * VersContentsScreen reads the dark flag and theme colour from shared preferences. It then shows
 * either an offline notice or the verse content. The content path starts LoadDailyVerseApi once,
 * shows a spinner while the loader flag is set, and then lists VersItemContent rows or a "No data
 * found" message. The regularOrItalic state is shared by the rows and SelectedViewAlert, and the
 * alert appears once both parts of the pair are set. The top bar arrow and the system back both
 * close the customShare overlay first, and only navigate if it is already closed.
 */
package com.velrovan.thaiholybible.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.alerttoast
import com.velrovan.thaiholybible.commonUI.NoInternetOfflineComponent
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen
import com.velrovan.thaiholybible.ui.theme.Five
import com.velrovan.thaiholybible.ui.theme.Four
import com.velrovan.thaiholybible.ui.theme.One
import com.velrovan.thaiholybible.ui.theme.Six
import com.velrovan.thaiholybible.ui.theme.Three
import com.velrovan.thaiholybible.ui.theme.Two
import com.velrovan.thaiholybible.view.AppActivity.verseOfThestrike
import com.velrovan.thaiholybible.view.receivers.convertToServerTime
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.dailyverse_by_year_viewmodel
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.dailyverse_viewmodel
import java.util.Calendar
import kotlinx.coroutines.launch

// Daily verse screen: top bar, then either the offline notice or the loaded verse list,
// plus the alert for a selected verse.
@Composable
fun VersContentsScreen(
    mainActivity: MainActivity,
    navController: NavHostController,
    LoadIssueHandler: MutableState<Boolean>
) {
    // Scoped to mainActivity, so every screen that asks the activity for BibleViewModel gets the
    // same instance. By contrast, viewModel() below uses the current LocalViewModelStoreOwner.
    val bibleViewModel = ViewModelProvider(mainActivity).get(BibleViewModel::class.java)

    // Called directly in the composable body, not inside an effect, so it runs again on every
    // recomposition of this screen.
    verseOfThestrike(mainActivity)

    val coroutineScope = rememberCoroutineScope()

    val dailyverseByYearViewmodel_obj: dailyverse_by_year_viewmodel = viewModel()
    val verseofthedy =
        ViewModelProvider(mainActivity).get(dailyverse_viewmodel::class.java)

    // mydate is set to 02:00:00 on the current day; the milliseconds field keeps its current
    // value.
    val mydate = Calendar.getInstance()

    mydate[Calendar.HOUR_OF_DAY] = 2
    mydate[Calendar.MINUTE] = 0
    mydate[Calendar.SECOND] = 0

    val gradientColors = listOf(
        One,
        Two,
        Three,
        Four,
        Five,
        Six
    )


    // Read once per composition and passed down to the offline component, the rows and the alert,
    // so they all share one dark-mode value.
    val darkcheck = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    val alertshowtomove = remember {
        mutableStateOf(false)
    }

    val colorcode = utils.sharedHelper.getString(mainActivity, utils.theme)
    // A null theme string falls back to black. parseColor throws IllegalArgumentException if the
    // stored string is not a valid colour.
    val colorweighbar = Color(android.graphics.Color.parseColor(colorcode ?: "#000000"))

    // Offline with nothing cached yet: show the offline notice instead of the list
    var erroralert by remember {
        // Inside remember, so this check runs only on first composition. After that, only the
        // retry callback of NoInternetOfflineComponent updates erroralert.
        mutableStateOf(!checkForInternet(mainActivity) && verseofthedy.dailyverseState.isNullOrEmpty())
    }

    // Holds (first, second) for the selected verse. The alert at the end of the screen is shown
    // only while both are non-null; for example, (null, "text") shows nothing.
    var regularOrItalic =
        remember { mutableStateOf<Pair<Int?, String?>>(Pair(null, null)) }


    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) Color.Black else Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // In dark mode the bar is forced to black; otherwise it uses the stored theme colour
        // string.
        TopAppBar(
            backgroundColor = Color(
                android.graphics.Color.parseColor(
                    if (!utils.sharedHelper.getBoolean(mainActivity, utils.dark)) utils.sharedHelper.getString(mainActivity, utils.theme) else "#000000"
                )
            )
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Color(
                            android.graphics.Color.parseColor(
                                if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) "#000000" else utils.sharedHelper.getString(mainActivity, utils.theme)
                            )
                        )
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    imageVector = Icons.Default.KeyboardArrowLeft,
                    contentDescription = "",

                    modifier = Modifier
                        .size(utils.iconfortopbar.dp)
                        .align(Alignment.CenterStart)
                        .clickable(
                            interactionSource = utils.interactionSource,
                            indication = null,
                            onClick = {
                                if (customShare.targetState) {

                                    // An open share overlay takes priority, so the first tap only
                                    // closes it and does not navigate.
                                    customShare.targetState = false
                                } else {
                                    // Where the arrow goes depends on APPTHEME and the
                                    // screenBackHandler route. Theme 2 returns to
                                    // themesixhomeScreen or menu. Theme 6 returns only to
                                    // themesixhomeScreen. In theme 4, a menu origin goes to
                                    // hambarMenuScreen. Every other case goes back to the home
                                    // screen.
                                    if (utils.APPTHEME == 2) {
                                        if (utils.screenBackHandler == Screen.themesixhomeScreen.route) {
                                            navController.navigate(Screen.themesixhomeScreen.route)
                                        } else if (utils.screenBackHandler == Screen.menu.route) {
                                            navController.navigate(Screen.menu.route)
                                        } else {
                                            navController.navigateBackToHomeScreen()
                                        }
                                    } else if (utils.APPTHEME == 6) {
                                        if (utils.screenBackHandler == Screen.themesixhomeScreen.route) {
                                            navController.navigate(Screen.themesixhomeScreen.route)
                                        } else {
                                            navController.navigateBackToHomeScreen()
                                        }
                                    } else if (utils.APPTHEME == 4) {
                                        if (utils.screenBackHandler == Screen.menu.route) {
                                            navController.navigate(Screen.hambarMenuScreen.route)
                                        } else {
                                            navController.navigateBackToHomeScreen()
                                        }
                                    } else {
                                        navController.navigateBackToHomeScreen()
                                    }


                                }
                            }),
                    tint = Color.White
                )
                var text1 = mainActivity.resources.getString(R.string.daily_verse)
                Text(
                    text = text1,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .clickable { },
                    color = Color.White,
                    fontSize = utils.fontsizefortoppar.nonScaledSp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular))
                )

            }

        }


        Calendar.getInstance()
        // Taken again on each recomposition and passed to convertToServerTime. The same Calendar
        // object is then handed to every row.
        val todayTimeStamp = Calendar.getInstance()
        convertToServerTime(todayTimeStamp)

        if (erroralert) {

            NoInternetOfflineComponent(
                {
                    // Retry re-checks connectivity. If the device is back online, erroralert
                    // becomes false and the content branch composes, which starts the load effect.
                    erroralert = !checkForInternet(mainActivity)

                    if (erroralert) {
                        // While still offline, the loader is reset to IDLE with the loading flag
                        // off.
                        setLoaderContent(Pair(DailyverseState.IDLE, false))
                    }

                },
                darkcheck,
                if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) Color.Black else Color.White
            )
        } else {
            // key1 = true means the effect starts when this branch enters composition and is not
            // restarted by recomposition. Leaving for the offline branch and coming back starts it
            // again.
            LaunchedEffect(key1 = true, block = {
                LoadDailyVerseApi(
                    mainActivity,
                    dailyverseByYearViewmodel_obj,
                    verseofthedy,
                    bibleViewModel,
                    coroutineScope
                )
            })


            // The second value of the loader pair is the loading flag; while it is true, only the
            // spinner is shown.
            if (getLoaderContent().second) {

                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            } else {

                // Shown on every non-loading path, driven by alertshowtomove, which the rows and
                // SelectedViewAlert also receive.
                alerttoast(alertshowtomove, mainActivity)
                if (getDailyversedatas().size != 0) {

                    LazyColumn() {
                        // VersItemContent returns a function that is invoked here with the item
                        // scope and the row index. So each row reads its own entry from
                        // getDailyversedatas() by that index.
                        items(getDailyversedatas().size) {
                            VersItemContent(
                                todayTimeStamp,
                                mainActivity,
                                colorweighbar,
                                alertshowtomove,
                                LoadIssueHandler,
                                coroutineScope,
                                navController,
                                darkcheck,
                                regularOrItalic
                            )(this, it)
                        }
                    }
                } else {

                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = "No data found...")
                    }

                }
            }


        }
    }

    // Placed outside the Column, so the alert draws on top of the whole screen. It receives
    // regularOrItalic as well as the font and message.
    if (regularOrItalic.value.first != null && regularOrItalic.value.second != null) {
        val fontfamily = regularOrItalic.value.first
        val message = regularOrItalic.value.second

        // Null parts are replaced with "" and 0 here, but the check above ensures neither is null
        // when this runs.
        SelectedViewAlert(
            colorweighbar,
            message ?: "",
            fontfamily ?: 0,
            mainActivity,
            alertshowtomove,
            LoadIssueHandler,
            coroutineScope,
            navController,
            darkcheck,
            regularOrItalic
        )
    }


    // Mirrors the arrow logic with two differences. It compares screenBackHandler with the literal
    // strings "Menu" and "themeSixHomeScreen" rather than Screen routes. Theme 2 also has no
    // themesixhomeScreen case here, so it goes home in that situation.
    BackHandler {
        if (customShare.targetState) {

            customShare.targetState = false
        } else {
            if (utils.APPTHEME == 2) {
                if (utils.screenBackHandler == "Menu") {
                    navController.navigate(Screen.menu.route)

                } else {
                    navController.navigateBackToHomeScreen()
                }
            } else if (utils.APPTHEME == 6) {
                if (utils.screenBackHandler == "themeSixHomeScreen") {
                    navController.navigate(Screen.themesixhomeScreen.route)

                } else {
                    navController.navigateBackToHomeScreen()
                }
            } else if (utils.APPTHEME == 4) {
                if (utils.screenBackHandler == "Menu") {
                    navController.navigate(Screen.hambarMenuScreen.route)
                } else {
                    navController.navigateBackToHomeScreen()
                }
            } else {
                navController.navigateBackToHomeScreen()
            }
        }

    }

}

/**
 * Returns a new list with size copies of "red"; for example, size 3 gives ["red", "red", "red"].
 */
fun getStarteffects(size: Int): ArrayList<String> {
    var listEffects = ArrayList<String>()

    // 0..size.dec() runs size times. For size 0 the range is 0..-1, which is empty, and any
    // negative size also gives an empty list.
    for (i in 0..size.dec()) {

        listEffects.add("red")

    }

    return listEffects


}
