/*
 * Exercises SocialService_viewModel's account and sync calls and audiobible_viewmodel's page calls
 * against the local backend, which is started before and stopped after every test. Most calls run
 * through execute() for a direct body. getOTPandVerifyOTP answers through callbacks instead, so
 * otp pumps the main looper until one fires. sentCode reads the code that the backend recorded,
 * which lets a test use a code it was never shown. Several tests rely on the backend's seeded
 * account: user U1, id 1, whose live token is session-1.
 */
package com.velrovan.thaiholybible.apiServices

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.google.gson.Gson
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.GetAllUserDatas.Data
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.otpverificationAPI.otpverifiycation_and_otpsend
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.SocialService_viewModel
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.audiobible_viewmodel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Call

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountApiTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val social by lazy { SocialService_viewModel(app) }

    @Before
    fun startBackend() {
        Backend.start()
    }

    @After
    fun stopBackend() {
        Backend.stop()
    }

    /**
     * Gives up after 30 seconds without failing; otp's !! then fails the test instead.
     */
    private fun idle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * execute() runs the request on the calling thread, and a reply with no body fails here with a
     * NullPointerException.
     */
    private fun <T> body(call: Call<T>): T = call.execute().body()!!

    // the code the server "sent" to the e-mail
    private fun sentCode(email: String) = Backend.data("otps").asJsonArray
        .map { it.asJsonObject }.last { it["email"].asString == email }["otp"].asString

    // what getOTPandVerifyOTP hands its callbacks: the reply, the error, or "failed"
    private fun otp(email: String, code: String): Any {
        var heard: Any? = null
        social.getOTPandVerifyOTP(email, code, { heard = it }, { heard = it }, { heard = "failed" })
        idle { heard != null }
        return heard!!
    }

    /**
     * Only the e-mail and password vary; the other arguments are fixed, and the reply's data[0]
     * carries the ids used later.
     */
    private fun login(email: String, password: String) = body(social.UserLogin("1", "", "device", email, password, "", "", ""))

    @Test
    fun registersWithTheSentCodeThenSignsIn() {
        // An empty code asks the server to send one; the reply gives its expiry as "60".
        assertEquals("60", (otp("new@example.org", "") as otpverifiycation_and_otpsend).expiry_time)
        // Sending back the code the backend recorded verifies the address, which registration then
        // depends on.
        assertEquals("1", (otp("new@example.org", sentCode("new@example.org")) as otpverifiycation_and_otpsend).result)
        val made = body(social.RegisterApi("Malee", "new@example.org", "Faith#2024", ""))
        assertEquals("1", made.result)
        val signedIn = login("new@example.org", "Faith#2024")
        // Signing in finds the same user_id that registration created, and the fresh login_token
        // passes the session check.
        assertEquals(made.data[0].user_id, signedIn.data[0].user_id)
        assertEquals("1", body(social.checkLoginOrNot(signedIn.data[0].id.toString(), signedIn.login_token)).result)
    }

    @Test
    fun wrongCodeAndUnverifiedSignUpAreRefused() {
        otp("new@example.org", "")
        // Adding 1 modulo 1,000,000 always differs from the real six-digit code; for example,
        // 999999 becomes 0, printed as 000000 by %06d.
        val wrong = (sentCode("new@example.org").toInt() + 1) % 1_000_000
        assertEquals("Invalid OTP.", otp("new@example.org", "%06d".format(wrong)))
        // The address was never verified with its code, so registration is refused with result
        // "0".
        assertEquals("0", body(social.RegisterApi("Malee", "new@example.org", "Faith#2024", "")).result)
        // An address that is already registered gets an error message, not a reply object, from
        // the same call.
        assertEquals("This e-mail is already registered. Please log in.", otp("somchai@example.org", ""))
    }

    @Test
    fun wrongPasswordIsRefusedAndANewLoginEndsTheOldSession() {
        assertEquals("Incorrect e-mail or password.", login("somchai@example.org", "grace124").error)
        assertEquals("1", login("somchai@example.org", "grace123").result)
        // A successful login issues a new token, so the seeded session-1 is no longer accepted.
        assertEquals("0", body(social.checkLoginOrNot("1", "session-1")).result)
    }

    @Test
    fun forgottenPasswordIsResetWithTheSentCode() {
        val sent = body(social.forgetten_password("somchai@example.org"))
        assertEquals("60", sent.data[0].expiry_time)
        // Setting a password before the reset code is verified is refused. After verification the
        // same call succeeds, and from then on only the new password logs in.
        assertEquals("0", body(social.SetNewPasswordApi("somchai@example.org", "Psalm#23")).result)
        assertEquals("1", body(social.forgettenPasswordOtp_Verify("1", sentCode("somchai@example.org"), "somchai@example.org")).result)
        assertEquals("1", body(social.SetNewPasswordApi("somchai@example.org", "Psalm#23")).result)
        assertEquals("0", login("somchai@example.org", "grace123").result)
        assertEquals("1", login("somchai@example.org", "Psalm#23").result)
        // An unknown address gets result "0" rather than a sent code.
        assertEquals("0", body(social.forgetten_password("nobody@example.org")).result)
    }

    @Test
    fun deletedAccountIsGoneAndItsEmailIsFlagged() {
        assertEquals("1", body(social.CheckAccountisAlreadyTryToDelete("somchai@example.org")).result)
        // A stale token gives result "2", different from the "0" of other refusals; the live token
        // then deletes the account.
        assertEquals("2", body(social.deletuseraccount("U1", "no longer needed", "session-0")).result)
        assertEquals("1", body(social.deletuseraccount("U1", "no longer needed", "session-1")).result)
        // After deletion the check returns "0", and both the old password and the old session
        // fail.
        assertEquals("0", body(social.CheckAccountisAlreadyTryToDelete("somchai@example.org")).result)
        assertEquals("0", login("somchai@example.org", "grace123").result)
        assertEquals("0", body(social.checkLoginOrNot("1", "session-1")).result)
    }

    @Test
    fun notesHighlightsAndBookmarksSyncBothWays() {
        // Two uploaded rows for book 1, chapter 1. After all the calls below, verse 1 must hold
        // both the colour and the note.
        val upload = listOf(Data(1, 1, "", 0, 0, "In the beginning", 1, 0, 1, 3), Data(1, 1, "#FF8A80", 1, 0, "", 0, 0, 1, 3))
        assertEquals("1", body(social.storedatats("U1", Gson().toJson(upload), "session-1")).result)
        assertEquals("1", body(social.AddDatas("2", "device", "android", "Bible", "", "", "3", "1", "1", "2", "U1", "session-1")).result)
        // UpdateNotes replies with an Int result, unlike the String results of the other calls.
        assertEquals(1, body(social.UpdateNotes("3", "43", "3", "16", "For God so loved", "U1", "session-1")).result)
        assertEquals("1", body(social.DeleteDatas("2", "3", "19", "23", "1", "U1", "session-1")).result)
        // Keys each row as book:chapter:verse, so the comparison ignores order and must match
        // exactly these three verses.
        val kept = body(social.GetAllUserDatas("U1", "session-1")).data.associateBy { "${it.book_num}:${it.chapter_num}:${it.verse_num}" }
        assertEquals(setOf("43:3:16", "1:1:1", "1:1:2"), kept.keys)
        assertEquals("For God so loved", kept["43:3:16"]!!.notes)
        assertEquals("#FF8A80" to "In the beginning", kept["1:1:1"]!!.colorcode to kept["1:1:1"]!!.notes)
        assertEquals(1, kept["1:1:2"]!!.save_status)
        // A stale token is refused here with 2, again as an Int.
        assertEquals(2, body(social.UpdateNotes("3", "1", "1", "1", "x", "U1", "session-0")).result)
    }

    @Test
    fun surveysAndSubscriptionPlansOfTheApp() {
        val pages = audiobible_viewmodel(app)
        // App 1's survey ids come back in exactly this order.
        assertEquals(listOf("7", "8", "10"), body(pages.survayData("1")).data.map { it.survey_id })
        assertEquals("premium_6_months", body(pages.getSubscriptionKey("1")).data[0].sixmonth_identifier)
        // An unknown app id must not get a success result; only inequality to "1" is checked.
        assertNotEquals("1", body(pages.getSubscriptionKey("99")).result)
        assertEquals("THB", body(pages.currenyfordonation("th")).data)
    }
}
