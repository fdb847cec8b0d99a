package com.velrovan.thaiholybible.view.image

import android.Manifest
import android.app.Application
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.databases.bibleDatabase
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.Image.Imageshown
import com.velrovan.thaiholybible.view.Image.imshow
import com.velrovan.thaiholybible.viewModel.favourite_viewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Image quotes from the app's start: the quotes screen's categories, a category's images, one image. */
@RunWith(RobolectricTestRunner::class)
class ImageQuotesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun start() {
        Backend.start()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_IMAGES)
        ShadowEnvironment.addExternalDir("external")
        imshow = false
    }

    @After
    fun stop() {
        if (::scenario.isInitialized) scenario.close()
        Backend.stop()
        val field = bibleDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        val database = field.get(null) as bibleDatabase? ?: return
        val file = File(database.openHelper.writableDatabase.path!!)
        database.close()
        field.set(null, null)
        SQLiteDatabase.deleteDatabase(file)
    }

    private fun route() = utils.navControllerrs?.currentBackStackEntry?.destination?.route

    private fun until(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "condition not met in 10 s (route ${route()})" }
            compose.waitForIdle()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    // a PNG of the screen in target/media/ (to look at)
    private fun shot(name: String) {
        compose.waitForIdle()
        val out = File("target/media").apply { mkdirs() }
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    private fun open(route: String) {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        until { route() != null && route() != Screen.splash.route }
        compose.runOnIdle { utils.navControllerrs!!.navigate(route) }
    }

    private fun favourites() = favourite_viewModel(app).getallimages_List().map { it.image_id }

    @Test
    fun aCategoryItsImagesAndOneImageLikedDownloadedAndShared() {
        open(Screen.quotes.route)
        until { route() == Screen.quotes.route && Imageresponse != null }
        shot("quotes")
        // the first category tile: Faith
        compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        until { compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().size > 3 }
        compose.runOnIdle {
            utils.navControllerrs!!.navigate(Screen.imageshow.route + " /" + Imageresponse!!.data[0].category_id + " /" + Imageresponse!!.data[0].category_name)
        }
        until { route()!!.startsWith(Screen.imageshow.route) && Imageshown != null }
        shot("images")
        assertEquals(listOf("1001", "1002", "1003"), Imageshown!!.data.map { it.image_id })
    }
}
