/*
 * End-to-end Robolectric tests of the music player. The app runs against a local Backend, and the
 * tests change its JSON data between steps. The player's state lives in top-level globals that
 * outlast a test in the same process, so start() resets them and stop() releases both players and
 * drops the database. open() launches MainActivity on its first call and then navigates through
 * the shared NavController. until() polls a condition while it drains the main looper and advances
 * the Compose test clock. The results are read straight from ExoPlayer's queue, the Room view
 * models and shared preferences.
 */
package com.velrovan.thaiholybible.view.MusicPlayer

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.SemanticsMatcher
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.userdefineplayList_viewmodel
import androidx.compose.ui.semantics.SemanticsActions
import com.velrovan.thaiholybible.navigation.audioPlayerScreenOpen
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.activity.compose.setContent
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.audioBiblePlayer
import org.robolectric.shadows.ShadowToast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.google.gson.JsonObject
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.*
import com.velrovan.thaiholybible.view.dropBibleDatabase
import com.velrovan.thaiholybible.view.saveShot
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.playlist_details_viewmodel
import org.junit.After
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import java.util.concurrent.atomic.AtomicBoolean
import com.google.android.exoplayer2.Player
import org.robolectric.annotation.Config
import androidx.compose.ui.test.ExperimentalTestApi
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.runners.MethodSorters
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The music player from the app's start: the home, search, playing, playlists; the audio Bible. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
// wide enough for the player's row of buttons (its placeholder icons are 96 dp)
@Config(qualifiers = "w560dp-h900dp")
class MusicScreensTest {
    // The screens' effects run on a dispatcher that dispatches, as the main one of a device does: with
    // the rule's default (unconfined) one, a player poll resumed after withContext(Dispatchers.IO)
    // stayed on the IO thread and ExoPlayer refused the call (wrong thread).
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(StandardTestDispatcher())

    /**
     * The application context, used for string resources, shared preferences and the Room view
     * models.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The activity is launched only by open(), so stop() closes it only if a test got that far.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun start() {
        // The Backend is started before anything is launched. stop() stops it after the players
        // are released.
        Backend.start()
        // A test of a later run resets this to 0 too, just before it revisits the home.
        indexsaver = 0
        // the player's state of an earlier test (globals)
        songUrl = ""
        songid = ""
        audioPlayerScreenOpen = false
        audioplay = false
        popupplaystatus = false
        loader = false
        queueIndex_calculate = 0
        moreAboutSong.value = false
        deleteplaylist.value = false
        openplaylistsavepop.value = false
        temppopupopen.value = false
        currentpager.value = 0
        utils.albumsmusicListget.clear()
        searchFieldValue.value = ""
        oneByOneApiCall = -2
    }

    @After
    fun stop() {
        // A test that fails before open() has no scenario to close.
        if (::scenario.isInitialized) scenario.close()
        // Both players are released and set to null, so the next test builds fresh ones. The
        // helpers below read utils.exoPlayer directly.
        audioBiblePlayer?.release()
        audioBiblePlayer = null
        utils.exoPlayer?.release()
        utils.exoPlayer = null
        Backend.stop()
        // The Room data (categories, favourites, playlists) is dropped here so it does not carry
        // over into the next test.
        dropBibleDatabase()
    }

    /**
     * This is null until the NavController exists and has a current destination.
     */
    private fun route() = utils.navControllerrs?.currentBackStackEntry?.destination?.route

    private fun until(cond: () -> Boolean) {
        // The limit is 30 s of wall-clock time, separate from the Compose test clock that the loop
        // advances.
        val end = System.currentTimeMillis() + 30_000
        while (!cond()) {
            // On a timeout, the failure message holds the current route and a dump of the unmerged
            // semantics tree.
            check(System.currentTimeMillis() < end) { "condition not met in 30 s (route ${route()})\n" + compose.onRoot(useUnmergedTree = true).printToString() }
            compose.waitForIdle()
            // Idling the main looper runs the posted work that waitForIdle alone does not reach.
            shadowOf(Looper.getMainLooper()).idle()
            // the effects' delays and resumptions wait on the test clock
            compose.mainClock.advanceTimeBy(50)
            // A short real sleep gives threads outside the main looper time to finish before the
            // next check.
            Thread.sleep(50)
        }
    }

    // a PNG of the screen in target/music/ (to look at)
    private fun shot(name: String) {
        compose.waitForIdle()
        saveShot(scenario, "music", name)
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * On the first call, the activity is launched and the test waits until a route other than the
     * splash is current. Later calls only navigate.
     */
    private fun open(screen: Screen) {
        if (!::scenario.isInitialized) {
            scenario = ActivityScenario.launch(MainActivity::class.java)
            until { route() != null && route() != Screen.splash.route }
        }
        // runOnIdle runs the navigation on the main thread once Compose is idle. Each call pushes
        // a new back-stack entry.
        compose.runOnIdle { utils.navControllerrs!!.navigate(screen.route) }
        until { route() == screen.route }
    }

    // a row's text may hold more than the name (the album, the singers)
    private fun listed(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    private fun tap(text: String) {
        // Text matching uses a substring, so a row counts even when its name sits inside a longer
        // label.
        until { listed(text) }
        compose.onAllNodes(hasText(text, substring = true)).onFirst().performClick()
    }

    // back, once the page takes it (the navigation ignores a back before the page is resumed)
    private fun back() {
        val from = route()
        until {
            // Back is pressed again on every poll until the route changes. Once one press has been
            // taken, the loop stops.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            route() != from
        }
    }

    // the player's down arrow, at its top left (it has no label)
    private fun closePlayer() {
        // The click point is in the root's pixels, so it depends on the screen size set in
        // @Config.
        compose.onRoot().performTouchInput { click(Offset(40f, 63f)) }
        until { !audioPlayerScreenOpen }
    }

    /**
     * If no item is loaded, this gives the string "null", not a null value.
     */
    private fun playing() = utils.exoPlayer?.currentMediaItem?.localConfiguration?.uri.toString()

    /**
     * The player's media ids, in playlist order. The player must already exist, because of the !!.
     */
    private fun queue() = utils.exoPlayer!!.let { p -> (0 until p.mediaItemCount).map { p.getMediaItemAt(it).mediaId } }

    private val player get() = utils.exoPlayer!!

    /**
     * Each call makes a new view model over the same Room data.
     */
    private fun songs(context: Application) = songListDetails_viewmodel(context)

    // the album Morning Light's songs (from the home)
    private fun openAlbum(song: String) {
        tap("Morning Light")
        until { route() == Screen.songListScreen.route && listed(song) }
    }

    // one of the album's songs played from its list
    private fun playFromAlbum(song: String, pauseAtEnds: Boolean = false) {
        open(Screen.MusicPlayerHome)
        until { shown("Morning Light") }
        // under Robolectric the songs play far faster than in real time: a test that looks at the
        // player between steps has it pause at the end of each song
        player.pauseAtEndOfMediaItems = pauseAtEnds
        openAlbum(song)
        tap(song)
        // The test goes on only once the player screen is open and playback has been requested.
        until { audioPlayerScreenOpen && player.playWhenReady }
    }

    private fun described(text: String) = compose.onAllNodesWithContentDescription(text).fetchSemanticsNodes().isNotEmpty()

    // the player's pause, once it shows (not while the song loads), unless the song has ended
    private fun pause() {
        until { described("pause") || !player.playWhenReady }
        if (described("pause")) compose.onNodeWithContentDescription("pause").performClick()
        // This last wait also covers a click that has not yet reached the player.
        until { !player.playWhenReady }
    }

    // the menu of a song's row (its "more" button)
    private fun moreOf(song: String) {
        // The row is the clickable node whose text holds the song name. Its first clickable child
        // is the "more" button.
        compose.onAllNodes(hasText(song, substring = true) and hasClickAction()).onFirst()
            .onChildren().filter(hasClickAction()).onFirst().performClick()
        until { moreAboutSong.value }
    }

    // the search field's text, then its keyboard's search action
    private fun search(text: String) {
        until { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // The text is replaced rather than typed, so an earlier query does not stay in the field.
        compose.onNode(hasSetTextAction()).performTextReplacement(text)
        compose.onNode(hasSetTextAction()).performImeAction()
    }

    /**
     * Each access makes a new view model over the playlists stored in Room.
     */
    private val playlists get() = userdefineplayList_viewmodel(app)

    // a song's menu: Add to playlist
    private fun addToPlaylist(song: String) {
        moreOf(song)
        compose.onNodeWithContentDescription(app.getString(R.string.add_to_playlist)).performClick()
    }

    /**
     * Flattens a semantics subtree depth-first, with the node itself first.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)

    /**
     * True if any node in the subtree has a text exactly equal to one of the given string
     * resources. A substring does not count.
     */
    private fun says(node: SemanticsNode, vararg labels: Int) = all(node).any { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> labels.any { app.getString(it) == t.text } }
    }

    // the nodes of the dialog showing now
    @OptIn(InternalComposeUiApi::class)
    private fun dialogNodes(): List<SemanticsNode> {
        // Only the latest dialog, and only while it is showing. Otherwise the result is an empty
        // list.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return emptyList()
        // Searches the dialog's view tree depth-first for the first view that is a
        // ViewRootForTest, which is the Compose host in that window.
        fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // The list is made of unmerged nodes, so the text field and the buttons can be reached one
        // by one.
        return root(dialog.window!!.decorView)?.let { all(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
    }

    // The dialog that names a new playlist, worked through its own semantics actions: under
    // Robolectric a text field in a dialog window has its window measured again on every pass, so
    // Compose never gets idle while it shows and the rule's finders (which wait for idle) hang.
    private fun nameNewPlaylist(name: String) {
        val end = System.currentTimeMillis() + 30_000
        // Unlike until(), this loop never calls waitForIdle. It only advances the clock and drains
        // the looper until a node that accepts text shows up.
        while (dialogNodes().none { SemanticsActions.SetText in it.config }) {
            check(System.currentTimeMillis() < end) { "no name dialog in 30 s" }
            compose.mainClock.advanceTimeBy(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(dialogNodes().any { says(it, R.string.give_your_playlist_name) })
        // The nodes are fetched again for each step, because setting the text changes the dialog's
        // tree.
        dialogNodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(name))
        // The confirm button is found by its label, which can read either Save or Skip.
        dialogNodes().first { SemanticsActions.OnClick in it.config && says(it, R.string.label_save, R.string.label_skip) }
            .config[SemanticsActions.OnClick].action!!()
    }

    /**
     * Category names in Room, sorted, so the check does not depend on the order they were stored
     * in.
     */
    private val categories get() = playlist_details_viewmodel(app).getAllplaylistdetails().map { it.category_name }.sorted()

    @Test
    fun theHomeKeepsTheServersCatalogueInRoomAndUpdatesItWithNewAndDeletedCategories() {
        open(Screen.MusicPlayerHome)
        // The home is ready once both names show and Room holds all three server categories.
        until { shown("Morning Light") && shown("Anna Mercer") && categories.size == 3 }
        shot("home")
        assertEquals(listOf("Hymns", "Psalms", "Worship"), categories)

        // the server adds a category and deletes one: the next visit of the home brings Room up to date
        val music = Backend.data("music").asJsonObject
        // The category is added to the live Backend data, so the next request returns it.
        music.getAsJsonArray("categories").add(JsonObject().apply {
            addProperty("app_id", "17"); addProperty("category_id", "5"); addProperty("category_name", "Carols")
            addProperty("category_description", "Songs of Christmas"); addProperty("category_image", "")
            addProperty("updated_at", 1800000000)
        })
        // Marking id 2 deleted for app 17 takes away Hymns. The list goes from Hymns, Psalms,
        // Worship to Carols, Psalms, Worship.
        music.getAsJsonObject("deleted").getAsJsonObject("17").getAsJsonArray("category_deleted_ids").add("2")
        // The counter is reset and the home popped off the stack, so the next open() builds the
        // home anew and it fetches the catalogue again.
        indexsaver = 0
        compose.runOnIdle { utils.navControllerrs!!.popBackStack() }
        open(Screen.MusicPlayerHome)
        until { categories == listOf("Carols", "Psalms", "Worship") }
    }

    @Test
    fun aSongOfAnAlbumPlaysOnThePlayerWithPlayPauseNextPreviousAndSeek() {
        playFromAlbum("Grace Upon Grace", pauseAtEnds = true)
        // the song tapped plays first, then the album's other songs in the list's order
        assertEquals(listOf("2", "1", "3", "8"), queue())
        shot("player")
        pause()
        // play: the player is asked to play again
        val played = AtomicBoolean()
        player.addListener(object : Player.Listener {
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) { if (playWhenReady) played.set(true) }
        })
        until { described("play") }
        compose.onNodeWithContentDescription("play").performClick()
        until { played.get() }
        pause()
        // The queue is 2, 1, 3, 8. Whatever index was paused on, next must move exactly one step.
        val paused = player.currentMediaItemIndex
        compose.onNodeWithContentDescription("next").performClick()
        assertEquals(paused + 1, player.currentMediaItemIndex)
        // Moving to the next song also saves its id in preferences as the last one played.
        assertEquals(queue()[paused + 1], utils.sharedHelper.getString(app, utils.lastPlayerSongId))
        pause()
        val before = player.currentMediaItemIndex
        compose.onNodeWithContentDescription("previous").performClick()
        assertEquals(before - 1, player.currentMediaItemIndex)
        // The slider's value is taken in milliseconds: 1500f seeks the player to 1500 ms.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performSemanticsAction(SemanticsActions.SetProgress) { it(1500f) }
        assertEquals(1500L, player.currentPosition)
        // The name is looked up in Room from the current media id, so the queue screen is checked
        // against whichever song is actually playing.
        val name = songs(app).getAlldatasBy_songId(player.currentMediaItem!!.mediaId).song_name
        compose.onNodeWithContentDescription("queue").performClick()
        until { route() == Screen.queueScreen.route && shown(app.getString(R.string.currently_playling)) && shown(name) }
        shot("queue")
    }

    @Test
    fun aSongLeftPlayingShowsInTheFloatingPlayerAndItsAlbumUnderRecentlyPlayed() {
        // No pause at the ends here, so the song goes on after the player is closed.
        playFromAlbum("Grace Upon Grace")
        closePlayer()
        back()
        until { route() == Screen.MusicPlayerHome.route && shown(app.getString(R.string.recently_player)) }
        // the floating player: the song played, and a tap opens the player again
        until { listed("Grace Upon Grace") }
        shot("floating")
        // The floating player's row shows the song name, and tapping it reopens the full player.
        compose.onAllNodes(hasText("Grace Upon Grace", substring = true)).onFirst().performClick()
        until { audioPlayerScreenOpen }
    }

    @Test
    fun aFavouriteOfThePlayerIsListedUnderFavourites() {
        playFromAlbum("Grace Upon Grace")
        compose.onNodeWithContentDescription("favourite").performClick()
        // The favourite is checked in Room by song id: Grace Upon Grace is id 2.
        until { songs(app).getAlldatasBy_songId("2").isfavourite == 1 }
        closePlayer()
        open(Screen.userdefineplayListView)
        tap(app.getString(R.string.label_favorite))
        until { listed("Grace Upon Grace") }
        // getFavouriteSongs gives back ids, and only the one song was marked.
        assertEquals(listOf("2"), songs(app).getFavouriteSongs())
    }

    @Test
    fun searchFindsAlbumsArtistsAndSongsAndOpensAnAlbumsAndAnArtistsSongs() {
        open(Screen.songsearchScreen)
        // a harmless mistake: a search with nothing typed
        search("")
        // The empty query shows a toast, which Robolectric's shadow records.
        assertEquals(app.getString(R.string.empty_search), ShadowToast.getTextOfLatestToast())
        search("Morning")
        // albums first, then artists, then songs
        until { listed("Morning Light") && listed("Morning Has Come") && !listed("Grace Upon Grace") }
        tap("Morning Light")
        until { route() == Screen.songListScreen.route && listed("Grace Upon Grace") && listed("Sing a New Song") }
        back()
        search("Anna")
        until { route() == Screen.songsearchScreen.route && listed("Anna Mercer") }
        tap("Anna Mercer")
        until { route() == Screen.artistScreen.route && listed("Grace Upon Grace") && listed("Morning Has Come") }
        // The artist's page lists only that artist's songs.
        assertFalse(listed("Rock of Ages"))
    }

    @Test
    fun theHomesLaterRunKeepsTheRecentSearchesOfAnAlbumAndOfAnArtist() {
        open(Screen.MusicPlayerHome)
        until { shown("Morning Light") && shown("Anna Mercer") }
        open(Screen.songsearchScreen)
        search("Old")
        tap("Old Paths")
        until { route() == Screen.songListScreen.route }
        back()
        search("Anna")
        tap("Anna Mercer")
        until { route() == Screen.artistScreen.route }
        // Read back from the list saved in preferences under the RecentSearchList key, with names
        // sorted so the order of the searches does not matter.
        val recent = { utils.sharedHelper.getList_recentrlySearched(app, "RecentSearchList").map { it.name }.sorted() }
        assertEquals(listOf("Anna Mercer", "Old Paths"), recent())
        // a later run: the home checks the recent searches against the server's albums and its artists
        indexsaver = 0
        notIndatasis.clear()
        open(Screen.MusicPlayerHome)
        // The test waits until the check has recorded entries of both types it looks for. Both
        // recent searches must still be kept afterwards.
        until { notIndatasis.any { it.type == 0 } && notIndatasis.any { it.type == 2 } }
        assertEquals(listOf("Anna Mercer", "Old Paths"), recent())
    }

    @Test
    fun aPlaylistMadeFromSongMenusLosesASongRemovedAndPlaysFromThePlaylistsScreen() {
        open(Screen.MusicPlayerHome)
        until { shown("Morning Light") }
        openAlbum("Grace Upon Grace")
        addToPlaylist("Grace Upon Grace")
        tap(app.getString(R.string.create_playlist))
        // This creates the playlist Evening, holding the first song, from the song menu's dialog.
        nameNewPlaylist("Evening")
        until { !moreAboutSong.value }
        addToPlaylist("Morning Has Come")
        // The second song is added by tapping the existing playlist's name in the same menu.
        tap("Evening")
        until { !moreAboutSong.value }
        // Songs are stored in the order they were added: 2, then 1.
        assertEquals(listOf("2", "1"), playlists.getallplaylistsongs("Evening").map { it.song_id })
        open(Screen.userdefineplayListView)
        tap("Evening")
        until { route() == Screen.userdefineSongList.route && listed("Grace Upon Grace") && listed("Morning Has Come") }
        // the page's tap shield (temppopupopen, set by "Add to playlist") goes 200 ms later on the main looper
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // a song taken out: its menu's remove, then Delete in the confirm dialog
        moreOf("Grace Upon Grace")
        // Remove from playlist opens a confirm dialog, and its Delete button finishes the removal.
        compose.onNodeWithContentDescription(app.getString(R.string.removed_from_playlist)).performClick()
        tap(app.getString(R.string.label_delete))
        // The test also waits for the delete flag to clear, which means the confirm dialog has
        // closed.
        until { !listed("Grace Upon Grace") && !deleteplaylist.value }
        shot("playlist-removed")
        assertEquals(listOf("1"), playlists.getallplaylistsongs("Evening").map { it.song_id })
        // The tap shield is given the same 300 ms again before the next row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        tap("Morning Has Come")
        until { audioPlayerScreenOpen && player.playWhenReady }
        // Playing from a playlist queues only that playlist's songs: here just song 1.
        assertEquals(listOf("1"), queue())
    }
}
