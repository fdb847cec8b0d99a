package com.velrovan.thaiholybible.view.MusicPlayer

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.audioBiblePlayer
import com.velrovan.thaiholybible.view.audiobible_design
import org.robolectric.shadows.ShadowToast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.google.gson.JsonObject
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.databases.bibleDatabase
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.indexsaver
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.playlist_details_viewmodel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.runners.MethodSorters
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The music player from the app's start: the home, search, playing, playlists; the audio Bible. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class MusicScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun start() {
        Backend.start()
        indexsaver = 0
    }

    @After
    fun stop() {
        if (::scenario.isInitialized) scenario.close()
        audioBiblePlayer?.release()
        audioBiblePlayer = null
        utils.exoPlayer?.release()
        utils.exoPlayer = null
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
            check(System.currentTimeMillis() < end) { "condition not met in 10 s (route ${route()})\n" + compose.onRoot(useUnmergedTree = true).printToString() }
            compose.waitForIdle()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    // a PNG of the screen in target/music/ (to look at)
    private fun shot(name: String) {
        compose.waitForIdle()
        val out = File("target/music").apply { mkdirs() }
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun open(screen: Screen) {
        if (!::scenario.isInitialized) {
            scenario = ActivityScenario.launch(MainActivity::class.java)
            until { route() != null && route() != Screen.splash.route }
        }
        compose.runOnIdle { utils.navControllerrs!!.navigate(screen.route) }
        until { route() == screen.route }
    }

    private val categories get() = playlist_details_viewmodel(app).getAllplaylistdetails().map { it.category_name }.sorted()

    @Test
    fun theHomeKeepsTheServersCatalogueInRoomAndUpdatesItWithNewAndDeletedCategories() {
        open(Screen.MusicPlayerHome)
        until { shown("Morning Light") && shown("Anna Mercer") && categories.size == 3 }
        shot("home")
        assertEquals(listOf("Hymns", "Psalms", "Worship"), categories)

        // the server adds a category and deletes one: the next visit of the home brings Room up to date
        val music = Backend.data("music").asJsonObject
        music.getAsJsonArray("categories").add(JsonObject().apply {
            addProperty("app_id", "17"); addProperty("category_id", "5"); addProperty("category_name", "Carols")
            addProperty("category_description", "Songs of Christmas"); addProperty("category_image", "")
            addProperty("updated_at", 1800000000)
        })
        music.getAsJsonObject("deleted").getAsJsonObject("17").getAsJsonArray("category_deleted_ids").add("2")
        indexsaver = 0
        compose.runOnIdle { utils.navControllerrs!!.popBackStack() }
        open(Screen.MusicPlayerHome)
        until { categories == listOf("Carols", "Psalms", "Worship") }
    }

    @Test
    fun theAudioBiblePlaysTheChapterOfTheReadingScreen() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        until { route() != null && route() != Screen.splash.route }
        val visible = mutableStateOf(true)
        scenario.onActivity { it.setContent { audiobible_design(it, mutableStateOf(0), mutableStateOf(2), visible) } }
        val uri = { audioBiblePlayer?.currentMediaItem?.localConfiguration?.uri.toString() }
        until { uri().endsWith("audio/1/3.wav") && audioBiblePlayer!!.playWhenReady }
        shot("audiobible")
        compose.onNodeWithContentDescription("pause").performClick()
        until { !audioBiblePlayer!!.playWhenReady }
        compose.onNodeWithContentDescription("play").performClick()
        until { audioBiblePlayer!!.playWhenReady }
        compose.onNodeWithContentDescription("close").performClick()
        until { !visible.value && !audioBiblePlayer!!.playWhenReady }
    }
}
