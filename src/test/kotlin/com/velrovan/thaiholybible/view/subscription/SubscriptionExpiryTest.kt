/*
 * Checks that an expired store subscription is caught when the app returns to the foreground, and
 * that the library then shows a banner ad. The test restores a purchase that ends three seconds
 * later, waits past that end on the wall clock, cycles the activity through the background, and
 * then reads the stored paid flag and counts attached AdViews. The @After step clears the store's
 * purchase so that later tests start unpaid.
 */
package com.velrovan.thaiholybible.view.subscription

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.startup.InitializationProvider
import billing.PlayBilling
import billing.Purchase
import com.google.android.gms.ads.AdView
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.ScreenTestBase
import com.velrovan.thaiholybible.view.utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A subscription is checked again each time the app comes back to the foreground:
 * one whose end has passed is then unpaid, and the ads of the unpaid show. Alone in its class: the
 * process lifecycle that it starts is one for the whole JVM.
 */
class SubscriptionExpiryTest : ScreenTestBase() {
    @After
    fun unpaid() {
        // Clears the purchase held by PlayBilling so later tests meet an unpaid account.
        PlayBilling.setPaid(null)
    }

    /**
     * The paid state as stored in shared preferences under utils.subscriptionEnable.
     */
    private fun paid() = utils.sharedHelper.getBoolean(app, utils.subscriptionEnable)

    private fun go(path: String) {
        compose.runOnIdle { utils.navControllerrs!!.navigate(path) }
        until { route() == path }
    }

    /**
     * Flattens the view tree depth-first, parent before children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    // the banners on the screen
    private fun banners(): Int {
        var count = 0
        // Runs on the activity's thread and counts only AdViews attached to the window.
        scenario.onActivity { count = views(it.window.decorView).count { it is AdView && it.isAttachedToWindow } }
        return count
    }

    @Test
    fun anExpiredSubscriptionIsUnpaidOnResumeAndTheLibraryShowsItsBanner() {
        utils.sharedHelper.putString(app, utils.USER_ID, "U1")
        // what the manifest's startup provider does on a device (Robolectric runs no provider)
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        startApp()
        // The compose clock is paused only after start-up, so the app's launch runs freely.
        compose.mainClock.autoAdvance = false
        go(Screen.subscription.route)
        // the store account holds a month that ends in 3 s; the user restores it
        val end = System.currentTimeMillis() + 3_000
        // A month's purchase that started 30 days before its end.
        PlayBilling.setPaid(Purchase("month", end - 30 * 86_400_000L, end))
        val restore = hasText(app.getString(R.string.restore_purchases)) and hasClickAction()
        until { compose.onAllNodes(restore).fetchSemanticsNodes().isNotEmpty() }
        // The last clickable node carrying the restore text is tapped.
        compose.onAllNodes(restore).onLast().performClick()
        until { paid() }
        go(Screen.mylib.route)
        assertEquals(0, banners())
        // Waits on the wall clock, since the end was taken from System.currentTimeMillis.
        while (System.currentTimeMillis() <= end) Thread.sleep(100)
        assertTrue(paid()) // still stored as paid
        // the app goes to the background and comes back
        scenario.moveToState(Lifecycle.State.CREATED)
        // One second of idling between the two states lets the background work run before the app
        // resumes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        scenario.moveToState(Lifecycle.State.RESUMED)
        until { !paid() }
        go(Screen.subscription.route)
        // The library is entered afresh before its banners are counted.
        go(Screen.mylib.route)
        until { banners() == 1 }
    }
}
