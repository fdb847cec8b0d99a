/*
 * MenuIconClick is a no-argument callback bound to one entry of a settings list. Each time it is
 * invoked it reads the entry at index and branches on its id. Depending on the id it navigates
 * through navController, flips a Compose state flag (rateUs, menuscreenToHomeLoader), or launches
 * coroutines in scope that open a sheet and move pagerState. Several branches reset top-level
 * variables or utils fields before navigating, so those values are already in place when the next
 * screen reads them.
 */
package com.velrovan.thaiholybible.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavHostController

import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.Entity.roomEntity.SettingEntity
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implementing () -> Unit lets an instance be passed directly wherever a click lambda is expected;
 * the index is fixed when the instance is created.
 */
class MenuIconClick(
    private val iconsSetting: ArrayList<SettingEntity>,
    private val index: Int,
    private val scope: CoroutineScope,
    private val mainActivity: MainActivity,

    private val menuscreenToHomeLoader: MutableState<Boolean>,
    private val navController: NavHostController,
    private val rateUs:MutableState<Boolean>,
    private val pagerState: PagerState
) : () -> Unit {

    override fun invoke() = onIconClick()

    private fun onIconClick() {
        // The entry is looked up on every click, so an index outside iconsSetting throws
        // IndexOutOfBoundsException here.
        val item = iconsSetting[index]
        // the id of a menu entry selects the screen or action it opens
        when (item.id) {
            // Ids with no branch, such as 16 or 19 to 22, fall through the when and nothing
            // happens.
            17 -> {
                adView_CollapsibleBannerAds_MiraclePrayer_Main = null
                navController.navigate(Screen.miracelHome.route)
            }

            18 -> {
                // When checkForInternet returns false, only a toast is shown and no navigation
                // takes place.
                if (checkForInternet(mainActivity)) {
                    navController.navigate(Screen.readingplanshome.route)
                } else {
                    Toast.makeText(mainActivity, "Please check internet connection", Toast.LENGTH_SHORT).show()
                }
            }

            23 -> {
                navController.navigate(Screen.description_page.route)
            }

            24 -> {
                navController.navigate(Screen.bibleStoryHomeScreen.route)
            }

            1 -> {
                // These are two separate coroutines, so opening the sheet and scrolling the pager
                // are not ordered against each other.
                scope.launch { openOldTestamentSheet() }
                scope.launch { scrollToOldTestamentPage(pagerState) }
            }

            2 -> {
                scope.launch { openNewTestamentSheet() }
                scope.launch { scrollToNewTestamentPage(pagerState) }
            }

            3 -> {
                scope.launch {
                    // Because withContext suspends, targetState is set only after
                    // loadBookListPopup has returned on Dispatchers.IO, so the popup is shown
                    // after its data is loaded.
                    withContext(Dispatchers.IO) {
                        loadBookListPopup()
                    }
                    bookListPopup_MenuScreenHome.targetState = true
                }
                // This scroll to page 0 runs in its own coroutine, concurrently with the popup
                // load above.
                scope.launch { pagerState.animateScrollToPage(0) }
            }

            4 -> {
                utils.sharedHelper.putBoolean(mainActivity, "THEMESIXHOMESCREENBOOKSHOWPOPUPONETIMESHOW", true)
                utils.sharedHelper.putBoolean(mainActivity, "onetimeshowhomescreen", true)
                // The loader flag is raised at once, and navigation follows a 500 ms delay, so the
                // loader stays visible for at least half a second; the two preference flags are
                // written before either step.
                menuscreenToHomeLoader.value = true
                scope.launch{
                    withContext(Dispatchers.IO) {
                        delay(500)
                    }
                    navController.navigateBackToHomeScreen()
                }
            }

            5 -> {
                // backpress holds a string marker for the destination screen; branches 5, 6, 7 and
                // 10 each write a different value before navigating.
                utils.backpress = "QuotesBack"

                utils.im=false
                utils.textqu=false
                navController.navigate(Screen.quotes.route)
            }

            6 -> {
                utils.backpress = "videoBack"

                utils.res=false
                navController.navigate(Screen.videocategory.route)
            }

            7 -> {
                utils.backpress = "Wallaper"

                navController.navigate(Screen.wallpapercat.route)
            }

            8 -> {
                // Resetting word to an empty TextFieldValue makes the search screen open with a
                // blank query.
                word = TextFieldValue("")
                navController.navigate(Screen.search.route)
            }

            9 -> {
                adView_CollapsibleBannerAds_DailyVerse = null
                navController.navigate(Screen.daily_verse.route)
            }

            10 -> {
                utils.backpress = "Myliberary"

                adView_CollapsibleBannerAds_My_Libarary = null
                utils.myLibraryFav_Screen = 0
                navController.navigate(Screen.mylib.route)
            }

            11 -> {

                navController.navigate(Screen.CalendarScreen.route)
            }

            12 -> {
                if (checkForInternet(mainActivity)) {
                    // "/bottomSheet" is appended to the feedback route as an extra path segment.
                    navController.navigate(Screen.feedback.route+"/bottomSheet")
                } else {
                    utils.ToastMessage(
                        mainActivity,
                        mainActivity.resources.getString(R.string.Please_check_your_internet_Connection)
                    )
                }
            }

            13 -> {
                // This only sets the rateUs state to true; nothing is navigated.
                rateUs.value = true
            }

            14 -> {
                navController.navigate(Screen.AboutUs.route)
            }

            15 -> {
                // An APPTHEME value of 2 or 4 picks its own page, and every other value, including
                // unset defaults, picks the third.
                val url = when (utils.APPTHEME) {
                    2 ->  "https://play.google.com/store/apps/developer?id=Example+Publisher+A"
                    4 -> "https://play.google.com/store/apps/developer?id=Example+Publisher+B"
                    else ->   "https://play.google.com/store/apps/developer?id=Example+Publisher+C"
                }
                try {
                    mainActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (anfe: ActivityNotFoundException) {
                    mainActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
        }
    }
}
