/*
 * Exercises the shop screens against the test backend by navigating straight to their routes.
 * fresh resets the shop's top-level state, which outlives each activity: API state, one-time flag,
 * lists, pager indices, next-page key and share sheet. open starts the app, waits for a non-zero
 * PRODUCT_APP_ID, runs an optional step, then navigates. WebView content is read through
 * Robolectric shadows, and shot advances the Compose clock and the main looper together before
 * capturing.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import backend.Backend
import com.velrovan.thaiholybible.Entity.roomEntity.DbviewmodelProduct
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.ScreenTestBase
import com.velrovan.thaiholybible.view.bitmaptest
import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The Bible shop, opened by its route (no menu tile reaches it in this build): categories, products, favourites. */
class ProductsTest : ScreenTestBase("products", substring = false, looperMoves = true) {
    @Before
    fun fresh() {
        compose.mainClock.autoAdvance = false
        productAPiState = PRODUCTAPISTATE.INIT
        OneTimeApiHit = 0
        productContentList.clear()
        productCategoryList.clear()
        productContent.value = emptyList()
        pagerState.value = 0
        indexProduct.value = 0
        stateProduct.value = 0
        // Empty until a page is fetched; afterwards it holds the last id of the page, and "0" once
        // no page is left.
        utils.PRODUCTNEXTPAGEKEY_TEST = ""
        customShare.targetState = false
    }

    private fun count(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().size

    private fun open(to: String = Screen.bibleproductCategoryScreen.route, first: () -> Unit = {}) {
        startApp()
        // the splash has stored the config (the shop's app id)
        until { utils.sharedHelper.getInt(app, "PRODUCT_APP_ID") != 0 }
        // first runs once the config is stored and before the shop opens, so a stopped backend
        // fails only the shop's own calls.
        first()
        compose.runOnIdle { utils.navControllerrs!!.navigate(to) }
    }

    // the page that the screen's WebView shows, as text
    private fun page(): String {
        var html: String? = null
        fun find(v: View) {
            if (v is WebView) shadowOf(v).let { w ->
                html = w.lastLoadDataWithBaseURL?.data ?: w.lastLoadedUrl?.let { Uri.decode(it.substringAfter(",")) } ?: html
            }
            if (v is ViewGroup) (0 until v.childCount).forEach { find(v.getChildAt(it)) }
        }
        scenario.onActivity { find(it.window.decorView) }
        return html.orEmpty()
    }

    // the screen settled for a second first
    override fun shot(name: String) {
        // 20 steps of 50 ms make one second, moving the Compose clock and the main looper together
        // so animations and posted work both settle.
        repeat(20) { compose.mainClock.advanceTimeBy(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        super.shot(name)
    }

    private fun openShop() {
        open()
        // The first product's name marks the first page as loaded.
        until { shown("KJV Bible leather") }
    }

    @Test
    fun categoriesAndTheirProductsAreListed() {
        openShop()
        assertTrue(shown("Bibles") && shown("Books") && shown("Study Bible"))
        // Daily devotional belongs to Books, so it only appears once that category is chosen.
        assertFalse(shown("Daily devotional"))
        compose.onNodeWithText("Books").performClick()
        until { shown("Daily devotional") && shown("Bible atlas") }
        shot("shop")
        // the products listed are kept on the device
        assertEquals(listOf("501", "502", "503", "504", "505", "506", "601", "602"),
            DbviewmodelProduct(app).selectAll().map { it.product_id })
    }

    @Test
    fun theShopWithTheBackendDownShowsNoData() {
        open { Backend.stop() }
        // the categories' call fails, then the products' call: the spinner ends on "No data found"
        until { productAPiState == PRODUCTAPISTATE.EXIT && shown(app.getString(R.string.label_No_data_found)) }
        assertFalse(shown("Bibles"))
        assertTrue(productContentList.isEmpty())
    }

    @Test
    fun aProductsDetailAndTheNextOne() {
        openShop()
        compose.onNodeWithText("Large print KJV").performClick()
        // The counter gives the position among six products; Large print KJV is the second.
        until { route() == Screen.bibleProductDetailScreen.route && shown("Large print Bible") && shown("2 / 6") }
        until { page().contains("Easy to read large print edition.") }
        shot("detail")
        // Index 1 of the "Arrow Icon" nodes is the forward arrow, moving from 2 / 6 to 3 / 6.
        compose.onAllNodesWithContentDescription("Arrow Icon")[1].performClick()
        until { shown("Pocket New Testament") && shown("3 / 6") }
    }

    @Test
    fun aFavouriteIsInTheFavourites() {
        openShop()
        compose.onNodeWithText("Study Bible").performClick()
        until { shown("4 / 6") }
        compose.onNodeWithContentDescription("favourite").performClick()
        // favornot("504") turning true shows the tap reached the database.
        until { DbviewmodelProduct(app).favornot("504") }
        assertEquals(listOf("504"), DbviewmodelProduct(app).favouriteContent(true).map { it.product_id })
        compose.runOnIdle { utils.navControllerrs!!.navigate(Screen.bibleProductFavourite.route) }
        until { route() == Screen.bibleProductFavourite.route && count("Study Bible") == 1 }
        shot("favourites")
        assertFalse(shown("Large print Bible"))
        // the favourite's detail: its description, and "Buy Now" opens its link
        compose.onNodeWithText("Study Bible").performClick()
        until { route() == Screen.bibleProductFavouriteDetailsScreen.route && shown("Buy Now") }
        until { page().contains("With notes, maps and a concordance.") }
        shot("favourite-detail")
        compose.onNodeWithText("Buy Now").performClick()
        // Buy Now starts an activity whose data is the product's link.
        scenario.onActivity { assertEquals("https://shop.example/product/504", shadowOf(it).nextStartedActivity.dataString) }
    }

    @Test
    fun aProductIsSharedWithItsPicture() {
        openShop()
        compose.onNodeWithText("KJV Bible leather").performClick()
        until { shown("1 / 6") }
        compose.onNodeWithContentDescription("share").performClick()
        // Waits for the share sheet and a single Share label, so the tap below hits exactly one
        // node.
        until { customShare.targetState && count(app.getString(R.string.daily_verse_share)) == 1 }
        assertTrue(bitmaptest != null)
        compose.onNodeWithText(app.getString(R.string.daily_verse_share)).performClick()
        lateinit var sent: Intent
        // The started activity carries the ACTION_SEND intent in its EXTRA_INTENT extra.
        scenario.onActivity { sent = shadowOf(it).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT)!! }
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("image/*", sent.type)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://shop.example/product/501"))
    }

    @Test
    fun theProductsComeAPageAtATimeWithoutThoseKept() {
        openShop()
        // the first page of six, then the seventh, then no more pages
        assertEquals("506", utils.PRODUCTNEXTPAGEKEY_TEST)
        compose.runOnIdle { productApiCall(productViewmodel(), productApiviewmodelOf(), 0) }
        // The second page brings only 507 and sets the key to "0": no further page.
        until { utils.PRODUCTNEXTPAGEKEY_TEST == "0" }
        assertEquals(7, productContentList.size)
        assertEquals("507", DbviewmodelProduct(app).selectAll().last().product_id)
        // A third call with key "0" leaves seven products shown, and getAllProductId still counts
        // seven, so no row was stored twice.
        compose.runOnIdle { productApiCall(productViewmodel(), productApiviewmodelOf(), 0) }
        until { productContent.value.size == 7 }
        assertEquals(7, DbviewmodelProduct(app).getAllProductId().size)
    }

    private fun productApiviewmodelOf() =
        com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.productApiviewmodel(app)
}
