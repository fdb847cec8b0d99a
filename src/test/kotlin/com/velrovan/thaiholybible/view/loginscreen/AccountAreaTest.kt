/*
 * Drives the app's account, settings, subscription, reset and web-page screens with Compose test
 * rules under Robolectric, checking what the screens show and also what ends up in shared
 * preferences, the note view model and the backend's JSON tables. Each test opens a route, then
 * waits on conditions and taps nodes by their text. tap and fill wait for their nodes before
 * acting, so steps follow screen changes in order. startApp turns off the main clock's
 * auto-advance, so any step that needs a transition to end moves the clock by hand, as back does.
 * page finds the newest attached WebView by walking the activity's view tree and reads its loaded
 * address through Robolectric's shadow.
 */
package com.velrovan.thaiholybible.view.loginscreen

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import backend.Backend
import com.velrovan.thaiholybible.Entity.roomEntity.NoteEntity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.AppActivity.getCurrentDateMillis
import com.velrovan.thaiholybible.view.ReadingScreensTestBase
import com.velrovan.thaiholybible.view.ScreenTestBase
import com.velrovan.thaiholybible.view.home.darkmode
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Note_viewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Area 11 from the app's start: the account (sign-up, sign-in, sign-out), settings, subscription and pages. */
@Config(qualifiers = "w400dp-h1600dp") // a tall screen: the settings list composes all its rows
class AccountAreaTest : ScreenTestBase("account") {
    @Before
    fun device() {
        // Every test starts online with opendataSync set to false.
        online()
        opendataSync.value = false
    }

    /**
     * Reads a stored string, used to see who is signed in and with which profile.
     */
    private fun pref(key: String) = utils.sharedHelper.getString(app, key)

    // these screens animate without end: the clock moves by hand once a screen is open
    override fun startApp() {
        super.startApp()
        // Set after super.startApp, so the base class's startup runs with the clock as it was.
        compose.mainClock.autoAdvance = false
    }

    // taps what shows this text and can be tapped (the last one: a dialog's over the screen's)
    private fun tap(text: String) {
        val target = hasText(text) and hasClickAction()
        // Waiting first lets a tap come right after a change of screens; onLast on an empty node
        // list would fail.
        until { compose.onAllNodes(target).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(target).onLast().performClick()
    }

    /**
     * Matches every node that takes text, so fill and the tests pick fields by their order on the
     * screen.
     */
    private val field = hasSetTextAction()

    // types into the auth screen's fields, in order, once that step shows its button
    private fun fill(button: String, vararg values: String) {
        // Both parts must hold: the number of text fields equals the number of values, so the
        // whole step is composed (three for sign-up: name, e-mail, password), and the step's
        // button can be tapped.
        until { compose.onAllNodes(field).fetchSemanticsNodes().size == values.size && compose.onAllNodes(hasText(button) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        // performTextReplacement replaces whatever the field held, so filling again after a failed
        // try starts from empty fields.
        values.forEachIndexed { i, value -> compose.onAllNodes(field)[i].performTextReplacement(value) }
    }

    // the code the backend "mailed" to this address
    private fun mailedCode(email: String) = Backend.data("otps").asJsonArray
        .map { it.asJsonObject }.last { it["email"].asString == email }["otp"].asString

    @Test
    fun guestSignsUpWithTheMailedCodeThenSignsOut() {
        open(Screen.newSettingScreen.route) // a fresh guest
        tap("User Account")
        until { route() == Screen.loginscreen.route }
        // The link from sign-in to sign-up.
        tap(app.getString(R.string.donothaveaccountsignin))
        fill("Sign up", "Malee", "malee@example.org", "Faith,2024") // a comma stays in its field
        until { compose.onAllNodes(isToggleable()).fetchSemanticsNodes().size == 1 } // the settings' switches gone
        compose.onNode(isToggleable()).performClick() // the terms
        tap("Sign up")
        // The verify step shows the address the code went to.
        until { shown("malee@example.org") && compose.onAllNodes(hasText("Verify") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        // The code field is the last text field of the verify step.
        compose.onAllNodes(field).onLast().performTextReplacement(mailedCode("malee@example.org"))
        tap("Verify")
        // signed in, the screen goes back to the settings
        until { !pref(utils.USER_PROFILE_NAME).isNullOrEmpty() && route() == Screen.newSettingScreen.route && shown("Malee") }
        assertEquals("malee@example.org", pref(utils.USER_PROFILE_EMAIL))
        val account = Backend.data("accounts").asJsonArray.map { it.asJsonObject }.first { it["email"].asString == "malee@example.org" }
        // The name and the password with its comma come back from the accounts table exactly as
        // typed.
        assertEquals("Malee" to "Faith,2024", account["name"].asString to account["password"].asString)
        compose.mainClock.advanceTimeBy(1000) // the way back's transition ends (until then the sign-up screen takes the taps)
        shot("signed-up")
        // The first Logout opens the account info; the second, tapped there, signs out and leaves
        // USER_ID empty.
        tap("Logout")
        until { shown("Account Info") }
        tap("Logout")
        until { pref(utils.USER_ID) == "" }
    }

    @Test
    fun darkModeSwitchIsKeptOnLeavingTheSettings() {
        tileFromTheReader(app.getString(R.string.account))
        compose.mainClock.autoAdvance = false
        until { route() == Screen.newSettingScreen.route && compose.onAllNodes(isToggleable()).fetchSemanticsNodes().isNotEmpty() }
        // The first switch on the settings screen is the dark mode one.
        compose.onAllNodes(isToggleable())[0].performClick()
        // Goes back through the dispatcher, as the system back button would.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        until { route() == ReadingScreensTestBase.HOME }
        // Both the in-memory darkmode state and the stored preference must be on.
        assertTrue(darkmode.value && utils.sharedHelper.getBoolean(app, utils.dark))
    }

    @Test
    fun signsInOnceTheFieldsAreFilledAndThePasswordIsRight() {
        open(Screen.loginscreen.route)
        // Both fields empty gives the empty e-mail message first.
        fill("Login in", "", "")
        tap("Login in")
        until { shown(app.getString(R.string.empty_email)) }
        fill("Login in", "somchai@example.org", "grace124")
        tap("Login in")
        // "grace124" differs from the right "grace123", so nobody is signed in yet.
        until { shown("Incorrect e-mail or password.") }
        assertTrue(pref(utils.USER_ID).isNullOrEmpty())
        fill("Login in", "somchai@example.org", "grace123")
        tap("Login in")
        until { route() != Screen.loginscreen.route }
        // The right password signs in as U1, whose stored profile name is Somchai.
        assertEquals("U1" to "Somchai", pref(utils.USER_ID) to pref(utils.USER_PROFILE_NAME))
    }

    @Test
    fun signInJoinsTheDeviceNotesWithTheAccounts() {
        open(Screen.loginscreen.route)
        lateinit var notes: Note_viewModel
        // ViewModelProvider on the activity gives the activity's own instance, the one its screens
        // share.
        scenario.onActivity { notes = ViewModelProvider(it)[Note_viewModel::class.java] }
        // A note kept only on the device (isOnline false).
        notes.InsertNote(NoteEntity(booknum = 0, chapternum = 0, versenum = 0, note = "Light", timestamp = 1, isOnline = false))
        fill("Login in", "somchai@example.org", "grace123")
        tap("Login in")
        until { pref(utils.USER_ID) == "U1" }
        // Navigation runs once Compose is idle, on the main thread.
        compose.runOnIdle { utils.navControllerrs!!.navigate(Screen.newSettingScreen.route) }
        tap(app.getString(R.string.copyData))
        tap(app.getString(R.string.proceed))
        // The device note and the account's note from the backend end up together in the local
        // list.
        until { notes.getAllNotesData().map { it.note }.toSet() == setOf("Light", "God so loved the world") }
        // The device note is also sent up to the userdatas table.
        until { Backend.data("userdatas").asJsonArray.any { it.asJsonObject["notes"].asString == "Light" } }
    }

    @Test
    fun forgottenPasswordIsResetWithTheMailedCode() {
        open(Screen.loginscreen.route)
        tap(app.getString(R.string.forget_password))
        fill("Send code", "somchai@example.org")
        tap("Send code")
        // An empty value makes fill wait for the single code field only.
        fill("Verify", "")
        compose.onAllNodes(field)[0].performTextReplacement(mailedCode("somchai@example.org"))
        tap("Verify")
        // Confirmation differs by one character, so the screen refuses it.
        fill("Reset password", "Psalm#23", "Psalm#2")
        tap("Reset password")
        until { shown(app.getString(R.string.password_not_matching)) }
        fill("Reset password", "Psalm#23", "Psalm#23")
        tap("Reset password")
        // The new password now signs in.
        fill("Login in", "somchai@example.org", "Psalm#23")
        tap("Login in")
        until { pref(utils.USER_ID) == "U1" }
    }

    @Test
    fun signedInUserDeletesTheAccount() {
        open(Screen.loginscreen.route)
        fill("Login in", "somchai@example.org", "grace123")
        tap("Login in")
        until { pref(utils.USER_ID) == "U1" }
        compose.runOnIdle { utils.navControllerrs!!.navigate(Screen.newSettingScreen.route) }
        // Logout opens the account info, from which the delete steps follow: reason, confirmation,
        // Continue.
        tap("Logout")
        tap("Delete Account")
        tap("I have another account")
        tap("Yes , I want to delete my account Permanently .")
        tap("Continue")
        until { pref(utils.USER_ID) == "" }
        val account = Backend.data("accounts").asJsonArray.map { it.asJsonObject }.first { it["user_id"].asString == "U1" }
        // The account is only flagged deleted ("1") and keeps the chosen reason.
        assertEquals("1" to "I have another account", account["deleted"].asString to account["delete_reason"].asString)
    }

    @Test
    fun subscriptionAnswersUnpaid() {
        // A stored user id is enough for the screen to treat the user as signed in.
        utils.sharedHelper.putString(app, utils.USER_ID, "U1")
        open(Screen.subscription.route)
        until { shown(app.getString(R.string.plan_one_Month)) }
        tap(app.getString(R.string.restore_purchases))
        until { shown("No subscription found") }
        // Restoring finds nothing, so the subscription flag stays off.
        assertFalse(utils.sharedHelper.getBoolean(app, utils.subscriptionEnable))
    }

    @Test
    fun resetClearsTheNotesOnceConfirmed() {
        open(Screen.resetScreen.route)
        lateinit var notes: Note_viewModel
        scenario.onActivity { notes = ViewModelProvider(it)[Note_viewModel::class.java] }
        notes.InsertNote(NoteEntity(booknum = 0, chapternum = 0, versenum = 0, note = "Light", timestamp = 1, isOnline = false))
        tap("Notes")
        // Cancel leaves the note in place.
        tap(app.getString(R.string.cancel))
        assertEquals(1, notes.getAllNotesData().size)
        tap("Notes")
        until { shown("Reset Notes?") }
        // Only after the confirmation dialog does reset empty the notes.
        tap(app.getString(R.string.reset))
        until { notes.getAllNotesData().isEmpty() }
    }

    @Test
    fun privacyAndTermsPageHasBothTabs() {
        open(Screen.settingMenuprivacyandterms.route)
        until { shown(app.getString(R.string.label_privacy_policy)) && shown(app.getString(R.string.label_term)) }
    }

    @Test
    fun feedbackAndAboutUsOpenFromSettings() {
        utils.sharedHelper.putString(app, utils.USER_ID, "U1")
        open(Screen.newSettingScreen.route)
        tap("Feedback")
        until { route()!!.startsWith(Screen.feedback.route) }
        until { page() != null }
        // The address is the assertion's message, so a failure shows it.
        assertTrue(page(), page()!!.contains("feedback_form") && page()!!.endsWith("&user_id=U1"))
        back()
        tap("About Us")
        until { shown(app.getString(R.string.menu_About_US)) && shown("Thank You For Downloading Our App") }
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private inline fun <reified T : View> shownViews(): List<T> {
        var found = emptyList<T>()
        // onActivity runs the block before it returns, so found is set; detached views are left
        // out.
        scenario.onActivity { found = views(it.window.decorView).filterIsInstance<T>().filter { it.isAttachedToWindow } }
        return found
    }

    // the address of the web page on the screen
    private fun page() = shownViews<WebView>().lastOrNull()?.let { shadowOf(it).lastLoadedUrl }

    // back to the screen before, once the change of screens has ended
    private fun back() {
        // Popping alone leaves the old screen animating out; the second below lets the transition
        // end while the clock is stopped.
        compose.runOnIdle { utils.navControllerrs!!.popBackStack() }
        compose.mainClock.advanceTimeBy(1_000)
    }

    @Test
    fun rateUsSupportAndDonationOpenFromSettings() {
        utils.sharedHelper.putString(app, utils.USER_ID, "U1")
        open(Screen.newSettingScreen.route)
        tap("Rate Us")
        until { shown("You opinion matter to us !") }
        back()
        tap("Talk to Support")
        // The support page is a web page, checked by the end of its address.
        until { page()?.endsWith("/support") == true }
        back()
        tap(app.getString(R.string.donation))
        tap("Donate") // signed in: the currency of the user's country (US here) is asked for
        until { page()?.endsWith("/donate?currency=USD&user_id=U1") == true }
    }

    @Test
    fun appActivityShowsTheStreakAndTheTimeSpent() {
        // yesterday's visit made a 4-day streak; 2 h 3 min were spent in the app before
        utils.sharedHelper.putLong(app, "lastlogin1", getCurrentDateMillis())
        // Streak 4 with a best of 6: a new day's visit makes the streak 5, still below the best.
        utils.sharedHelper.putInt(app, "appstreak", 4)
        utils.sharedHelper.putInt(app, "appbest", 6)
        // (2 × 60 + 3) × 60,000 = 7,380,000 ms, that is 123 minutes.
        utils.sharedHelper.putLong(app, "elapsed_time", (2 * 60 + 3) * 60_000L)
        open(Screen.AppActivity.route)
        until { shown(app.getString(R.string.App_Activity)) && compose.onAllNodes(hasText("5")).fetchSemanticsNodes().isNotEmpty() }
        // Opening the screen stores the raised streak too.
        assertEquals(5, utils.sharedHelper.getInt(app, "appstreak"))
        // 123 minutes show as "02" hours and "03" minutes.
        until { compose.onAllNodes(hasText("02")).fetchSemanticsNodes().isNotEmpty() && compose.onAllNodes(hasText("03")).fetchSemanticsNodes().isNotEmpty() }
        shot("app-activity")
    }
}
