/*
 * Checks the splash screen's config call and the session check against the local backend, using
 * enqueue as the app does rather than execute. outcome keeps whichever callback fires, a Response
 * or a Throwable. It pumps the main looper for up to 30 seconds, because Retrofit on Android
 * delivers callbacks there.
 */
package com.velrovan.thaiholybible.apiServices

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.checkLogin.checkLogin
import com.velrovan.thaiholybible.navigation.audiobible
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.SocialService_viewModel
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.audiobible_viewmodel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun startBackend() {
        Backend.start()
    }

    @After
    fun stopBackend() {
        Backend.stop()
    }

    // The reply (Response) or the failure (Throwable) of a call, as its callback hears it on the main looper.
    private fun <T> outcome(call: Call<T>): Any {
        var outcome: Any? = null
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) { outcome = response }
            override fun onFailure(call: Call<T>, t: Throwable) { outcome = t }
        })
        val end = System.currentTimeMillis() + 30_000
        while (outcome == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // If neither callback fired within 30 seconds, outcome is still null and !! fails the test
        // here.
        return outcome!!
    }

    /**
     * Only the package name varies between the tests; every other argument of the config call is
     * fixed.
     */
    private fun config(packageName: String) =
        audiobible_viewmodel(app).audiobible_viewmodel("", "", packageName, null, null, "0")

    @Test
    fun splashConfigCallGetsThePackagesConfig() {
        @Suppress("UNCHECKED_CAST")
        val config = (outcome(config("com.velrovan.thaiholybible")) as Response<audiobible>).body()!!
        assertEquals("1", config.result)
        assertEquals("21", config.data.push_appid)
        assertEquals(22, config.data.commentry_appid)
        // The audio path is compared with Backend.baseUrl, so the served config carries the
        // running backend's address.
        assertEquals(Backend.baseUrl + "audio/", config.data.bible_audio_info.audio_basepath)
    }

    @Test
    fun unknownPackageGetsNoConfig() {
        @Suppress("UNCHECKED_CAST")
        val config = (outcome(config("com.example.other")) as Response<audiobible>).body()!!
        // An unknown package still gets a successful reply with a body, but its result is "0".
        assertEquals("0", config.result)
    }

    @Test
    fun stoppedBackendGivesTheFailurePath() {
        // With the backend stopped before the call, the request ends in onFailure, so outcome
        // returns the Throwable.
        Backend.stop()
        assertTrue(outcome(config("com.velrovan.thaiholybible")) is Throwable)
    }

    @Test
    fun sessionCheckEndsALoginReplacedElsewhere() {
        val social = SocialService_viewModel(app)
        @Suppress("UNCHECKED_CAST")
        fun check(token: String) = (outcome(social.checkLoginOrNot("1", token)) as Response<checkLogin>).body()!!.result
        assertEquals("1", check("session-1"))
        // Only session-1 is live for user 1, so session-0 is answered with "0".
        assertEquals("0", check("session-0"))
    }
}
