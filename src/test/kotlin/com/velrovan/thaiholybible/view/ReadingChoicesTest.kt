/*
 * Checks the reading choices end to end: the font and text size picked on the font screen, the
 * theme colour and the night mode that blocks it, the chapter read aloud at a chosen rate, and the
 * read list of stories. Choices are read back from shared preferences, then the scenario is closed
 * and the screen opened again to show they come back in a new run. Many rows have no tags, so
 * helpers find a row's radio, a colour tile or the next chapter arrow by position and semantics
 * id. Speech is driven by calling the shadow engine's listeners by hand, and the read list is read
 * from the WebView's last loaded page.
 */
package com.velrovan.thaiholybible.view

import android.net.Uri
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.velrovan.thaiholybible.Entity.roomEntity.biblestory_entity.questionpage
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.home.chapernum
import com.velrovan.thaiholybible.view.home.chooseaudiotexttospeechsheet
import com.velrovan.thaiholybible.view.home.texttospeechpopup
import com.velrovan.thaiholybible.view.home.tts_index
import com.velrovan.thaiholybible.view.texttospeech.texttospeechMainViewmodel
import com.velrovan.thaiholybible.viewModel.biblestory_viewmodel.dbviewmodel_question_page
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import kotlin.math.abs

/** The reading choices (font, size, theme colour, night mode), the chapter read aloud, the library's read list. */
class ReadingChoicesTest : ReadingScreensTestBase() {
    @Before
    fun fresh() {
        // the font screens look for downloaded fonts in the app's obb folder
        ShadowEnvironment.addExternalDir("external")
        // Top-level values the screens keep between tests are put back to their start: the speech
        // index at the first verse and both speech popups closed.
        fontApiOneTimeCall = 0
        range.value = "1"
        tts_index.value = 0
        // the reader's speech popups as a new process has them (an earlier test's run leaves its own)
        chooseaudiotexttospeechsheet.value = false
        texttospeechpopup.value = false
    }

    /**
     * Every radio button on screen, in tree order.
     */
    private fun radios() = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.RadioButton))
    // the radio button on the row of a font the app ships, scrolled into view (downloaded fonts may come first)
    private fun fontRadio(name: String): SemanticsNodeInteraction {
        // The list is lazy, so the row has to be scrolled into view before it is in the tree.
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(name))
        val y = compose.onNodeWithText(name).fetchSemanticsNode().boundsInRoot.center.y
        // The radio is paired with its row by height: with the name centred at y 300 and radios
        // centred at 120, 296 and 470, the one at 296 is closest and is taken.
        val id = radios().fetchSemanticsNodes().minBy { abs(it.boundsInRoot.center.y - y) }.id
        // Matched by semantics id, so later calls reach that same node.
        return compose.onNode(SemanticsMatcher("radio of $name") { it.id == id })
    }
    private fun selected(name: String) =
        runCatching { fontRadio(name).fetchSemanticsNode().config.getOrNull(SemanticsProperties.Selected) }.getOrNull() == true
    /**
     * The size slider is the first node that accepts a progress value.
     */
    private fun sizeSlider() = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[0]

    @Test
    fun aFontAndTextSizeChosenOnTheScreenAreThereAfterARestart() {
        open(Screen.fontDecorationScreen.route)
        // More than one radio means the font list has loaded.
        until { radios().fetchSemanticsNodes().size > 1 }
        shot("font")
        fontRadio("Athelas").performClick()
        // A click saves the font at once under utils.fontis.
        assertEquals("Athelas", utils.sharedHelper.getString(app, utils.fontis))
        // a drag to the end of the size slider; the size is kept when the finger lifts
        sizeSlider().performScrollTo().performTouchInput { down(center); moveTo(centerRight) }
        compose.waitForIdle()
        sizeSlider().performTouchInput { up() }
        compose.waitForIdle()
        // The size is kept as a string; the !! fails the test when no size was kept.
        val size = utils.sharedHelper.getString(app, "textsize")!!.toFloat()
        // The drag to the right end has to leave a size above 25; the message shows the value
        // kept.
        assertTrue("size $size", size > 25f)
        // The slider shows the same value that was kept.
        assertEquals(size, sizeSlider().fetchSemanticsNode().config[SemanticsProperties.ProgressBarRangeInfo].current)

        // a new run of the app shows both as they were kept
        scenario.close()
        open(Screen.fontDecorationScreen.route)
        // Polled because the list loads after the screen opens.
        until { selected("Athelas") }
        fontRadio("Euphemia").assertIsNotSelected()
        // The slider's progress has to come back equal to the size kept before the restart.
        until { sizeSlider().fetchSemanticsNode().config[SemanticsProperties.ProgressBarRangeInfo].current == size }
    }

    // the colour tiles of the theme screen, in the order of utils.color_popup; the chosen one holds the check
    private fun tiles() = compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasScrollAction()), useUnmergedTree = true)
    /**
     * Only the chosen tile has a child, its check; -1 when none is checked.
     */
    private fun checkedTile() = tiles().fetchSemanticsNodes().indexOfFirst { it.children.isNotEmpty() }

    @Test
    fun aThemeColourIsKeptAndNightModeRefusesAnother() {
        open(Screen.themeColorSelectScreen.route)
        until { tiles().fetchSemanticsNodes().size > 5 }
        // The third tile, whose colour is color_popup[2].
        tiles()[2].performClick()
        assertEquals(utils.color_popup[2], utils.sharedHelper.getString(app, utils.theme))
        shot("theme")

        // next run, in night mode (kept in the preferences): the colour kept is checked, another is refused
        scenario.close()
        // Night mode is stored before the launch, so the screen starts in it.
        utils.sharedHelper.putBoolean(app, utils.dark, true)
        open(Screen.themeColorSelectScreen.route)
        until { checkedTile() == 2 }
        tiles()[5].performClick()
        // A tap in night mode shows this toast, and neither the kept colour nor the check moves.
        assertEquals(app.getString(R.string.you_can_not_change_the_theme_color_if_you_are_in_night_mode), ShadowToast.getTextOfLatestToast())
        assertEquals(utils.color_popup[2], utils.sharedHelper.getString(app, utils.theme))
        assertEquals(2, checkedTile())
    }

    // the speech rate set on a TextToSpeech engine (its "rate" parameter, in percent)
    private fun rate(tts: TextToSpeech) =
        (TextToSpeech::class.java.getDeclaredField("mParams").apply { isAccessible = true }.get(tts) as Bundle).getInt("rate")

    @Test
    @Config(qualifiers = "w411dp-h891dp") // the popup's placeholder play icons cover the rate button on a smaller screen
    fun aChapterIsReadVerseAfterVerseAtTheRateChosen() {
        // a later run opens the reader at Genesis 1; the bar's voice button, then the chooser's text-to-speech
        utils.sharedHelper.putBoolean(app, utils.onboard, true)
        // Book 0, chapter 0: Genesis 1 in the reader's 0-based numbering.
        utils.booknum.value = 0
        chapernum.value = 0
        scenario = ActivityScenario.launch(MainActivity::class.java)
        until { route() == HOME && compose.onAllNodesWithContentDescription("Voice").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Voice").performClick()
        until { shown(app.getString(R.string.choose_audio_texttospeech_option2)) }
        compose.onNodeWithText(app.getString(R.string.choose_audio_texttospeech_option2)).performClick()
        lateinit var speech: texttospeechMainViewmodel
        // The activity's ViewModelProvider hands back the instance the screen uses, so its engine
        // is the one speaking.
        scenario.onActivity { speech = ViewModelProvider(it)[texttospeechMainViewmodel::class.java] }
        // The engine exists and the rate button shows 1x.
        until { speech.textToSpeech != null && shown("1x") }
        assertEquals(100, rate(speech.textToSpeech!!))
        // the rate menu's 1.5x: the same verse again, at that rate
        compose.onNodeWithText("1x").performClick()
        // Choosing a rate speaks the current verse again at the new rate.
        compose.onNodeWithText("1.5x").performClick()
        val engine = speech.textToSpeech!!
        assertEquals("In the beginning God created the heaven and the earth.", shadowOf(engine).lastSpokenText)
        assertEquals(150, rate(engine))
        // the menu closes; the rate button shows the rate now
        until { !shown("0.5x") && shown("1.5x") }
        // the engine is ready, then done with the verse: the next verse, at the same rate
        shadowOf(engine).onInitListener.onInit(TextToSpeech.SUCCESS)
        shadowOf(engine).utteranceProgressListener.onDone("UniqueID")
        assertEquals(1, tts_index.value)
        assertTrue(shadowOf(speech.textToSpeech).lastSpokenText.startsWith("And the earth was without form"))
        // The rate chosen is still 150 for the next verse.
        assertEquals(150, rate(speech.textToSpeech!!))
    }

    // The speech popup's next chapter, from the end of a chapter, opens at its first verse
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theSpeechPopupsNextChapterOpensAtItsFirstVerse() {
        utils.sharedHelper.putBoolean(app, utils.onboard, true)
        utils.booknum.value = 0
        chapernum.value = 0
        scenario = ActivityScenario.launch(MainActivity::class.java)
        until { route() == HOME && compose.onAllNodesWithContentDescription("Voice").fetchSemanticsNodes().isNotEmpty() }
        // The reader's verse list is the node with a vertical scroll range.
        val verses = SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)
        // Scrolls to the chapter's end, where the next chapter button sits.
        compose.onNode(verses).performScrollToNode(hasText(app.getString(R.string.next_chapter)))
        compose.onNodeWithContentDescription("Voice").performClick()
        until { shown(app.getString(R.string.choose_audio_texttospeech_option2)) }
        compose.onNodeWithText(app.getString(R.string.choose_audio_texttospeech_option2)).performClick()
        until { shown(" Chapter 01") }
        // the arrow right of the chapter
        val chapter = compose.onNodeWithText(" Chapter 01", useUnmergedTree = true).fetchSemanticsNode().boundsInRoot
        // The arrow is found by position: clickable nodes starting right of the title's centre
        // with their centre within its height, the leftmost first; with the title at x 200 and y
        // 100 to 140, nodes starting at 320 and 380 at y 120 give 320.
        val next = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.left > chapter.center.x && it.boundsInRoot.center.y in chapter.top..chapter.bottom }
            .minBy { it.boundsInRoot.left }.id
        compose.onNode(SemanticsMatcher("next chapter") { it.id == next }).performClick()
        // chapernum is 0-based, so 1 is chapter 2, and it has to open at verse 1.
        until { chapernum.value == 1 && compose.onAllNodes(hasTestTag("verse 1")).fetchSemanticsNodes().isNotEmpty() }
        shot("speech-next-chapter")
    }

    // the page that the read list's WebView shows, as text
    private fun page(): String {
        var url: String? = null
        // Walks the whole view tree; if more than one WebView is found, the last one's page is
        // kept.
        fun find(v: View) {
            if (v is WebView) url = shadowOf(v).lastLoadedUrl
            if (v is ViewGroup) (0 until v.childCount).forEach { find(v.getChildAt(it)) }
        }
        scenario.onActivity { find(it.window.decorView) }
        // The page is taken as the text after the first comma of the loaded URL, decoded; with no
        // WebView found, an empty string.
        return Uri.decode(url.orEmpty().substringAfter(","))
    }

    @Test
    fun theReadListOpensAtAStoryAndMarksThePreviousOne() {
        // Two stories go into the database, each with its name as its page body.
        val stories = dbviewmodel_question_page(app)
        listOf("101" to "Who made the world?", "102" to "What came first?").forEach { (id, name) ->
            stories.insert(questionpage(0, id, name, "", "<p>$name</p>", "", false, true, 0, 0, 0, false, false, 0, "1", "1"))
        }
        utils.favmark = "0"
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // Waits until the splash has left before navigating.
        until { route() != null && route() != Screen.splash.route }
        // Navigation runs on the UI thread, straight to the read list with argument 1.
        compose.runOnIdle { utils.navControllerrs!!.navigate(Screen.markasListscreen.route + "/1") }
        // The list opens at the second story.
        until { page().contains("What came first?") }
        shot("readlist")
        // Previous moves to the story with id 101.
        compose.onNodeWithTag("previous").performClick()
        until { page().contains("Who made the world?") }
        compose.onNodeWithTag("favourite").performClick()
        compose.onNodeWithTag("mark as read").performClick()
        // After the two taps, story 101 is a favourite and not marked read, while 102 is marked
        // read.
        until { stories.getFavoriteStatus("101") && !stories.getMarkasReadStatus("101") }
        assertTrue(stories.getMarkasReadStatus("102"))
    }
}
