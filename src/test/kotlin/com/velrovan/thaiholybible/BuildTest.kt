/*
 * Robolectric checks that run on a plain Application with no activity. The first checks the
 * calendar week strip that getWeekDates builds. The second checks that the ids in R resolve to the
 * expected names and values in the packaged resources.
 */
package com.velrovan.thaiholybible

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.velrovan.thaiholybible.view.AppActivity.getWeekDates
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuildTest {
    @Test
    fun weekStripRunsFromSundayToSaturdayOfThisWeek() {
        val week = getWeekDates()
        assertEquals(7, week.size)
        assertEquals("Sun", week[0].first)
        assertEquals("Sat", week[6].first)
        val today = Calendar.getInstance()
        // Today's date sits at index DAY_OF_WEEK - 1, because Calendar numbers Sunday as 1. For
        // example, a Wednesday (4) on the 9th must give week[3].second == "09", zero-padded by
        // %02d.
        assertEquals("%02d".format(today.get(Calendar.DAY_OF_MONTH)),
            week[today.get(Calendar.DAY_OF_WEEK) - 1].second)
    }

    @Test
    fun handKeptRMatchesTheResourceApk() {
        val res = ApplicationProvider.getApplicationContext<Application>().resources
        // Each id must map back to its own entry name, so a constant in R that points at the wrong
        // resource fails here even if some resource exists under that id.
        assertEquals("com.velrovan.thaiholybible:string/app_name", res.getResourceName(R.string.app_name))
        assertEquals("Thai Holy Bible", res.getString(R.string.app_name))
        assertEquals("com.velrovan.thaiholybible:color/black", res.getResourceName(R.color.black))
        // The colour is compared as an ARGB int, where 0xFF000000 is opaque black.
        assertEquals(0xFF000000.toInt(), res.getColor(R.color.black, null))
        assertEquals("com.velrovan.thaiholybible:font/bold", res.getResourceName(R.font.bold))
        assertEquals("com.velrovan.thaiholybible:xml/provider_paths", res.getResourceName(R.xml.provider_paths))
        // A library's id, here from androidx.core, must also resolve through the app's resources.
        assertEquals("tag_accessibility_actions", res.getResourceEntryName(androidx.core.R.id.tag_accessibility_actions))
    }
}
