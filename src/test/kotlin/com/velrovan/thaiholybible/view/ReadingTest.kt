/*
 * Robolectric tests of the Bible reader on the home route. Each test starts the activity through
 * startAt, which stores a later run's preferences, resets the reader's process-wide globals and
 * waits for a known verse text. The tests then drive the screen through the Compose rule: they
 * scroll the vertical verse list to a label or a "verse N" tag, open a verse's action menu, and
 * check the outcome in the globals, the view models, the clipboard or the intent Robolectric
 * recorded. Book and chapter numbers are 0-based throughout. Verse tags are 1-based, but the view
 * models store the verse 0-based, so verse tag 16 of book 42, chapter 2 is read back as (42, 2,
 * 15).
 */
package com.velrovan.thaiholybible.view

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import androidx.compose.animation.core.MutableTransitionState
import com.velrovan.thaiholybible.view.home.PopUp_state
import com.velrovan.thaiholybible.view.home.bookListPopup
import com.velrovan.thaiholybible.view.home.commonpopupvariable
import com.velrovan.thaiholybible.view.home.counter
import com.velrovan.thaiholybible.view.home.sharebottomimages
import com.velrovan.thaiholybible.view.home.chapernum
import com.velrovan.thaiholybible.view.home.audiovisibale
import com.velrovan.thaiholybible.view.home.chooseaudiotexttospeechsheet
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import com.velrovan.thaiholybible.viewModel.Bookmark_viewModel
import com.velrovan.thaiholybible.viewModel.Note_viewModel
import com.velrovan.thaiholybible.viewModel.mark_viewModel
import com.velrovan.thaiholybible.viewModel.verseColorSaver_viewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Bible reader (route home) from the app's start: books, chapters and the verse actions. */
@Config(qualifiers = "w411dp-h891dp")
class ReadingTest : ReadingScreensTestBase() {
    /**
     * A getter, so each read calls verseColorSaver_viewModel(app) anew and reads the stored
     * colours from that new instance.
     */
    private val colours get() = verseColorSaver_viewModel(app)

    // a later run (onboarding done) opens the reader where the last reading stopped (0-based)
    private fun startAt(book: Int, chapter: Int, text: String) {
        utils.sharedHelper.putBoolean(app, utils.onboard, true)
        utils.sharedHelper.putInt(app, utils.booknum_key, book)
        utils.sharedHelper.putInt(app, utils.chapternum, chapter)
        // the reader's globals as a new process has them (an earlier test's run leaves its own)
        utils.booknum.value = book
        chapernum.value = chapter
        PopUp_state.value = 0
        sharebottomimages.value = false
        commonpopupvariable.value = ""
        counter.value = false
        chooseaudiotexttospeechsheet.value = false
        audiovisibale.value = false
        // Both transition states are replaced with fresh closed ones, so a popup left open or
        // mid-animation by an earlier test does not show at launch.
        bookListPopup = MutableTransitionState(false)
        customShare = MutableTransitionState(false)
        bitmaptest = null
        // The scenario goes into the base class's field so that stop() can close it; a test that
        // calls startAt a second time must close the previous scenario first.
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // Waiting for a verse's text as well as the route makes sure the chapter's verses have
        // loaded, not only the navigation.
        until { route() == HOME && shown(text) }
    }

    // the verse list (the verse actions' colours and menu scroll sideways)
    private val verses = SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)

    /**
     * Items far from view may not be composed, so a label such as next chapter has to be scrolled
     * to before it can be found or clicked.
     */
    private fun scrollTo(label: Int) = compose.onNode(verses).performScrollToNode(hasText(app.getString(label)))

    /**
     * Unlike shown, which may match part of a text, hasText here matches the whole string; it also
     * reports absence without failing, which the end-of-Bible checks rely on.
     */
    private fun shownExactly(label: Int) = compose.onAllNodes(hasText(app.getString(label))).fetchSemanticsNodes().isNotEmpty()

    // a tap on a verse opens its actions; then one of the action menu's entries
    private fun openVerse(verse: Int) {
        compose.onNode(verses).performScrollToNode(hasTestTag("verse $verse"))
        compose.onNodeWithTag("verse $verse").performClick()
        // The copy entry appearing is taken as the sign that the verse's action menu has opened.
        until { shownExactly(R.string.label_copy) }
    }

    private fun verseAction(verse: Int, action: Int) {
        openVerse(verse)
        compose.onNodeWithText(app.getString(action)).performClick()
    }

    @Test
    fun chaptersCrossBookEndsButNotTheBibleEnds() {
        // Book 0, chapter 49 is Genesis 50, the last chapter of the first book, so next chapter
        // must move to book 1, chapter 0.
        startAt(0, 49, "Joseph fell upon his father")
        scrollTo(R.string.next_chapter)
        compose.onNodeWithText(app.getString(R.string.next_chapter)).performClick()
        until { utils.booknum.value == 1 && chapernum.value == 0 && shown("Now these are the names") }
        compose.onNodeWithTag("book").assertTextEquals("Exodus")
        scrollTo(R.string.previous_chapter)
        compose.onNodeWithText(app.getString(R.string.previous_chapter)).performClick()
        // Previous chapter from Exodus 1 crosses back to the last chapter of Genesis.
        until { utils.booknum.value == 0 && chapernum.value == 49 }
        // Genesis 1 has no previous chapter, Revelation 22 no next
        scenario.close()
        startAt(0, 0, "In the beginning God created")
        scrollTo(R.string.next_chapter)
        // Scrolled to the bottom, where next chapter sits, the first chapter of the Bible must
        // show no previous chapter label.
        assertFalse(shownExactly(R.string.previous_chapter))
        scenario.close()
        // Book 65, chapter 21 is Revelation 22, the last chapter.
        startAt(65, 21, "river of water of life")
        scrollTo(R.string.previous_chapter)
        assertFalse(shownExactly(R.string.next_chapter))
    }

    @Test
    fun theVoiceButtonOpensTheAudioBibleOfTheChapter() {
        startAt(0, 2, "Now the serpent was more subtil")
        // The test waits for the Voice button rather than clicking at once, so the click does not
        // fail before the button is composed.
        until { compose.onAllNodesWithContentDescription("Voice").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Voice").performClick()
        // the package config enables both the audio Bible and text-to-speech: the chooser opens
        until { shownExactly(R.string.choose_audio_texttospeech_option1) }
        shot("voice-chooser")
        compose.onNodeWithText(app.getString(R.string.choose_audio_texttospeech_option1)).performClick()
        // A lambda, so each poll reads the player's current item again; on a null uri, toString
        // gives the text null, which fails the endsWith check instead of throwing.
        val uri = { audioBiblePlayer?.currentMediaItem?.localConfiguration?.uri.toString() }
        // Book 0, chapter 2 gives audio/1/3.wav: the file path uses the book and chapter counted
        // from 1.
        until { uri().endsWith("audio/1/3.wav") && audioBiblePlayer!!.playWhenReady }
        shot("audiobible")
        compose.onNodeWithContentDescription("pause").performClick()
        until { !audioBiblePlayer!!.playWhenReady }
        compose.onNodeWithContentDescription("play").performClick()
        until { audioBiblePlayer!!.playWhenReady }
        compose.onNodeWithContentDescription("close").performClick()
        until { !audiovisibale.value }
        // The test releases the player and clears audioBiblePlayer itself, so the next test does
        // not find it still set.
        audioBiblePlayer?.release()
        audioBiblePlayer = null
    }

    @Test
    fun aVerseSharedAsText() {
        startAt(42, 2, "There was a man of the Pharisees")
        verseAction(16, R.string.label_share)
        until { shownExactly(R.string.label_share_as_text) }
        shot("share")
        compose.onNodeWithText(app.getString(R.string.label_share_as_text)).performClick()
        var sent: Intent? = null
        // The share goes through a chooser, so the started activity's EXTRA_INTENT holds the send
        // intent itself; onActivity runs the lambda on the main thread, hence the captured var.
        scenario.onActivity { sent = shadowOf(it).nextStartedActivity?.getParcelableExtra(Intent.EXTRA_INTENT) }
        // Book 42, chapter 2, verse tag 16 is John 3:16.
        assertTrue(sent!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("For God so loved the world"))
    }

    @Test
    fun aVerseHighlightedThenClearedWithTheSameColour() {
        startAt(42, 2, "There was a man of the Pharisees")
        openVerse(16)
        // The wait covers highlight 1 appearing in the sideways colour row after the menu opens.
        until { compose.onAllNodes(hasTestTag("highlight 1")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("highlight 1").performClick()
        // The colour is stored under the 0-based verse, so verse tag 16 is read back as 15.
        until { colours.getColor(42, 2, 15) != null }
        assertEquals(utils.color_popup_highlight[1], colours.getColor(42, 2, 15))
        // Tapping the same colour a second time removes the highlight, which leaves getColor at
        // null rather than at another colour.
        compose.onNodeWithTag("highlight 1").performClick()
        until { colours.getColor(42, 2, 15) == null }
    }

    @Test
    fun aVerseBookmarkedAndCopied() {
        startAt(42, 2, "There was a man of the Pharisees")
        verseAction(16, R.string.bookmark)
        // The check is polled until the stored bookmark shows up; the action menu is still open
        // afterwards, so copy is clicked without opening the verse again.
        until { Bookmark_viewModel(app).BookmarkChecker(42, 2, 15) }
        compose.onNodeWithText(app.getString(R.string.label_copy)).performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The copied text starts with the reference counted from 1, then a blank line, then the
        // verse.
        assertTrue(clip.getItemAt(0).text.startsWith("John 3 : 16\n\nFor God so loved the world"))
    }

    @Test
    fun aBookThenAChapterPickedFromTheLists() {
        startAt(0, 0, "In the beginning God created")
        compose.onNodeWithTag("book").performClick()
        until { shown("Ruth") }
        compose.onNodeWithText("Ruth").performClick()
        // The node is restricted to one inside a dialog, because a plain 3 could also match other
        // text on the reader.
        val three = hasText("3") and hasAnyAncestor(isDialog())
        until { compose.onAllNodes(three).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(three).performClick()
        // Ruth is book 7, and the picked chapter 3 is held as 2.
        until { utils.booknum.value == 7 && chapernum.value == 2 && shown("Then Naomi her mother in law") }
        shot("picked")
        compose.onNodeWithTag("book").assertTextEquals("Ruth")
        // The pick is also written to the preferences, the same key startAt sets for a later run.
        assertEquals(7, utils.sharedHelper.getInt(app, utils.booknum_key))
    }

    // the modules sheet's Old Testament tile (exact alarms not allowed, as on a new device): the
    // sheet closes, for the book list to open in its place
    @Test
    fun aTestamentTileClosesTheModulesSheet() {
        startAt(0, 0, "In the beginning God created")
        // onFirst, because more than one node carries the modules description.
        compose.onAllNodesWithContentDescription("modules").onFirst().performClick()
        val tile = app.getString(R.string.label_oldtestment)
        val videos = app.getString(R.string.label_Videos)
        until { shown(tile, false) && shown(videos, false) }
        // onLast picks the tile that is drawn after any other node with the same text, the sheet's
        // own.
        compose.onAllNodesWithText(tile).onLast().performClick()
        until { !shown(videos, false) }
    }

    // A chapter picked after another was read to its end opens at its first verse
    @Test
    fun aChapterPickedAfterScrollingAnotherOpensAtItsFirstVerse() {
        startAt(0, 0, "In the beginning God created")
        // The reader is left scrolled to its bottom before the pick; the waited-for first verse of
        // Jonah 2 then shows that the new chapter does not keep that scroll.
        scrollTo(R.string.next_chapter)
        compose.onNodeWithTag("book").performClick()
        until { shown("Ruth") }
        // the book list: a list in the testaments' pager
        val books = verses and hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange))
        compose.onNode(books).performScrollToNode(hasText("Jonah"))
        compose.onNodeWithText("Jonah").performClick()
        val two = hasText("2") and hasAnyAncestor(isDialog())
        until { compose.onAllNodes(two).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(two).performClick()
        // Jonah is book 31; chapter 2 is held as 1.
        until { utils.booknum.value == 31 && chapernum.value == 1 && shown("Then Jonah prayed unto the LORD") }
        shot("picked-after-scroll")
    }

    // the note dialog's text field keeps Compose from getting idle: while it shows, the clock moves by hand
    private fun writeNote(verse: Int, old: String, new: String) {
        openVerse(verse)
        // With autoAdvance off, until also switches to moving the clock by hand.
        compose.mainClock.autoAdvance = false
        compose.onNodeWithText(app.getString(R.string.notes)).performClick()
        // Twenty steps of 100 ms give the dialog two seconds of frames and main-looper work to
        // open, since waitForIdle would not return while the field shows.
        repeat(20) { compose.mainClock.advanceTimeBy(100); shadowOf(android.os.Looper.getMainLooper()).idle() }
        // Matching on the old text as well waits until the dialog holds the verse's current note,
        // which is empty on the first write.
        val field = hasTestTag("note text") and hasText(old)
        until { compose.onAllNodes(field).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(field).performTextReplacement(new)
        compose.onNodeWithText(app.getString(R.string.save)).performClick()
        // singleOrNull passes only while exactly one note exists, so an edit that added a second
        // row instead of updating the first would never satisfy the wait.
        until { Note_viewModel(app).getAllNotesData().singleOrNull()?.note == new }
        // Auto-advance is turned back on before the confirmation is dismissed and the dialog
        // closes.
        compose.mainClock.autoAdvance = true
        compose.onNodeWithText(app.getString(R.string.label_okay)).performClick()
    }

    @Test
    fun aNoteAddedToAVerseThenEdited() {
        startAt(42, 2, "There was a man of the Pharisees")
        writeNote(16, "", "God's love")
        assertTrue(Note_viewModel(app).NoteChecker(42, 2, 15))
        // the dialog opens on the verse's note; saved again, the same row holds the new text
        writeNote(16, "God's love", "Eternal life")
        assertEquals("Eternal life", Note_viewModel(app).getNote(42, 2, 15))
    }

    @Test
    fun aChapterMarkedAsRead() {
        startAt(7, 2, "Then Naomi her mother in law")
        scrollTo(R.string.mark_as_read)
        compose.onNodeWithText(app.getString(R.string.mark_as_read)).performClick()
        // finder reports whether Ruth 3, at (7, 2), is marked; getCount then gives one marked
        // chapter for book 7.
        until { mark_viewModel(app).finder(7, 2) }
        assertEquals(1, mark_viewModel(app).getCount(7))
    }

    @Test
    fun aVerseSharedAsAPicture() {
        startAt(42, 2, "There was a man of the Pharisees")
        verseAction(16, R.string.label_share)
        until { shownExactly(R.string.label_share_as_image) }
        compose.onNodeWithText(app.getString(R.string.label_share_as_image)).performClick()
        // startAt cleared bitmaptest, so only a picture made in this test satisfies the wait.
        until { bitmaptest != null && shownExactly(R.string.daily_verse_share) }
        shot("picture")
        // the reader and its share sheet each draw the picture's sheet: the share sheet's is on top
        compose.onAllNodes(hasText(app.getString(R.string.daily_verse_share))).onLast().performClick()
        var sent: Intent? = null
        scenario.onActivity { sent = shadowOf(it).nextStartedActivity?.getParcelableExtra(Intent.EXTRA_INTENT) }
        assertEquals("image/*", sent!!.type)
        assertTrue(sent!!.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM) != null)
    }
}
