/*
 * Reaches each area from the reader (the HOME route) by taps, as a returning user would.
 * startOnTheReader marks onboarding done, allows exact alarms, launches, and waits until the
 * splash has stored BibleStoryAppId. tile opens the modules sheet, scrolls to a label and taps it,
 * and back pops to HOME. The first test reads the sheet's entries from homeViewmodel and visits
 * each in order, recording where every tap lands.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Entity.roomEntity.wallpaper_favourite
import com.velrovan.thaiholybible.databases.bibleDatabase
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.ReadingScreensTestBase.Companion.HOME
import com.velrovan.thaiholybible.view.home.bookListPopup
import com.velrovan.thaiholybible.view.home.homeViewmodel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager

/** How a user reaches each area from a later run's start (the reader, theme 8), by taps alone. */
@Config(qualifiers = "w411dp-h891dp")
class WaysInTest : ScreenTestBase("waysin", looperMoves = true) {
    // a later run, once the splash has stored the package config (the sheet's tiles follow it)
    private fun startOnTheReader() {
        utils.sharedHelper.putBoolean(app, utils.onboard, true)
        // Set before launch, so the app sees exact alarms as permitted from its start.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        until { route() == HOME && !utils.sharedHelper.getString(app, "BibleStoryAppId").isNullOrEmpty() }
    }

    private fun tap(text: String) = compose.onAllNodesWithText(text).onFirst().performClick()

    // the modules sheet from the reader's top bar, then the tile named label (scrolled to)
    private fun tile(label: String) {
        compose.onAllNodesWithContentDescription("modules").onFirst().performClick()
        // The sheet counts as open once its Old Testament label is present.
        until { shown(app.getString(R.string.label_oldtestment), false) }
        // Takes the last scrollable node and the last matching text, treating them as the sheet's
        // rather than the reader's behind it.
        compose.onAllNodes(hasScrollToNodeAction()).onLast().performScrollToNode(hasText(label))
        compose.onAllNodesWithText(label).onLast().performClick()
    }

    private fun back() {
        // popBackStack(HOME, false) keeps HOME and drops every entry above it, however deep the
        // area went.
        compose.runOnIdle { utils.navControllerrs!!.popBackStack(HOME, false) }
        until { route() == HOME }
    }

    @Test
    fun everyTileOfTheModulesSheetOpensItsScreen() {
        startOnTheReader()
        shot("reader")
        compose.onAllNodesWithContentDescription("modules").onFirst().performClick()
        // Reads the view model held in the HOME back-stack entry's store, the instance the sheet's
        // list is loaded into.
        val model = ViewModelProvider(utils.navControllerrs!!.getBackStackEntry(HOME))[homeViewmodel::class.java]
        until { model.loadModuleMenuList.value.menuList.isNotEmpty() }
        shot("modules")
        val opened = model.loadModuleMenuList.value.menuList.map { entry ->
            compose.runOnIdle { model.modelbottomsheetsingleswipe = false }
            tile(entry.name)
            compose.mainClock.advanceTimeBy(1100) // the testaments' tiles open the books after 1 s
            // Either the route changed, or a testament tile opened the book list popup while
            // staying on HOME.
            until { route() != HOME || bookListPopup.targetState }
            // A popup on HOME is recorded as "books". Other routes drop everything from " /" on,
            // so "x /{id}" gives "x", and a route without it is kept whole.
            val where = if (route() == HOME) "books" else route()!!.substringBefore(" /")
            shot("tile-${entry.id}")
            // Closed by hand, since back only pops the navigation stack.
            bookListPopup.targetState = false
            back()
            where
        }
        // Fixes the sheet's order: both testament tiles give "books", and wallpaperHome is
        // compared as a literal route.
        assertEquals(listOf("books", "books", Screen.quotes.route, Screen.videocategory.route, "wallpaperHome", Screen.search.route,
            Screen.daily_verse.route, Screen.mylib.route, Screen.CalendarScreen.route, Screen.alarmHomeScreen.route,
            Screen.Requestview.route, Screen.Praises_homeScreen.route, Screen.popularverse_category.route, Screen.miracelHome.route,
            Screen.readingplanshome.route, Screen.description_page.route, Screen.bibleStoryHomeScreen.route,
            Screen.bibleproductCategoryScreen.route, Screen.newSettingScreen.route, Screen.MusicPlayerHome.route,
            Screen.quotesImage.route), opened)
    }

    // My Prayer from the prayer wall's top bar, signed in (the wall's tile of the modules sheet)
    @Test
    fun myPrayerOpensFromThePrayerWall() {
        utils.sharedHelper.putString(app, utils.USER_ID, "U1")
        // A user id and a login marker of 1 are stored before launch, so the wall starts signed
        // in.
        utils.sharedHelper.putLong(app, "CHECKACCOUNTISALREADYLOGGEDIN", 1)
        startOnTheReader()
        tile(app.getString(R.string.Prayer_request))
        until { route() == Screen.Requestview.route }
        compose.onAllNodesWithContentDescription(app.getString(R.string.My_Prayer)).onFirst().performClick()
        // Waits for both the route and a known prayer, so the list has loaded before the shot.
        until { route() == Screen.MyPrayer.route && shown("Thankful for a new job") }
        shot("myprayer")
    }

    // the plans home's search and its "View all"
    @Test
    fun planSearchAndAllPlansOpenFromThePlansHome() {
        startOnTheReader()
        tile(app.getString(R.string.reading_plan_menu))
        until { route() == Screen.readingplanshome.route && shown(app.getString(R.string.viewall)) }
        shot("plans-home")
        compose.onAllNodesWithContentDescription("search").onFirst().performClick()
        until { route() == Screen.readingplansearchScreen.route }
        shot("plan-search")
        compose.runOnIdle { utils.navControllerrs!!.popBackStack() }
        // Waits for "View all" again, so the tap lands on the plans home once it is back.
        until { route() == Screen.readingplanshome.route && shown(app.getString(R.string.viewall)) }
        tap(app.getString(R.string.viewall))
        until { route() == Screen.overAllreadingPlans.route }
        shot("all-plans")
    }

    // wallpaper favourites: the wallpapers' heart opens My Library at them, a liked one its page
    @Test
    fun wallpaperFavouritesOpenFromTheWallpapersHeart() {
        startOnTheReader()
        // Inserted before the tile is opened, so My Library has a wallpaper card to show.
        bibleDatabase.getInstance(app).wallpaperFavouriteDao().insertfavimage(wallpaper_favourite(wall_id = "501", favourite_imageurl = "", image_name = "Sunrise"))
        tile(app.getString(R.string.label_wallpapers))
        until { route() == "wallpaperHome" }
        // Index 1 of the clickable nodes with an empty content description; index 0 is the back
        // arrow.
        compose.onAllNodes(hasContentDescription("") and hasClickAction())[1].performClick() // the heart, after the back arrow
        // its card (its menu is "Delete")
        until { route() == Screen.mylib.route && compose.onAllNodesWithContentDescription("Delete").fetchSemanticsNodes().isNotEmpty() }
        // The last such node is taken as the favourite's card.
        compose.onAllNodes(hasContentDescription("") and hasClickAction()).onLast().performClick()
        // startsWith, because the favourite route carries arguments after its base.
        until { route()?.startsWith(Screen.wallapaperfav.route) == true }
        shot("wallpaper-favourites")
    }
}
