package com.velrovan.thaiholybible.view.AlarmScreens

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.velrovan.thaiholybible.viewModel.alarmScreenviewmodel.alarmTonecategoryViewmodel
import com.velrovan.thaiholybible.viewModel.alarmScreenviewmodel.alarmtoneviewmodel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URL

/** The alarm tones: the backend's list kept in the database by category, and a tone's file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlarmToneTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun startBackend() {
        Backend.start()
    }

    @After
    fun stopBackend() {
        Backend.stop()
    }

    @Test
    fun theBackendsTonesAreKeptByCategoryAndDownloadable() {
        val categories = alarmTonecategoryViewmodel(app)
        categories.insertTones(categories.alarmtonelist().execute().body()!!)

        assertEquals(listOf("Bells", "Hymns"), categories.getAllCategories().map { it.name })
        val hymns = alarmtoneviewmodel(app).getTonesByCategory("2")
        assertEquals(listOf("Amazing grace", "Morning has broken"), hymns.map { it.songName })
        val wav = URL(hymns[0].songMp3URL).readBytes()
        assertEquals("RIFF", String(wav, 0, 4))
    }
}
