/*
 * Drives the survey popup across two launches. The first launch lets the app store survey 10's
 * record; the activity is then closed and the record's lastSurvayDate is moved back eight days.
 * The reader's shared globals are reset and the app is launched again, where the survey must be
 * offered. The form's WebView is found by walking the view tree, its URL override is fired as a
 * send, and the stored record must be marked submitted.
 */
package com.velrovan.thaiholybible.view

import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.home.AutoPopupStates
import com.velrovan.thaiholybible.view.home.ReadingScreenDataState
import com.velrovan.thaiholybible.view.home.autoPopupShow
import com.velrovan.thaiholybible.view.home.readingScreenState
import com.velrovan.thaiholybible.view.home.versevalues
import com.velrovan.thaiholybible.viewModel.SurvayViewModel
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The survey that the reader offers on a later run's start. Its effects dispatch as a device's main dispatcher
 * does: the sent answer's toast comes after withContext(Dispatchers.IO).
 */
@Config(qualifiers = "w411dp-h891dp")
class SurveyTest : ScreenTestBase("survey", effects = StandardTestDispatcher()) {
    @Test
    fun theBackendsSurveyIsOfferedAWeekOnItsFormOpensAndTheAnswerIsKept() {
        online()
        // later runs land on the reader, whose animations run without end (the clock moves by hand)
        utils.sharedHelper.putBoolean(app, utils.onboard, true)
        compose.mainClock.autoAdvance = false
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // the backend's survey for this version (1.1.2), survey 10, is noted as first seen now
        val surveys = SurvayViewModel(app)
        until { surveys.getSurvayDetails(10) != null }
        scenario.close()
        // 8 days on, a later run in a new process (the reader's load and popups from their start)
        surveys.getSurvayDetails(10)!!.let { surveys.updateSurvayData(it.copy(lastSurvayDate = it.lastSurvayDate - 8 * 86_400_000L)) }
        // These top-level values keep what the first launch left within the same JVM, so they are
        // reset for the second launch to start like a new process.
        readingScreenState = ReadingScreenDataState.OTHERS
        versevalues.clear()
        autoPopupShow = AutoPopupStates.CLOSE
        scenario = ActivityScenario.launch(MainActivity::class.java)
        until { shown("Share Your Thoughts!") }
        // onLast takes the last clickable "More details" node when more than one is in the tree.
        compose.onAllNodes(hasText("More details") and hasClickAction()).onLast().performClick()
        until { form()?.let { shadowOf(it).lastLoadedUrl }?.contains("/survey?survey_id=10&") == true }
        compose.mainClock.advanceTimeBy(1_000) // the form's slide in
        shot("survey-form")
        // the form sent: the page goes on, which the app takes as the answer
        val form = form()!!
        // The request passed is null: the app's client is expected to take any override call as
        // the sent form.
        scenario.onActivity { shadowOf(form).webViewClient.shouldOverrideUrlLoading(form, null as WebResourceRequest?) }
        until { shown("Thank you for your feedback!") }
        assertEquals(1, surveys.getSurvayDetails(10)!!.submitted)
    }

    // the survey's form: the web view over the reader
    private fun form(): WebView? {
        // A depth-first walk from the decor view; the last WebView visited wins, and null comes
        // back when none is attached.
        var found: WebView? = null
        fun find(v: View) {
            if (v is WebView) found = v
            if (v is ViewGroup) (0 until v.childCount).forEach { find(v.getChildAt(it)) }
        }
        scenario.onActivity { find(it.window.decorView) }
        return found
    }
}
