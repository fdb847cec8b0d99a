/*
 * Drives the nearby church screens through the running app against simulated GPS fixes and asserts
 * what each screen lists and where it navigates. The @Before step resets the shared utils globals
 * and fixes the device state (permission, GPS provider, network, a paused compose clock). The
 * helpers then chain: openHome feeds a location and opens the home, pick works the search
 * drop-downs, and click waits for text before tapping it. The last test skips the UI and checks
 * openingTiming against hand-built church records.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.long_lat_church.Data
import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.long_lat_church.Time
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.ScreenTestBase
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.chrchFav_viewmodel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Locale

/** The nearby church screens from the app's start: finding churches by place and by location, a church's page, favourites. */
class ChurchTest : ScreenTestBase("church", looperMoves = true) {
    /**
     * Shadow of the platform location service; the tests switch its GPS provider on and feed it
     * fixes through this handle.
     */
    private val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

    @Before
    fun device() {
        // With autoAdvance off, the compose clock moves only when the test or its helpers step it,
        // so timed effects on these screens don't run by themselves.
        compose.mainClock.autoAdvance = false
        online()
        // Fine location is granted and the GPS provider enabled before any screen opens, so the
        // screens meet a device whose position can be read.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // what an earlier test left in the app's globals
        utils.homeScreenList.clear()
        utils.homeCountryList.clear()
        utils.countryApiOneTimeCall = 0
        utils.apiLoader.value = false
        utils.searchDialogShow.value = false
        utils.country_search_value.value = ""
        utils.country_texts = "Select country"
        utils.state_texts = "Select state"
        utils.city_texts = "Select city"
    }

    /**
     * Waits for the text first, then taps the first matching node, because the same text can
     * appear in more than one node.
     */
    private fun click(text: String) {
        until { shown(text) }
        compose.onAllNodesWithText(text).onFirst().performClick()
    }

    // picks item from the search's drop-down that shows field, once that can open
    private fun pick(field: String, item: String) {
        // The drop-down is matched by its description together with the field's current text,
        // which tells the country, state and city menus apart.
        val drop = hasContentDescription("Dropdown menu") and hasAnyDescendant(hasText(field))
        until { compose.onAllNodes(drop).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(drop).performClick()
        click(item)
        // The open drop-down adds a root of its own, so waiting for a single root means the menu
        // has closed before the next pick starts.
        until { compose.onAllNodes(isRoot()).fetchSemanticsNodes().size == 1 }
    }

    // the nearby church home, as the menu opens it, with the device at (latitude, longitude)
    private fun openHome(latitude: Double, longitude: Double) {
        // The fix is stamped with the current time and handed to the shadow before the screen
        // opens.
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis()
        })
        open(Screen.description_page.route)
        // The home counts as ready only when it is on the route, its title shows and the loader
        // flag is back to false.
        until { route() == Screen.description_page.route && shown(app.getString(R.string.module_title)) && !utils.apiLoader.value }
    }

    @Test
    fun churchesNearTheDevice() {
        // The 0.0 km check holds only when the device sits where that church is in the test data,
        // and churches elsewhere must stay out of the nearby list.
        openHome(13.7281, 100.5341)
        until { shown("Grace Church Bang Rak") }
        assertTrue(shown("0.0 km"))
        assertFalse(shown("First Church of Chiang Mai") || shown("Vientiane Evangelical Church"))
    }

    @Test
    fun searchByCountryStateAndCity() {
        openHome(1.0, 1.0)
        compose.onNodeWithContentDescription("Search").performClick()
        pick("Select country", "Thailand")
        // The state menu is filled from the chosen country, so it is picked only once
        // utils.state_array has entries.
        until { utils.state_array.isNotEmpty() }
        pick("Select state", "Bangkok")
        pick("Select city", "Bang Rak")
        click("search")
        // Waiting for the loader as well as a result means the list is complete before the absent
        // church is checked.
        until { shown("Holy Light Chapel") && !utils.apiLoader.value }
        assertFalse(shown("First Church of Chiang Mai"))
        click("Grace Church Bang Rak")
        // Opening a result lands on fHomeScreen, where Somchai Prasert shows on the church's page
        // and the results list is gone.
        until { route() == Screen.fHomeScreen.route && shown("Somchai Prasert") && !shown("Holy Light Chapel") }
        shot("church-page")
        assertTrue(shown("Open today - 07:00 AM - 08:00 PM"))
    }

    @Test
    fun aFavouriteOpensFromMyLibrary() {
        openHome(13.7281, 100.5341)
        click("Grace Church Bang Rak")
        // The favourite star is the clickable node described as "image description"; the toast
        // confirms that the church was stored.
        val star = hasContentDescription("image description") and hasClickAction()
        until { compose.onAllNodes(star).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(star).performClick()
        until { ShadowToast.getTextOfLatestToast() == app.getString(R.string.label_Added_To_Favourites) }
        // Popping the back stack on the UI thread returns to the home, and "Overview" disappearing
        // shows that the church page has closed.
        compose.runOnIdle { utils.navControllerrs!!.popBackStack() }
        until { route() == Screen.description_page.route && !shown("Overview") }
        compose.onNodeWithContentDescription("Favourites").performClick()
        // In the favourites list the church shows with no distance, which tells it apart from the
        // nearby list.
        until { shown("Grace Church Bang Rak") && !shown("0.0 km") }
        click("Grace Church Bang Rak")
        until { route() == Screen.nearbychurchDescriptionFromMyLib.route && shown("Open today - 07:00 AM - 08:00 PM") }
        // The paused clock is stepped one second so the page settles before the screenshot.
        compose.mainClock.advanceTimeBy(1000)
        shot("favourite")
    }

    // a swipe across a church's page moves through its tabs, and a swipe back returns to the first
    @Test
    fun aSwipeBackReturnsToTheOverview() {
        openHome(13.7281, 100.5341)
        click("Grace Church Bang Rak")
        until { route() == Screen.fHomeScreen.route && shown("Somchai Prasert") }
        // The swipe goes over the whole root; the first tab's text disappearing shows that the
        // pager moved.
        compose.onRoot().performTouchInput { swipeRight() }
        until { !shown("Somchai Prasert") }
        compose.onRoot().performTouchInput { swipeLeft() }
        until { shown("Somchai Prasert") }
    }

    @Test
    fun searchWithoutACountryAsksForOne() {
        openHome(1.0, 1.0)
        // The search icon is awaited explicitly because this test makes no other wait after the
        // home opens.
        until { compose.onAllNodes(hasContentDescription("Search")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Search").performClick()
        click("search")
        until { ShadowToast.getTextOfLatestToast() == "Select the country" }
        // Only the toast appears: no request filled the church list.
        assertTrue(utils.homeScreenList.isEmpty())
    }

    @Test
    fun todaysHoursFollowTheChurchsWeek() {
        // Today's weekday name in English and lower case, e.g. "monday", so the week entries match
        // on whatever day the test runs.
        val today = SimpleDateFormat("EEEE", Locale.ENGLISH).format(System.currentTimeMillis()).lowercase()
        // Builds a Data record that differs only in its type, its own opening and closing times
        // and its week list, with fixed times for the other fields.
        fun church(day: String, open: String = "", close: String = "", week: List<Time> = emptyList()) = Data(
            "1", "A", "", "", "", "", "", "", "", "", "", "", "", emptyList(), emptyList(), emptyList(),
            day, open, close, "09:00 AM", "12:00 PM", "", "06:00 PM", week
        )
        utils.homeScreenList.clear()
        utils.homeScreenList.addAll(listOf(
            church("1", "07:00 AM", "08:00 PM"),
            church("1"),
            church("2", week = listOf(Time(today, "0", "", "", "1", "", ""))),
            church("2", week = listOf(Time(today, "0", "07:00 PM", "05:00 PM", "0", "11:00 AM", ""))),
            church("3"),
        ))
        // Traces the choices through openingTiming for positions 0 to 4. Type "1" with times gives
        // the range, and type "1" without times gives "Always Open". Type "2" uses today's week
        // entry: a "1" in its fifth field gives "Closed", otherwise it gives "11:00 AM , 05:00 PM
        // - 07:00 PM". Type "3" uses the fixed fields.
        assertEquals(
            listOf("07:00 AM - 08:00 PM", "Always Open", "Closed", "11:00 AM , 05:00 PM - 07:00 PM", "09:00 AM - 12:00 PM , 06:00 PM"),
            (0..4).map { openingTiming(it) }
        )
    }
}
