/*
 * Checks, under Robolectric, that SharedHelper reads an empty list and a null string for keys
 * never written. It also checks that a saved list comes back in order with its duplicate, even
 * through a new SharedHelper, and that a null long reads back as 0.
 */
package com.velrovan.thaiholybible.view

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedHelperTest {
    @Test
    fun savedListReadsBackInOrderAndUnsavedKeysReadEmpty() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val helper = SharedHelper()
        assertEquals(arrayListOf<String>(), helper.getList(context, "recentsearchListKey"))
        assertNull(helper.getString(context, "BIBLECATEGORYID"))
        helper.setLists(arrayListOf("love", "grace", "love"), context, "recentsearchListKey")
        assertEquals(arrayListOf("love", "grace", "love"), SharedHelper().getList(context, "recentsearchListKey"))
        // Writing null here is expected to leave the read below at 0L.
        helper.putLong(context, "LastPlayedSongTotalDuration", null)
        assertEquals(0L, helper.getLong(context, "LastPlayedSongTotalDuration"))
    }
}
