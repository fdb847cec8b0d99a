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
// PENDING media import com.velrovan.thaiholybible.navigation.navigationScreen.wallpaperScreen
import com.velrovan.thaiholybible.view.AppUpdate
import com.velrovan.thaiholybible.view.AppUpdateDesgin
import com.velrovan.thaiholybible.view.DebugAdInspectorUI
import com.velrovan.thaiholybible.view.NotificationPermissionFlow
import com.velrovan.thaiholybible.view.home.TimerViewModel
import com.velrovan.thaiholybible.view.home.darkmode
import com.velrovan.thaiholybible.view.home.theme
import com.velrovan.thaiholybible.view.isblockedScreen
import com.velrovan.thaiholybible.view.utils
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shared across screens. It stays null until something assigns it, so every reader has to handle
 * null.
 */
var timerViewModel: TimerViewModel? = null

/**
 * These are top-level Compose state, so any composable that reads them recomposes when they
 * change, wherever they are set from.
 */
var audioPlayerScreenOpen by mutableStateOf(false)
var isBlockedpopup by mutableStateOf(false)

 /**
  * An entry is RESUMED only when it is fully settled on screen. During a transition the current
  * entry is not RESUMED, so a second quick back tap does not pop a second screen.
  */
 val NavHostController.canGoBack: Boolean
    get() = currentBackStackEntry?.lifecycle?.currentState == Lifecycle.State.RESUMED

// Checks that the current back stack entry is not in the DESTROYED state
fun NavHostController.isNotDestroyed(): Boolean {
    // A null entry also counts as not destroyed, because null != DESTROYED. The callers therefore
    // still try to navigate when the back stack is empty.
    return currentBackStackEntry?.lifecycle?.currentState != Lifecycle.State.DESTROYED
}



/**
 * Pops only when canGoBack is true. Otherwise the call is silently ignored.
 */
fun NavHostController.navigateBack() {
    if (canGoBack) {
        popBackStack()

    }
}

/**
 * Each argument is the literal text "null", not a Kotlin null. The home screen has to treat that
 * text as "no selection". The spaces before each slash are needed to match the home route pattern.
 */
fun NavHostController.navigateBackToHomeScreen(navOptions: NavOptions = navOptions { }) {
    // navigate throws IllegalStateException when the graph is not yet set or the host is gone.
    // Both catch blocks only print the stack trace, so the call becomes a no-op.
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



/**
 * No try/catch here, unlike navigateBackToHomeScreen, so navigation errors reach the caller.
 */
fun NavHostController.navigateToHomeScreen(
    booknum: String,
    chapernum: String,
    bookname: String,
    versenum: String) {
    if (isNotDestroyed()) {
        // The spacing must match the pattern registered for home, where each segment is followed
        // by a space. For example, "1", "3", "Genesis", "5" gives "home/1 /3 /Genesis /5". Any
        // argument containing "/" would split into extra segments and fail to match.
        this.navigate(Screen.home.route + "/$booknum" + " /$chapernum" + " /$bookname" + " /$versenum")
    }
}


@Composable
fun SetUpNavigation(navController: NavHostController, mainActivity: MainActivity) {

    // Children of this Box draw in order, so the blocked screen and the update UI added later sit
    // on top of the NavHost.
    Box(){
        // Shared by AppUpdate and AppUpdateDesgin, so the check result drives the update UI.
        val isAppUpdated = remember { mutableStateOf(false) }
        // In-app update check
        AppUpdate(mainActivity, isAppUpdated)
        // App update UI
        AppUpdateDesgin(mainActivity, isAppUpdated)
        // The app always starts at splash, which decides where to go next.
        NavHost(navController = navController, startDestination = Screen.splash.route) {

            // PENDING prayer composable(Screen.miracelHome.route) {
                // PENDING prayer miracelHomeScreen(mainActivity, navController)
            // PENDING prayer }
            // PENDING prayer composable(Screen.description.route + "/{index}") {
                // PENDING prayer descriptionScreen(mainActivity, navController)
            // PENDING prayer }
            // PENDING start composable(Screen.menu.route) {
                // PENDING start menuRoute(navController, mainActivity)(this, it)
            // PENDING start }
            composable(Screen.onboard.route) {
                OnboardRoute(navController, mainActivity)(it)
            }
            // These patterns put a space before each "/{arg}". Callers must build routes with the
            // same spacing, or the destination is not found.
            // PENDING videos composable(Screen.videofav.route + " /{videoimage}" + " /{id}") {
                // PENDING videos videofavScreen(mainActivity, navController)
            // PENDING videos }
            // PENDING media composable(Screen.fav.route + " /{index}") {
                // PENDING media favScreen(navController, mainActivity)
            // PENDING media }
            // PENDING start composable(Screen.hambarMenuScreen.route) {
                // PENDING start MenuScreenHomeRoute(navController, mainActivity)(this, it)
            // PENDING start }
            // This space placement differs from the others: the space comes after each
            // placeholder. navigateToHomeScreen and navigateBackToHomeScreen depend on this exact
            // form.
            // PENDING reading composable(Screen.home.route + "/{counter} " + "/{chap} " + "/{bookname} " + "/{versecount}") {
                // PENDING reading homeScreen(mainActivity, navController)
            // PENDING reading }
            // PENDING reading composable(Screen.search.route) {
                // PENDING reading searchScreen(mainActivity, navController)
            // PENDING reading }
            // PENDING reading composable(Screen.mylib.route) {
                // PENDING reading mylibScreen(mainActivity, navController)
            // PENDING reading }
            // PENDING dailyverse composable(Screen.daily_verse.route) {
                // PENDING dailyverse dailyVerseScreen(mainActivity, navController)
            // PENDING dailyverse }
            // PENDING media composable(Screen.quotes.route) {
                // PENDING media quotesScreen(mainActivity, navController)
            // PENDING media }
            // PENDING media composable(Screen.imageshow.route + " /{imagecategoryid} /{imagecategoryname}") {
                // PENDING media imageshowScreen(mainActivity, navController)
            // PENDING media }
            // PENDING media composable(Screen.singleimage.route + " /{index} /{value} /{id}") {
                // PENDING media singleimageScreen(mainActivity, navController)
            // PENDING media }
            // PENDING account composable(Screen.subscription.route) {
                // PENDING account subscriptionScreen(mainActivity)
            // PENDING account }

            // Registers its own destinations through a NavGraphBuilder extension, not a single
            // composable call.
            // PENDING media wallpaperScreen(navController,mainActivity)
            // PENDING videos composable(Screen.videocategory.route) {
                // PENDING videos videocategoryScreen(navController ,mainActivity)
            // PENDING videos }
            // PENDING videos composable(Screen.videoshow.route + " /{category_id} /{category_name}") {
                // PENDING videos videoshowScreen(navController ,mainActivity)
            // PENDING videos }
            // PENDING videos composable(Screen.videoplay.route + " /{index} /{video_id} /{category_name1}") {
                // PENDING videos videoplayScreen(mainActivity, navController)
            // PENDING videos }
            // PENDING account composable(Screen.feedback.route + "/{screenName}") {
                // PENDING account feedbackScreen(navController, mainActivity)
            // PENDING account }
            // PENDING account composable(Screen.AboutUs.route) {
                // PENDING account aboutUsScreen(navController, mainActivity)
            // PENDING account }
            // PENDING media composable(Screen.wallapaperfav.route + " /{index}") {
                // PENDING media wallapaperfavScreen(navController, mainActivity)
            // PENDING media }
            composable(Screen.splash.route) {
                SplashScreenContent(navController, mainActivity)(this, it)
            }

            // PENDING account composable(Screen.termsandCondition.route) {
                // PENDING account termsandConditionScreen(navController, mainActivity)
            // PENDING account }
            // PENDING account composable(Screen.privacy.route) {
                // PENDING account privacyScreen(navController, mainActivity)
            // PENDING account }

            // PENDING reading composable(Screen.CalendarScreen.route) {
                // PENDING reading calendarScreen(mainActivity, navController)
            // PENDING reading }
            // PENDING media composable(Screen.quotesImagecategory.route + " /{index} /{booknum} /{chapternum}") {
                // PENDING media quotesImagecategoryScreen(mainActivity, navController)
            // PENDING media }

            // PENDING media composable(Screen.quotesImage.route + " /{imagecategoryid} /{imagecategoryname} /{index} /{indextext} /{booknum} /{chapternum}") {
                // PENDING media quotesImageScreen(mainActivity, navController)
            // PENDING media }
            // PENDING media composable(Screen.Imageeditor.route + " /{index} /{indextext} /{booknum} /{chapternum}") {
                // PENDING media imageeditorScreen(navController, mainActivity)
            // PENDING media }
            // PENDING media composable(Screen.textquoteseditor.route + " /{imagecategoryid} /{imagecategoryname} /{index}") {
                // PENDING media textquoteseditorScreen(mainActivity, navController)
            // PENDING media }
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

            // PENDING reading composable(Screen.themesixhomeScreen.route) {
                // PENDING reading themesixhomeScreen(mainActivity, navController)
            // PENDING reading }

            // PENDING account composable(Screen.settingMenuprivacyandterms.route) {
                // PENDING account settingMenuprivacyandtermsScreen(mainActivity, navController)
            // PENDING account }
            // PENDING account composable(Screen.talktosupport.route) {
                // PENDING account talktosupportScreen(mainActivity, navController)
            // PENDING account }
            composable(Screen.alarmHomeScreen.route) {
                AlarmHomeRoute(mainActivity, navController)(it)
            }
            composable(Screen.alarmEditScreen.route) {
                AlarmEditRoute(mainActivity, navController)(it)
            }
            composable(Screen.alarmTriggerScreen.route) {
                AlarmTriggerRoute(mainActivity, navController)(it)
            }
            // PENDING compare composable(Screen.versecompare.route) {
                // PENDING compare versecompareScreen(mainActivity, navController)
            // PENDING compare }
            // PENDING compare composable(Screen.bibleListScreen.route) {
                // PENDING compare bibleListScreen(mainActivity, navController)
            // PENDING compare }

            // PENDING account composable(Screen.newSettingScreen.route) {
                // PENDING account newSettingScreen(mainActivity, navController)
            // PENDING account }
            // PENDING reading composable(Screen.themeColorSelectScreen.route) {
                // PENDING reading themeColorSelectScreen(mainActivity, navController)
            // PENDING reading }
            // PENDING dailyverse composable(Screen.notificationScreen.route) {
                // PENDING dailyverse notificationScreen(mainActivity, navController)
            // PENDING dailyverse }
            // PENDING account composable(Screen.rateusscreen.route) {
                // PENDING account rateusscreen(mainActivity, navController)
            // PENDING account }
            // PENDING reading composable(Screen.fontDecorationScreen.route) {
                // PENDING reading fontDecorationScreen(mainActivity, navController)
            // PENDING reading }

            // PENDING account composable(Screen.resetScreen.route) {
                // PENDING account resetScreen(mainActivity, navController)

            // PENDING account }
            // PENDING stories composable(Screen.bibleStoryHomeScreen.route) {
                // PENDING stories bibleStoryHomeScreen(navController, mainActivity)
            // PENDING stories }

            // PENDING stories composable(Screen.bibleStorySearchScreen.route) {
                // PENDING stories bibleStorySearchScreen(mainActivity, navController)
            // PENDING stories }

            // PENDING stories composable(Screen.biblestory_mylibrary.route) {
                // PENDING stories biblestoryMylibraryScreen(mainActivity, navController)
            // PENDING stories }

            // PENDING stories composable(Screen.search_page.route + "/{qid}"+"/{index}") {
                // PENDING stories searchPageScreen(mainActivity, navController)
            // PENDING stories }

            // The five path arguments are positional. Every navigate call must supply all of them
            // in this order.
            // PENDING stories composable(Screen.detailScreen.route + "/{qid}" + "/{index}"+"/{is_sub_category_avalilable}/{subcatindex}/{question_version}") {
                // PENDING stories detailScreen(mainActivity, navController)
            // PENDING stories }

            // PENDING reading composable(Screen.markasListscreen.route + "/{index}") {
                // PENDING reading markasListscreen(mainActivity, navController)
            // PENDING reading }

            // PENDING church composable(Screen.nearbychurchDescriptionFromMyLib.route) {
                // PENDING church nearbychurchDescriptionFromMyLibScreen(mainActivity, navController)
            // PENDING church }

            // PENDING church composable(Screen.fHomeScreen.route) {
                // PENDING church fHomeScreen(navController, mainActivity)
            // PENDING church }

            // PENDING stories composable(Screen.description_page.route) {
                // PENDING stories descriptionPageScreen(mainActivity, navController)
            // PENDING stories }

            // PENDING account composable(Screen.loginscreen.route) {
                // PENDING account loginscreen(mainActivity, navController)
            // PENDING account }

            // PENDING account composable(Screen.AppActivity.route) {
                // PENDING account appActivityScreen(mainActivity, navController)
            // PENDING account }
            // PENDING account composable(Screen.Donation.route) {
                // PENDING account donationScreen(mainActivity, navController)
            // PENDING account }
            // PENDING stories composable(Screen.bibleproductCategoryScreen.route) {
                // PENDING stories bibleproductCategoryScreen(navController)
            // PENDING stories }



            // PENDING stories composable(Screen.bibleProductFavourite.route) {
                // PENDING stories bibleProductFavouriteScreen(navController)

            // PENDING stories }
            // PENDING stories composable(Screen.bibleProductFavouriteDetailsScreen.route) {
                // PENDING stories bibleProductFavouriteDetailsScreen(navController)

            // PENDING stories }
            // PENDING stories composable(Screen.bibleProductDetailScreen.route) {
                // PENDING stories bibleProductDetailScreen(navController)

            // PENDING stories }

            // PENDING prayer composable(Screen.Praises_homeScreen.route) {
                // PENDING prayer praisesHomeScreen(mainActivity, navController)
            // PENDING prayer }
            // PENDING prayer composable(Screen.ParisesList.route) {
                // PENDING prayer parisesListScreen(mainActivity, navController)
            // PENDING prayer }


            // PENDING dailyverse composable(Screen.NotificationHistory.route) {
                // PENDING dailyverse notificationHistoryScreen(mainActivity, navController)
            // PENDING dailyverse }
            // PENDING media composable(Screen.popularverse_category.route) {
                // PENDING media popularverseCategoryScreen(mainActivity, navController)
            // PENDING media }
            // PENDING media composable(Screen.popularverse.route + "/{category}/{categoryname}") {
                // PENDING media popularverseScreen(mainActivity, navController)
            // PENDING media }

            // PENDING prayer composable(Screen.commentview.route + "/{booknum}/{chapternum}/{versenum}") {
                // PENDING prayer commentviewScreen(mainActivity, navController)
            // PENDING prayer }

            // PENDING prayer composable(Screen.Requestview.route) {
                // PENDING prayer requestviewScreen(mainActivity, navController)
            // PENDING prayer }
            // Twelve positional path arguments. A missing or reordered one makes the route
            // unmatched, and text containing "/" breaks the match.
            // PENDING prayer composable(Screen.PrayerDetailview
                    // PENDING prayer .route + "/{name}"+"/{post_id}"
                    // PENDING prayer +"/{time_of_post_status}/{count_of_amen}/{count_of_praying}/{count_of_command}"
                    // PENDING prayer +"/{post_text}/{tags_ids}/{user_id}/{edit_status}/{index}/{fromprayerreq}") {
                // PENDING prayer prayerDetailviewScreen(mainActivity, navController)
            // PENDING prayer }

            // PENDING prayer composable(Screen.MyPrayer.route) {
                // PENDING prayer myPrayerScreen(mainActivity, navController)
            // PENDING prayer }
            // PENDING prayer composable(Screen.Comment.route) {
                // PENDING prayer commentScreen(mainActivity, navController)
            // PENDING prayer }
        }
        // The permission prompt is kept out of composition while the blocked screen shows, so it
        // cannot appear over it.
        if (!isBlockedpopup) {
            NotificationPermissionFlow(mainActivity = mainActivity)
        }
        // Animated blocked-app screen
        audioPlayerScreenAnimation(mainActivity, isBlockedpopup) {
            isblockedScreen(mainActivity)
        }

        // The scope is tied to this composable, so a launched check is cancelled if
        // SetUpNavigation leaves composition.
        val coroutineScope = rememberCoroutineScope()
        // This is called directly in the composable body, so it runs again on each recomposition
        // of this Box.
        subScriptionvalidationCheck(mainActivity, coroutineScope)
       val applicationContext = mainActivity.applicationContext
       DebugAdInspectorUI(applicationContext)
    }

}


// Disables the subscription flag once its stored validity time has passed
fun subScriptionvalidationCheck(mainActivity: MainActivity, scope: CoroutineScope) {
    // Runs on Dispatchers.IO so the preference read and write stay off the main thread.
    val job = scope.launch(Dispatchers.IO) {
        val user_valid_date = utils.sharedHelper.getLong(mainActivity, "subcribtion_valid")
        // The stored value is compared as epoch milliseconds. Any time earlier than now turns the
        // subscription flag off. A valid time is never turned back on here.
        if(user_valid_date < Calendar.getInstance().timeInMillis){
            utils.sharedHelper.putBoolean(mainActivity, utils.subscriptionEnable, false)
        }
    }
    // launch has already started the coroutine, so this call does not restart it.
    job.start()
    if (job.isCompleted) {
        job.cancel()
    }
}


/**
 * Does nothing while the blocked screen is shown, leaving the status bar as it is.
 */
fun statusBarChange(mainActivity: MainActivity){
    if (!isBlockedpopup){
        val window = mainActivity.window
        // The !! throws if the stored theme is null. An empty string instead falls through to the
        // default colour.
        var savedTheme = utils.sharedHelper.getString(mainActivity, utils.theme)!!
        // Dark mode takes priority and gives black. Otherwise theme.value must be a string
        // Color.parseColor accepts, such as "#RRGGBB", or parseColor throws
        // IllegalArgumentException.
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
    // The offset lambdas return the full content height, so the content enters from below the
    // bottom edge and leaves the same way. It fades at the same time.
    androidx.compose.animation.AnimatedVisibility(
        visible = visible,
        enter = fadeIn() + slideInVertically(initialOffsetY = { it }),
        exit = fadeOut() + slideOutVertically(targetOffsetY = { it }),
    ) {
        content()
    }
}
