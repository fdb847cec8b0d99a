/*
 * Builds the app's single navigation graph and the extension helpers that move between its
 * destinations. SetUpNavigation stacks several layers inside one Box: the in-app update check, a
 * NavHost that starts at the splash route and maps Screen route patterns to their route content,
 * and overlays for notification permission, the blocked-app screen and the ad inspector. The home
 * helpers build paths that must match the spacing of the home pattern exactly. Both home helpers
 * check that the back stack entry is not destroyed before navigating. The top-level isBlockedpopup
 * state is shared across these parts: it shows the blocked overlay and suppresses both the
 * permission flow and status bar recoloring.
 */
package com.velrovan.thaiholybible.navigation

import android.graphics.Color
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navOptions
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.navigation.navigationScreen.wallpaperScreen
import com.velrovan.thaiholybible.view.AppUpdate
import com.velrovan.thaiholybible.view.PrayerRequest.Comment
import com.velrovan.thaiholybible.view.PrayerRequest.MyPrayer
import com.velrovan.thaiholybible.view.PrayerRequest.PrayerRequestEditView
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.artistScreen
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.musicPlayerHome
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.queueScreen
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.showMoreScreen
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.songListScreen
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.songsearchScreen
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.userdefineSongList
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.userdefineplayListView
import com.velrovan.thaiholybible.view.AppUpdateDesgin
import com.velrovan.thaiholybible.view.DebugAdInspectorUI
import com.velrovan.thaiholybible.view.NotificationPermissionFlow
import com.velrovan.thaiholybible.view.home.TimerViewModel
import com.velrovan.thaiholybible.view.home.darkmode
import com.velrovan.thaiholybible.view.home.theme
import com.velrovan.thaiholybible.view.isblockedScreen
import com.velrovan.thaiholybible.view.fontDecorationScreen
import com.velrovan.thaiholybible.view.themeColorSelectScreen
import com.velrovan.thaiholybible.view.utils
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Starts as null and nothing in this file assigns it, so any reader must handle null.
 */
var timerViewModel: TimerViewModel? = null

/**
 * Top-level Compose state backed by mutableStateOf, so any composable that reads it recomposes
 * when it changes, whichever screen sets it.
 */
var audioPlayerScreenOpen by mutableStateOf(false)
/**
 * When true, SetUpNavigation shows the blocked-app overlay and skips NotificationPermissionFlow,
 * and statusBarChange leaves the status bar color alone.
 */
var isBlockedpopup by mutableStateOf(false)

 /**
  * True only when the top entry is RESUMED. While a navigation transition is still running the
  * entry sits below RESUMED, so a back request then is ignored instead of popping a second entry.
  * A null entry gives false.
  */
 val NavHostController.canGoBack: Boolean
    get() = currentBackStackEntry?.lifecycle?.currentState == Lifecycle.State.RESUMED

// Checks that the current back stack entry is not in the DESTROYED state
fun NavHostController.isNotDestroyed(): Boolean {
    // With no current entry the safe call yields null, and null is not DESTROYED, so this returns
    // true on an empty back stack.
    return currentBackStackEntry?.lifecycle?.currentState != Lifecycle.State.DESTROYED
}



/**
 * Pops one entry only when canGoBack holds and otherwise does nothing, so repeated back taps
 * during a transition pop at most once.
 */
fun NavHostController.navigateBack() {
    if (canGoBack) {
        popBackStack()

    }
}

/**
 * Sends the literal text "null" for all four home arguments, so the home destination receives the
 * string "null", not a Kotlin null. The default navOptions {} adds no options. Both catch clauses
 * only print the trace, so a failed navigation leaves the user on the current screen.
 */
fun NavHostController.navigateBackToHomeScreen(navOptions: NavOptions = navOptions { }) {
    try {
        if (isNotDestroyed()) {
            this.navigate(Screen.home.route + "/null /null /null /null", navOptions)
        }
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }

}



fun NavHostController.navigateToHomeScreen(
    booknum: String,
    chapernum: String,
    bookname: String,
    versenum: String) {
    if (isNotDestroyed()) {
        // The space before each slash mirrors the home pattern, which puts a space after each
        // placeholder. For book 1, chapter 3, name Ruth and verse 0 this yields the home route
        // followed by "/1 /3 /Ruth /0". Unlike navigateBackToHomeScreen, exceptions from navigate
        // are not caught here.
        this.navigate(Screen.home.route + "/$booknum" + " /$chapernum" + " /$bookname" + " /$versenum")
    }
}


/**
 * Box children are drawn in order, so the NavHost sits underneath and the permission flow, the
 * blocked overlay and the ad inspector are layered above whatever screen is showing.
 */
@Composable
fun SetUpNavigation(navController: NavHostController, mainActivity: MainActivity) {

    Box(){
        // One remembered state object is passed to both AppUpdate and AppUpdateDesgin, so they
        // share a single value that survives recomposition.
        val isAppUpdated = remember { mutableStateOf(false) }
        // In-app update check
        AppUpdate(mainActivity, isAppUpdated)
        // App update UI
        AppUpdateDesgin(mainActivity, isAppUpdated)
        // Splash is the start destination. Most entries call a route factory that returns a lambda
        // and invoke it with this (the AnimatedContentScope) and the NavBackStackEntry; a few
        // invoke it with the entry alone.
        NavHost(navController = navController, startDestination = Screen.splash.route) {

            composable(Screen.miracelHome.route) {
                MiraclePrayerHomeRoute(mainActivity, navController)(this, it)
            }
            composable(Screen.description.route + "/{index}") {
                MiraclePrayerDescriptionContent(mainActivity, navController)(this, it)
            }
            composable(Screen.menu.route) {
                menuRoute(navController, mainActivity)(this, it)
            }
            composable(Screen.onboard.route) {
                OnboardRoute(navController, mainActivity)(it)
            }
            // Here the factory result is passed directly as content, so favVideoPlayRoute runs
            // while the graph is being built rather than inside the destination's composition. The
            // pattern has a space before each slash, and callers must build paths that match it.
            composable(Screen.videofav.route + " /{videoimage}" + " /{id}", content = favVideoPlayRoute(mainActivity, navController))
            composable(Screen.fav.route + " /{index}") {
                FavouriteRoute(navController, mainActivity)(it)
            }
            composable(Screen.hambarMenuScreen.route) {
                MenuScreenHomeRoute(navController, mainActivity)(this, it)
            }
            // Each placeholder is followed by a space, which navigateToHomeScreen and
            // navigateBackToHomeScreen reproduce. A path with any other spacing will not match
            // this destination.
            composable(Screen.home.route + "/{counter} " + "/{chap} " + "/{bookname} " + "/{versecount}") {
                HomeRoute(mainActivity, navController)(it)
            }
            composable(Screen.search.route) {
                searchScreen(mainActivity, navController)
            }
            composable(Screen.mylib.route) {
                MyLibraryRoute(mainActivity, navController)(this, it)
            }
            composable(Screen.daily_verse.route) {
                DailyVerseRoute(mainActivity, navController)(this, it)
            }
            composable(Screen.quotes.route) {
                QuotesRoute(mainActivity, navController)(this, it)
            }
            composable(Screen.imageshow.route + " /{imagecategoryid} /{imagecategoryname}") {
                CategoryImagesRoute(mainActivity, navController)(this, it)
            }
            composable(Screen.singleimage.route + " /{index} /{value} /{id}") {
                SingleImageRoute(mainActivity, navController)(this, it)
            }
            composable(Screen.subscription.route) {
                SubscriptionRoute(mainActivity)(this, it)
            }

            // Called inside the graph builder, so whatever destinations it adds belong to this
            // same NavHost.
            wallpaperScreen(navController,mainActivity)
            composable(Screen.videocategory.route) {
                VideoCategoryRoute(navController ,mainActivity)(this, it)
            }
            composable(Screen.videoshow.route + " /{category_id} /{category_name}") {
                CategoryVideosRoute(navController ,mainActivity)(this, it)
            }
            composable(Screen.videoplay.route + " /{index} /{video_id} /{category_name1}") {
                VideoPlayRoute(mainActivity, navController)(this, it)
            }
            composable(Screen.feedback.route + "/{screenName}") {
                FeedbackScreenContent(navController, mainActivity)(this, it)
            }
            composable(Screen.AboutUs.route) {
                AboutUsScreenContent(navController, mainActivity)(this, it)
            }
            composable(Screen.wallapaperfav.route + " /{index}") {
                WallpaperFavouriteScreenContent(navController, mainActivity)(this, it)
            }
            // This route is the startDestination named above, so it must stay registered for the
            // NavHost to start.
            composable(Screen.splash.route) {
                SplashScreenContent(navController, mainActivity)(this, it)
            }

            composable(Screen.termsandCondition.route) {
                TermsAndConditionScreenContent(navController, mainActivity)(this, it)
            }
            composable(Screen.privacy.route) {
                PrivacyPolicyScreenContent(navController, mainActivity)(this, it)
            }

            composable(Screen.CalendarScreen.route) {
                CalendarScreenContent(mainActivity, navController)(this, it)
            }
            composable(Screen.quotesImagecategory.route + " /{index} /{booknum} /{chapternum}") {
                VerseImageIndexContent(mainActivity, navController)(this, it)
            }

            composable(Screen.quotesImage.route + " /{imagecategoryid} /{imagecategoryname} /{index} /{indextext} /{booknum} /{chapternum}") {
                VerseImageIndexTextContent(mainActivity, navController)(this, it)
            }
            composable(Screen.Imageeditor.route + " /{index} /{indextext} /{booknum} /{chapternum}") {
                imageEditorRoute(navController, mainActivity)(this, it)
            }
            composable(Screen.textquoteseditor.route + " /{imagecategoryid} /{imagecategoryname} /{index}") {
                textQuotesEditorRoute(mainActivity, navController)(this, it)
            }
            composable(Screen.readingplanshome.route) {
                readingPlansHomeRoute(mainActivity, navController)(this, it)
            }
            composable(Screen.readingplansdesc.route) {
                readingPlanDescRoute(mainActivity, navController)(this, it)
            }
            composable(Screen.overAllreadingPlans.route) {
                overAllReadingPlansRoute(mainActivity, navController)(this, it)
            }
            composable(Screen.plansbycategory.route) {
                plansByCategoryRoute(mainActivity, navController)(this, it)
            }
            composable(Screen.readingplansearchScreen.route) {
                readingPlanSearchRoute(mainActivity, navController)(this, it)
            }

            composable(Screen.activePlanScreen.route) {
                activePlanRoute(mainActivity, navController)(this, it)
            }
            composable(Screen.completedPlans.route) {
                CompletedPlansRoute(mainActivity, navController)(it)
            }

            composable(Screen.themesixhomeScreen.route) {
                ThemeSixHomeRoute(mainActivity, navController)(it)
            }

            composable(Screen.settingMenuprivacyandterms.route) {
                SettingMenuPrivacyAndTermsRoute(mainActivity, navController)(it)
            }
            composable(Screen.talktosupport.route) {
                TalkToSupportRoute(mainActivity, navController)(it)
            }
            composable(Screen.alarmHomeScreen.route) {
                AlarmHomeRoute(mainActivity, navController)(it)
            }
            composable(Screen.alarmEditScreen.route) {
                AlarmEditRoute(mainActivity, navController)(it)
            }
            composable(Screen.alarmTriggerScreen.route) {
                AlarmTriggerRoute(mainActivity, navController)(it)
            }
            composable(Screen.MusicPlayerHome.route) {
                musicPlayerHome(mainActivity, navController)
            }
            composable(Screen.songsearchScreen.route) {
                songsearchScreen(mainActivity, navController)
            }
            composable(Screen.artistScreen.route) {
                artistScreen(mainActivity, navController)
            }
            composable(Screen.songListScreen.route) {
                songListScreen(mainActivity, navController)
            }
            composable(Screen.showMoreScreen.route) {
                showMoreScreen(mainActivity, navController)
            }
            composable(Screen.queueScreen.route) {
                queueScreen(mainActivity, navController)
            }
            composable(Screen.userdefineSongList.route) {
                userdefineSongList(mainActivity, navController)
            }
            composable(Screen.userdefineplayListView.route) {
                userdefineplayListView(mainActivity, navController)
            }
            composable(Screen.versecompare.route) {
                VerseCompareRoute(mainActivity, navController)(it)
            }
            composable(Screen.bibleListScreen.route) {
                BibleListRoute(mainActivity, navController)(it)
            }

            composable(Screen.newSettingScreen.route) {
                NewSettingRoute(mainActivity, navController)(it)
            }
            composable(Screen.themeColorSelectScreen.route) {
                themeColorSelectScreen(mainActivity, navController)
            }
            composable(Screen.notificationScreen.route) {
                notificationRoute(mainActivity, navController)(this, it)
            }
            composable(Screen.rateusscreen.route) {
                rateUsRoute(mainActivity, navController)(this, it)
            }
            composable(Screen.fontDecorationScreen.route) {
                fontDecorationScreen(mainActivity, navController)
            }

            composable(Screen.resetScreen.route) {
                resetRoute(mainActivity, navController)(this, it)

            }
            // Like favVideoPlayRoute, these factories are passed directly as content and are
            // evaluated when the graph is built.
            composable(Screen.bibleStoryHomeScreen.route, content = bibleStoryHomeRoute(mainActivity, navController))

            composable(Screen.bibleStorySearchScreen.route, content = bibleStorySearchRoute(mainActivity, navController))

            composable(Screen.biblestory_mylibrary.route, content = libraryRoute(mainActivity, navController))

            // Unlike the space-separated patterns above, these patterns have no spaces between
            // segments, so their callers join arguments with bare slashes.
            composable(Screen.search_page.route + "/{qid}"+"/{index}", content = searchPageRoute(mainActivity, navController))

            composable(Screen.detailScreen.route + "/{qid}" + "/{index}"+"/{is_sub_category_avalilable}/{subcatindex}/{question_version}", content = detailRoute(mainActivity, navController))

            composable(Screen.markasListscreen.route + "/{index}") {
                MarkAsReadListRoute(mainActivity, navController).invoke(this, it)
            }

            composable(Screen.nearbychurchDescriptionFromMyLib.route) {
                nearbychurchDescriptionFromMyLibScreen(mainActivity, navController)
            }

            composable(Screen.fHomeScreen.route) {
                fHomeScreen(navController, mainActivity)
            }

            composable(Screen.description_page.route) {
                descriptionPageScreen(mainActivity, navController)
            }

            composable(Screen.loginscreen.route) {
                LoginRoute(mainActivity, navController).invoke(this, it)
            }

            composable(Screen.AppActivity.route) {
                AppActivityRoute(mainActivity, navController).invoke(this, it)
            }
            composable(Screen.Donation.route) {
                DonationRoute(mainActivity, navController).invoke(this, it)
            }
            composable(Screen.bibleproductCategoryScreen.route) {
                ProductHomeRoute(navController).invoke(this, it)
            }



            composable(Screen.bibleProductFavourite.route) {
                ProductFavouriteRoute(navController).invoke(this, it)

            }
            composable(Screen.bibleProductFavouriteDetailsScreen.route) {
                ProductFavouriteDetailRoute(navController).invoke(this, it)

            }
            composable(Screen.bibleProductDetailScreen.route) {
                ProductDetailsRoute(navController)(this, it)

            }

            composable(Screen.Praises_homeScreen.route) {
                PraisesHomeScreenRoute(mainActivity, navController)(this, it)
            }
            composable(Screen.ParisesList.route) {
                ParisesListRoute(mainActivity, navController)(this, it)
            }


            composable(Screen.NotificationHistory.route) {
                NotificationHistoryRoute(mainActivity, navController)(this, it)
            }
            composable(Screen.popularverse_category.route) {
                PopularverseCategoryRoute(mainActivity, navController)(this, it)
            }
            composable(Screen.popularverse.route + "/{category}/{categoryname}") {
                PopularverseRoute(mainActivity, navController)(this, it)
            }

            composable(Screen.commentview.route + "/{booknum}/{chapternum}/{versenum}") {
                CommentviewRoute(mainActivity, navController)(this, it)
            }

            composable(Screen.Requestview.route) {
                RequestviewRoute(mainActivity, navController)(this, it)
            }
            // This pattern has twelve path arguments. Each value fills a single segment, so a
            // caller must supply all twelve and keep slashes out of free text such as post_text,
            // or the path will not match.
            composable(Screen.PrayerDetailview
                    .route + "/{name}"+"/{post_id}"
                    +"/{time_of_post_status}/{count_of_amen}/{count_of_praying}/{count_of_command}"
                    +"/{post_text}/{tags_ids}/{user_id}/{edit_status}/{index}/{fromprayerreq}") {
                PrayerDetailviewRoute(mainActivity, navController)(it)
            }

            composable(Screen.MyPrayer.route) {
                MyPrayer(mainActivity, navController)
            }
            composable(Screen.PrayerRequestEditView.route + "/{from}/{index}") {
                // Reads only index and parses it to Int; a missing or non-numeric value becomes
                // -1. The from argument is matched by the pattern but not read here.
                PrayerRequestEditView(mainActivity, navController, it.arguments?.getString("index")?.toIntOrNull() ?: -1)
            }
            composable(Screen.Comment.route) {
                Comment(mainActivity, navController)
            }
        }
        // The permission prompt is composed only while the app is not blocked, so it cannot appear
        // over the blocked screen. It returns as soon as isBlockedpopup turns false.
        if (!isBlockedpopup) {
            NotificationPermissionFlow(mainActivity = mainActivity)
        }
        // Animated blocked-app screen
        audioPlayerScreenAnimation(mainActivity, isBlockedpopup) {
            isblockedScreen(mainActivity)
        }

        // This scope is tied to the composition, so coroutines launched in it are cancelled when
        // SetUpNavigation leaves composition.
        val coroutineScope = rememberCoroutineScope()
        // Called directly in the composable body, so a new check is launched on each recomposition
        // of SetUpNavigation, not only once.
        subScriptionvalidationCheck(mainActivity, coroutineScope)
       val applicationContext = mainActivity.applicationContext
       DebugAdInspectorUI(applicationContext)
    }

}


// Disables the subscription flag once its stored validity time has passed
fun subScriptionvalidationCheck(mainActivity: MainActivity, scope: CoroutineScope) {
    // Runs on the IO dispatcher so the shared-preference read and write stay off the main thread.
    // The stored value is compared with the current epoch milliseconds. If it is earlier (for
    // example, stored 1,000 and now 2,000), subscriptionEnable is set to false. A later expiry
    // leaves the flag untouched, so this only ever turns the subscription off.
    val job = scope.launch(Dispatchers.IO) {
        val user_valid_date = utils.sharedHelper.getLong(mainActivity, "subcribtion_valid")
        if(user_valid_date < Calendar.getInstance().timeInMillis){
            utils.sharedHelper.putBoolean(mainActivity, utils.subscriptionEnable, false)
        }
    }
    job.start()
    if (job.isCompleted) {
        job.cancel()
    }
}


/**
 * Does nothing while the blocked overlay is shown. The saved theme string is only tested for
 * emptiness. When it is non-empty, the color is black in dark mode and otherwise theme.value,
 * which must be a string Color.parseColor accepts. An empty saved theme falls back to a fixed
 * default color.
 */
fun statusBarChange(mainActivity: MainActivity){
    if (!isBlockedpopup){
        val window = mainActivity.window
        var savedTheme = utils.sharedHelper.getString(mainActivity, utils.theme)!!
        window.statusBarColor = if (savedTheme.isNotEmpty()) {
            if (darkmode.value) Color.parseColor("#000000") else Color.parseColor(theme.value)
        } else {
            Color.parseColor("#3e54af")
        }
    }

}

// Shows the content with a fade and vertical slide animation
@Composable
fun audioPlayerScreenAnimation(
    mainActivity: MainActivity,
    visible: Boolean,
    content: @Composable () -> Unit
) {
    // The offset lambdas receive the content's full height, so the content enters from one full
    // height below its final position and leaves by sliding down the same distance. For content
    // 800 px tall, the slide starts and ends at y = 800 while it fades in or out.
    androidx.compose.animation.AnimatedVisibility(
        visible = visible,
        enter = fadeIn() + slideInVertically(initialOffsetY = { it }),
        exit = fadeOut() + slideOutVertically(targetOffsetY = { it }),
    ) {
        content()
    }
}
