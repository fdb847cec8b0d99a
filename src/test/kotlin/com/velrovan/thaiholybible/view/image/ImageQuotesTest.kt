package com.velrovan.thaiholybible.view.image

import android.Manifest
import backend.Backend
import com.velrovan.thaiholybible.view.ScreenTestBase
import com.velrovan.thaiholybible.view.wallpaper.listofwallpapers
import com.velrovan.thaiholybible.view.wallpaper.wallpapercategorydatas
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.semantics.SemanticsProperties
import com.velrovan.thaiholybible.view.wallpaper.folderpath4
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.compose.ComposeNavigator
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.databases.bibleDatabase
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.Image.Imageshown
import com.velrovan.thaiholybible.view.Image.imshow
import com.velrovan.thaiholybible.view.Popularverse.popularapiinitial
import com.velrovan.thaiholybible.view.Popularverse.popularversecategoryresponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import android.provider.MediaStore
import com.velrovan.thaiholybible.Entity.roomEntity.VideoEntity
import com.velrovan.thaiholybible.Entity.roomEntity.wallpaper_favourite
import java.io.File
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollAction
import org.robolectric.annotation.Config

/** The media area from the app's start: image and text quotes, favourites, the verse editor, popular verses, wallpapers. */
class ImageQuotesTest : ScreenTestBase("media", substring = false, looperMoves = true) {
    @Before
    fun device() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_IMAGES)
        ShadowEnvironment.addExternalDir("external")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        imshow = false
        Imageshown = null
        // the grids' column count as a new process has it
        com.velrovan.thaiholybible.view.gridcellimage = 0
        com.velrovan.thaiholybible.view.TextQuotes.text = false
        com.velrovan.thaiholybible.view.TextQuotes.downloadpopup.value = false
        // the share sheet's state as a new process has it (a case that shared may leave its exit animation unfinished)
        com.velrovan.thaiholybible.view.customShare = androidx.compose.animation.core.MutableTransitionState(false)
    }

    @After
    fun forgetFiles() {
        // FileProvider keeps each authority's roots for the process: this test's temporary folders go with it
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    @Test
    fun theQuotesCategoriesAndTheImagesOfOne() {
        open(Screen.quotes.route)
        until { route() == Screen.quotes.route && Imageresponse != null }
        assertEquals(listOf("Faith", "Hope"), Imageresponse!!.data.map { it.category_name })
        // the first category, as its tile opens it
        compose.runOnIdle {
            utils.navControllerrs!!.navigate(Screen.imageshow.route + " /" + Imageresponse!!.data[0].category_id + " /" + Imageresponse!!.data[0].category_name)
        }
        until { route()!!.startsWith(Screen.imageshow.route) && Imageshown != null }
        assertEquals(listOf("1001", "1002", "1003"), Imageshown!!.data.map { it.image_id })
    }

    @Test
    fun aCategorysImagesComeOnRetryAfterTheServerWasOut() {
        startApp()
        Backend.stop()
        compose.runOnIdle { utils.navControllerrs!!.navigate(Screen.imageshow.route + " /101 /Faith") }
        // the failed request gives way to the retry panel
        until { shown(app.getString(R.string.feedbace_Retry)) }
        Backend.start()
        compose.onNodeWithText(app.getString(R.string.feedbace_Retry)).performClick()
        // the grid's cards: what can be tapped in the scrolling grid
        until { compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasScrollAction())).fetchSemanticsNodes().size == 3 }
    }

    @Test
    fun aVerseOnAChosenBackgroundInAnotherFontColourAndSizeSaved() {
        // Psalm 23:1 (0-based numbers), opened as the verse popup of the Bible opens it
        open(Screen.quotesImagecategory.route + " /0 /18 /22")
        until { route()!!.startsWith(Screen.quotesImagecategory.route) && com.velrovan.thaiholybible.view.verseeditor.verseeditorvalue.size == 3 }
        // the editor, as the background sheet opens it for the first background
        compose.runOnIdle { utils.navControllerrs!!.navigate(Screen.Imageeditor.route + " /1 /0 /18 /22") }
        until { route()!!.startsWith(Screen.Imageeditor.route) }
        compose.onNodeWithTag("verse").assertTextContains("The LORD is my shepherd", substring = true)
        compose.onNodeWithTag("font1").performScrollTo().performClick()
        compose.onNodeWithTag("colour2").performScrollTo().performClick()
        compose.onNodeWithText("A+").performScrollTo().performClick()
        compose.onNodeWithText("22").assertExists()
        shot("editor")
        compose.onNodeWithText(app.getString(R.string.label_save)).performScrollTo().performClick()
        until { shown(app.getString(R.string.label_saved_in_Gallery)) }
        // shared as a picture: the chooser over a JPEG of the verse
        compose.onNodeWithText(app.getString(R.string.label_share)).performScrollTo().performClick()
        var chooser: android.content.Intent? = null
        scenario.onActivity { chooser = shadowOf(it).nextStartedActivity }
        assertEquals("image/*", chooser!!.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!.type)
        assertEquals(true, File(app.externalCacheDir, "Image.jpg").length() > 0)
    }

    @Test
    fun aPopularVerseOfACategoryOpenedInTheBible() {
        open(Screen.popularverse_category.route)
        until { popularversecategoryresponse != null }
        assertEquals(listOf("Comfort", "Strength"), popularversecategoryresponse!!.data.map { it.category_name })
        // the first category, as its tile opens it (name, then id)
        popularapiinitial = true
        compose.runOnIdle { utils.navControllerrs!!.navigate(Screen.popularverse.route + "/Comfort/301") }
        until { shown("The LORD is my shepherd", true) }
        compose.onAllNodesWithText("The LORD is my shepherd", substring = true)[0].performClick()
        // shared: the share sheet over the verse and its place, then the chooser with that text
        compose.onNodeWithText(app.getString(R.string.label_share)).performClick()
        compose.onNodeWithText(app.getString(R.string.daily_verse_share)).performClick()
        lateinit var sent: android.content.Intent
        scenario.onActivity { sent = shadowOf(it).nextStartedActivity.getParcelableExtra(android.content.Intent.EXTRA_INTENT)!! }
        assertEquals(true, sent.getStringExtra(android.content.Intent.EXTRA_TEXT)!!.startsWith("The LORD is my shepherd; I shall not want.\n \n-Psalms 23:1"))
        // the reading screen's route (area 1) stands here as an empty destination
        val nav = utils.navControllerrs!!
        compose.runOnIdle {
            nav.graph.addDestination(ComposeNavigator.Destination(nav.navigatorProvider.getNavigator(ComposeNavigator::class.java)) {}
                .apply { route = Screen.home.route + "/{counter} /{chap} /{bookname} /{versecount}" })
        }
        compose.onNodeWithText(app.getString(R.string.label_read)).performClick()
        until { route()!!.startsWith(Screen.home.route) }
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals(listOf("18", "22", "0"), listOf("counter", "chap", "versecount").map { args.getString(it)!!.trim() })
    }

    @Test
    fun aTextQuoteLikedAndUnliked() {
        open(Screen.textquoteseditor.route + " /201 /Love /0")
        until { shown("Love is patient, love is kind.") }
        val favourites = bibleDatabase.getInstance(app).textfavouriteDao()
        compose.onAllNodesWithContentDescription("my content description")[0].performClick()
        until { favourites.checkfavertext("2001") }
        compose.onAllNodesWithContentDescription("unlike")[0].performClick()
        until { !favourites.checkfavertext("2001") }
        // liked again, the favourites' Text Quotes tab lists it
        compose.onAllNodesWithContentDescription("my content description")[0].performClick()
        until { favourites.checkfavertext("2001") }
        compose.runOnIdle { utils.navControllerrs!!.navigate(Screen.fav.route + " /1") }
        compose.onNodeWithText(app.getString(R.string.label_textQuotes)).performClick()
        until { shown("- Paul") }
    }

    @Test
    fun theTextQuotesShowAgainWhenTheScreenIsRecreated() {
        open(Screen.textquoteseditor.route + " /201 /Love /0")
        until { shown("Love is patient, love is kind.") }
        // the device turned: the activity and its screen made again
        scenario.recreate()
        until { route()!!.startsWith(Screen.textquoteseditor.route) && shown("Love is patient, love is kind.") }
    }

    @Test
    fun aWallpaperLikedDownloadedSetAndListedInTheFavourites() {
        open(Screen.wallpapercat.route)
        until { wallpapercategorydatas.map { it.category_name } == listOf("Nature", "Cross") }
        // the first category, as its tile opens it, then its first wallpaper
        compose.runOnIdle { utils.navControllerrs!!.navigate(Screen.wallpapers.route + " /401 /Nature") }
        until { listofwallpapers.isNotEmpty() }
        compose.runOnIdle { utils.navControllerrs!!.navigate(Screen.wallpapersdownload.route + " /0 /Nature") }
        until { route()!!.startsWith(Screen.wallpapersdownload.route) && compose.onAllNodesWithContentDescription("Www").fetchSemanticsNodes().isNotEmpty() }
        val id = listofwallpapers[0].image_id
        // the pager's row of icons, left to right: like, download ("Www"), share ("Wee"), set as wallpaper
        fun icon(i: Int): SemanticsNodeInteraction {
            val top = compose.onNodeWithContentDescription("Www").fetchSemanticsNode().boundsInRoot.top
            val row = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().filter { it.boundsInRoot.top == top }.sortedBy { it.boundsInRoot.left }
            return compose.onNode(SemanticsMatcher("icon $i") { it.id == row[i].id })
        }
        icon(0).performClick()
        val favourites = bibleDatabase.getInstance(app).wallpaperFavouriteDao()
        until { favourites.checkfavimage(id) }
        icon(1).performClick()
        lateinit var activity: MainActivity
        scenario.onActivity { activity = it }
        until { folderpath4(app.getString(R.string.img_) + id, activity).length() > 0 && shown(app.getString(R.string.label_saved_in_Gallery)) }
        icon(3).performClick()
        compose.onNodeWithText("Both").performClick()
        val wallpapers = shadowOf(android.app.WallpaperManager.getInstance(app))
        until { wallpapers.getBitmap(android.app.WallpaperManager.FLAG_LOCK) != null && wallpapers.getBitmap(android.app.WallpaperManager.FLAG_SYSTEM) != null }
        // the wallpaper favourites page through the liked one
        compose.runOnIdle { utils.navControllerrs!!.navigate(Screen.wallapaperfav.route + " /0") }
        until { route()!!.startsWith(Screen.wallapaperfav.route) && compose.onAllNodesWithContentDescription("Www").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(false, shown(app.getString(R.string.no_wallpaper_found)))
    }

    @Test
    fun aDownloadedFavouriteWallpaperSetOnTheHomeScreen() {
        startApp()
        // a favourite wallpaper (Nature 1) downloaded on an earlier visit: its file in the gallery's folder
        bibleDatabase.getInstance(app).wallpaperFavouriteDao().insertfavimage(wallpaper_favourite(wall_id = "4001", favourite_imageurl = Backend.baseUrl + "images/4001.png", image_name = "Nature 1"))
        lateinit var activity: MainActivity
        scenario.onActivity { activity = it }
        folderpath4(app.getString(R.string.img_) + "4001", activity).apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1)) }
        compose.runOnIdle { utils.navControllerrs!!.navigate(Screen.wallapaperfav.route + " /0") }
        until { route()!!.startsWith(Screen.wallapaperfav.route) && compose.onAllNodesWithContentDescription("Www").fetchSemanticsNodes().isNotEmpty() }
        // set as wallpaper: the last control of the download icon's ("Www") row
        val bottom = compose.onNodeWithContentDescription("Www").fetchSemanticsNode().boundsInRoot.bottom
        val set = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().filter { it.boundsInRoot.bottom == bottom }.maxBy { it.boundsInRoot.left }
        compose.onNode(SemanticsMatcher("set as wallpaper") { it.id == set.id }).performClick()
        compose.onNodeWithText(app.getString(R.string.home_screen)).performClick()
        val wallpapers = shadowOf(android.app.WallpaperManager.getInstance(app))
        val spinner = SemanticsMatcher.expectValue(SemanticsProperties.ProgressBarRangeInfo, androidx.compose.ui.semantics.ProgressBarRangeInfo.Indeterminate)
        until { wallpapers.getBitmap(android.app.WallpaperManager.FLAG_SYSTEM) != null && compose.onAllNodes(spinner).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun anImageLikedListedUnlikedDownloadedAndShared() {
        open(Screen.imageshow.route + " /101 /Faith")
        until { Imageshown != null }
        // the second image, as its tile opens it
        compose.runOnIdle { utils.navControllerrs!!.navigate(Screen.singleimage.route + " /1 /Faith /101") }
        until { route()!!.startsWith(Screen.singleimage.route) }
        val favourites = bibleDatabase.getInstance(app).favouriteDao()
        compose.onNodeWithTag("like").performClick()
        until { favourites.checkfaver("1002") }
        compose.onNodeWithTag("download").performClick()
        lateinit var activity: MainActivity
        scenario.onActivity { activity = it }
        val file = folderpath("1002", activity)
        until { file.exists() }
        // a second download of the same image is refused
        compose.onNodeWithTag("download").performClick()
        assertEquals(app.getString(R.string.label_image_already_download), ShadowToast.getTextOfLatestToast())
        compose.onNodeWithTag("share").performClick()
        var shared: android.content.Intent? = null
        until { shared = shadowOf(activity).nextStartedActivity ?: shared; shared != null }
        assertEquals(android.content.Intent.ACTION_SEND, (shared!!.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT))!!.action)
        // the favourites list it (its first tab), then back to the image to unlike it
        compose.runOnIdle { utils.navControllerrs!!.navigate(Screen.fav.route + " /0") }
        until { compose.onAllNodesWithContentDescription("1002").fetchSemanticsNodes().isNotEmpty() }
        compose.runOnIdle { utils.navControllerrs!!.popBackStack() }
        until { route()!!.startsWith(Screen.singleimage.route) }
        compose.onNodeWithTag("like").performClick()
        until { !favourites.checkfaver("1002") }
    }


    @Test
    fun theLikeOfAnImageOpenedWithoutItsCategorysListChangesNothing() {
        // the image screen as the app restores it after its process was ended: the category's list not loaded
        open(Screen.singleimage.route + " /0 /Faith /101")
        until { route()!!.startsWith(Screen.singleimage.route) }
        compose.onNodeWithTag("like").performClick()
        until { compose.onAllNodesWithText(" ✓").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun aCategoryWithoutImagesEndsItsSpinner() {
        // a category that has no images: the server answers result "0" with an empty list
        open(Screen.imageshow.route + " /103 /Grace")
        val spinner = SemanticsMatcher.expectValue(SemanticsProperties.ProgressBarRangeInfo, androidx.compose.ui.semantics.ProgressBarRangeInfo.Indeterminate)
        until { Imageshown != null && compose.onAllNodes(spinner).fetchSemanticsNodes().isEmpty() }
        assertEquals(listOf("0", 0), listOf(Imageshown!!.result, Imageshown!!.data.size))
    }

    @Test
    fun aTextCategoryWithoutQuotesEndsItsSpinner() {
        // a text category that has no quotes: the server answers result "0" with an empty list
        open(Screen.textquoteseditor.route + " /203 /Joy /0")
        val spinner = SemanticsMatcher.expectValue(SemanticsProperties.ProgressBarRangeInfo, androidx.compose.ui.semantics.ProgressBarRangeInfo.Indeterminate)
        until { com.velrovan.thaiholybible.view.TextQuotes.textresponseedit?.result == "0" && compose.onAllNodes(spinner).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun aTextQuoteOpenedAsAnImageSavedAndShared() {
        open(Screen.textquoteseditor.route + " /201 /Love /0")
        until { shown("We love because he first loved us.") }
        compose.onNodeWithText("We love because he first loved us.").performClick()
        until { compose.onAllNodesWithText("We love because he first loved us.").fetchSemanticsNodes().size == 2 }
        compose.onNodeWithText(app.getString(R.string.label_save)).performClick()
        // the popup waits 100 ms (on the compose clock) for the close icon to hide before the picture
        compose.mainClock.advanceTimeBy(200)
        until { ShadowToast.getTextOfLatestToast() == app.getString(R.string.label_saved_in_Gallery) }
        shot("textquote")
        // one JPEG in the gallery's folder of the app
        app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("image/jpeg", it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)))
        }
        // shared as a picture: the share menu's picture item (500 ms for the close icon to hide), then the share sheet
        compose.onNodeWithText(app.getString(R.string.label_share)).performClick()
        compose.onNodeWithText("Category share on social media").performClick()
        compose.mainClock.advanceTimeBy(600)
        until { shown(app.getString(R.string.daily_verse_share)) }
        shot("textquote-share")
        compose.onNodeWithText(app.getString(R.string.daily_verse_share)).performClick()
        lateinit var activity: MainActivity
        scenario.onActivity { activity = it }
        var shared: android.content.Intent? = null
        until { shared = shadowOf(activity).nextStartedActivity?.getParcelableExtra(android.content.Intent.EXTRA_INTENT); shared != null }
        assertEquals("image/*", shared!!.type)
        assertTrue(shared!!.getStringExtra(android.content.Intent.EXTRA_TEXT)!!.startsWith("We love because he first loved us."))
    }


    @Test
    fun eachTextQuoteCategoryOpenedFromItsTileAsksForItsOwnQuotes() {
        open(Screen.quotes.route)
        // the tiles of the Text quotes tab (coloured boxes without a label), left to right
        fun tile(i: Int): SemanticsNodeInteraction {
            compose.onNodeWithText(app.getString(R.string.label_text_quotes)).performClick()
            var tiles = emptyList<androidx.compose.ui.semantics.SemanticsNode>()
            until {
                val width = compose.onAllNodes(androidx.compose.ui.test.isRoot()).fetchSemanticsNodes()[0].size.width
                tiles = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().filter {
                    SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config &&
                        it.boundsInRoot.left >= 0 && it.boundsInRoot.right <= width && it.size.height > 50
                }.sortedBy { it.boundsInRoot.left }
                tiles.size == 2
            }
            return compose.onNode(SemanticsMatcher("tile $i") { it.id == tiles[i].id })
        }
        tile(0).performClick()
        until { shown("Love is patient, love is kind.") }
        compose.runOnIdle { utils.navControllerrs!!.popBackStack() }
        until { route() == Screen.quotes.route }
        tile(1).performClick()
        until { shown("Peace I leave with you.") }
    }

    // the control furthest right in the top bar (the hearts there carry no label)
    private fun topBarEnd(): SemanticsNodeInteraction {
        // the screen it came from fades out first (a tap during the fade may hit that one)
        compose.mainClock.advanceTimeBy(1000)
        var end: androidx.compose.ui.semantics.SemanticsNode? = null
        until {
            end = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().filter { it.boundsInRoot.top < 40f }.maxByOrNull { it.boundsInRoot.right }
            end != null
        }
        return compose.onNode(SemanticsMatcher("top bar end") { it.id == end!!.id })
    }

    @Test
    fun theWallpapersHeartOpensMyLibraryAtTheLikedWallpapersOneDeletedFromItsMenu() {
        open(Screen.wallpapers.route + " /401 /Nature")
        until { listofwallpapers.isNotEmpty() }
        val favourites = bibleDatabase.getInstance(app).wallpaperFavouriteDao()
        favourites.insertfavimage(wallpaper_favourite(wall_id = listofwallpapers[0].image_id, favourite_imageurl = listofwallpapers[0].image, image_name = "Lake"))
        topBarEnd().performClick()
        until { route() == Screen.mylib.route && compose.onAllNodesWithContentDescription("Delete").fetchSemanticsNodes().size == 1 }
        shot("mylibrary-wallpapers")
        compose.onNodeWithContentDescription("Delete").performClick()
        compose.onNodeWithText(app.getString(R.string.yes)).performClick()
        until { !favourites.checkfavimage(listofwallpapers[0].image_id) }
    }

    // A later run's reader, its modules sheet's Wallpapers tile, then Nature: its three wallpapers in the grid
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theWallpapersTileShowsACategorysWallpapers() {
        tileFromTheReader(app.getString(R.string.label_wallpapers))
        until { shown("Nature") }
        compose.onNodeWithText("Nature").performClick()
        // the grid's cards: what can be tapped in the scrolling grid
        until { listofwallpapers.size == 3 && compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasScrollAction())).fetchSemanticsNodes().size == 3 }
        shot("wallpapers-nature")
    }

    @Test
    fun theFavouritesWallpapersAndVideosTabs() {
        val db = bibleDatabase.getInstance(app)
        db.wallpaperFavouriteDao().insertfavimage(wallpaper_favourite(wall_id = "4001", favourite_imageurl = "", image_name = "Lake"))
        db.videoDao().Insertvideo(VideoEntity(video_id = "2002", video_thumb_img_url = "", video_title = "Evening hymn", video_url = "", video_copyright = "", video_duration = ""))
        open(Screen.quotes.route)
        until { route() == Screen.quotes.route && Imageresponse != null }
        topBarEnd().performClick()
        until { route()!!.startsWith(Screen.fav.route) }
        compose.onNodeWithText(app.getString(R.string.wallpapers)).performClick()
        until { compose.onAllNodesWithContentDescription("Lake").fetchSemanticsNodes().isNotEmpty() }
        shot("favourite-wallpapers")
        compose.onNodeWithText(app.getString(R.string.videos)).performClick()
        until { shown("Evening hymn") }
        shot("favourite-videos")
    }
}
