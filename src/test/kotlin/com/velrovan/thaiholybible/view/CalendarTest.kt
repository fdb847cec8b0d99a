/*
 * Exercises the festival calendar from a later start of the app, reaching it through the reader's
 * modules sheet. Notes are made by tapping a day, filling the form's two text fields and
 * confirming; each check then reads the stored notes back from the calendar note DAO. Months
 * change through the two clickable siblings of the month's title. month, calendar and days are
 * shared state that the test reads, so title() always builds the header the screen shows at that
 * moment.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.databases.bibleDatabase
import com.velrovan.thaiholybible.navigation.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** The calendar from the app's start: notes on a day, the months, the festivals and an alert set from one. */
class CalendarTest : ReadingScreensTestBase() {
    /**
     * A getter, so each read queries the database again and waits can see notes saved during the
     * test.
     */
    private val notes get() = bibleDatabase.getInstance(app).calendarNoteDao().getlistby_month_year()
    /**
     * Fixed when the test object is created; the year and month asserts compare against this
     * moment.
     */
    private val today = Calendar.getInstance()

    /**
     * Builds the header as the month's name, a space and the four-digit year.
     */
    private fun title() = "$month ${calendar.get(Calendar.YEAR)}"

    // the month arrows beside the month's title: 0 back, 1 on
    private fun arrow(i: Int) = scrollTo(title()).let { compose.onNodeWithText(title()).onSiblings().filter(hasClickAction())[i] }

    // brings a festival or note of the list below the month into view
    private fun scrollTo(text: String) = until {
        // runCatching turns a failed scroll, while the text is not yet in the list, into false so
        // the wait tries again; the scroll acts on the first scrollable node in the tree.
        runCatching { compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text)) }.isSuccess
    }

    // a day or a note also takes a double tap, so a tap counts once the double tap's time is over
    private fun tap(text: String) {
        // onFirst picks the first match when the same number appears more than once.
        compose.onAllNodesWithText(text).onFirst().performClick()
        // 500 ms of test time passes the double-tap window, so the tap is handled as a single tap.
        compose.mainClock.advanceTimeBy(500)
    }

    /**
     * Indexes the text fields in tree order: in the note form, 0 is the title and 1 the
     * description.
     */
    private fun field(i: Int) = compose.onAllNodes(hasSetTextAction())[i]

    // a later run starts on the reader (once the splash has stored the package config the modules
    // follow); the calendar's tile of its modules sheet opens the calendar
    private fun openCalendar() {
        tileFromTheReader(app.getString(R.string.festival_cal))
        // Waits for both the route and the current month's header, so the day grid is drawn before
        // any tap.
        until { route() == Screen.CalendarScreen.route && shown(title()) }
    }

    @Test
    fun aNoteIsAddedOnADayThenEditedAndDeleted() {
        openCalendar()
        tap("15")
        // The form header is the day, the month's first three letters and the year, joined by " -
        // ".
        until { shown("15 - ${month.take(3)} - ${today.get(Calendar.YEAR)}") }
        field(0).performTextInput("Prayer meeting")
        field(1).performTextInput("At the church")
        // The form's save button is found by its content description, Subtitle.
        compose.onNodeWithContentDescription("Subtitle").performClick()
        until { notes.size == 1 }
        // Checks that the note is filed under the current month and year as well as day 15; inside
        // run, this.month is the note's field, while the expected list uses the screen's month.
        assertEquals(listOf(15, month, today.get(Calendar.YEAR)), notes.single().run { listOf(date, this.month, year) })

        compose.onNodeWithText("Notes").performClick()
        until { shown("Prayer meeting") }
        scrollTo("Prayer meeting")
        // A tap on a stored note opens it in the form again, now with an Update action.
        tap("Prayer meeting")
        until { shown("Update") }
        field(0).performTextReplacement("Choir practice")
        compose.onNodeWithContentDescription("Subtitle").performClick()
        until { shown("Choir practice") }
        // The title is replaced while the description stays as it was.
        assertEquals(listOf("Choir practice", "At the church"), notes.single().run { listOf(title, note) })

        // A long press asks for confirmation first; the note is only deleted through the dialog's
        // delete button.
        compose.onNodeWithText("Choir practice").performTouchInput { longClick() }
        until { shown(app.getString(R.string.label_do_you_want_delete_this_notes)) }
        compose.onNodeWithText(app.getString(R.string.label_delete)).performClick()
        until { !shown("Choir practice") }
        assertTrue(notes.isEmpty())
    }

    /**
     * Sets an alert from a December festival, then crosses into the next year and back.
     */
    @Test
    fun aFestivalOpensAndSetsAnAlertThenTheMonthsCrossTheYearEnd() {
        openCalendar()
        val year = today.get(Calendar.YEAR)
        // Steps forward one month at a time; from any starting month, December is reached in at
        // most eleven clicks.
        while (month != "December") arrow(1).performClick()
        scrollTo("Christmas Eve")
        compose.onNodeWithText(app.getString(R.string.label_other_festivals)).assertExists()
        scrollTo("Christmas Day")
        compose.onNodeWithText("Christmas Day").performClick()
        // The festival's detail shows its date as day, month abbreviation and year joined by
        // hyphens.
        until { shown("25-Dec-$year") }
        compose.onNodeWithText(app.getString(R.string.readmore)).performClick()
        until { shown("in Bethlehem") }
        compose.onNodeWithText(app.getString(R.string.alert)).performClick()
        // The alert opens the note form for the festival's day, with the spaced header of the note
        // form.
        until { shown("25 - Dec - $year") }
        // Only the description is typed; the title is expected to come prefilled with the
        // festival's name, as the assert below checks.
        field(1).performTextInput("Family service")
        compose.onNodeWithContentDescription("Subtitle").performClick()
        until { notes.size == 1 }
        assertEquals(listOf(25, "December", year, "Christmas Day"), notes.single().run { listOf(date, month, this.year, title) })

        // on into January: the next year, whose festivals come from the backend
        arrow(1).performClick()
        // The header's year moves on together with the month.
        until { shown("January ${year + 1}") }
        scrollTo("Epiphany")
        assertEquals(30, days)
        arrow(0).performClick()
        until { shown("December $year") }
        scrollTo("Christmas Day")
        // Calendar.DECEMBER is 11, the zero-based month the calendar must be back on.
        assertEquals(listOf(30, Calendar.DECEMBER), listOf(days, calendar.get(Calendar.MONTH)))
    }

    @Test
    fun aMonthBackThenOnShowsTheMonthAgainAndThePickerShowsAnother() {
        openCalendar()
        val start = title()
        arrow(0).performClick()
        // title() reads the screen's state, so a header different from start proves the month went
        // back.
        until { shown(title()) && title() != start }
        arrow(1).performClick()
        until { shown(start) }
        assertEquals(start, title())
        // the month's title opens the month picker; a month shows it
        compose.onNodeWithText(start).performClick()
        until { shown("Jun", false) }
        compose.onNodeWithText("Jun").performClick()
        until { shown("June ${calendar.get(Calendar.YEAR)}") }
        shot("calendar-june")
    }

    @Test
    fun aNoteWithoutTextIsNotSavedAndATitleStopsAt25Letters() {
        openCalendar()
        tap("20")
        until { shown(app.getString(R.string.label_title)) }
        field(0).performTextInput("Thanksgiving")
        // 12 letters plus 22 more would make 34, over the 25-letter cap, so the second input is
        // dropped and Thanksgiving stays as it was.
        field(0).performTextInput(" with the whole family")
        compose.onNodeWithText("Thanksgiving").assertExists()
        compose.onNodeWithContentDescription("Subtitle").performClick()
        // With no description, the save only shows this toast and stores nothing.
        assertEquals(app.getString(R.string.label_please_enter_description), ShadowToast.getTextOfLatestToast())
        assertTrue(notes.isEmpty())
    }
}
