/*
 * Callable that opens the system settings screen for exact-alarm scheduling, aimed at this app
 * through a package: URI built from the activity's package name.
 */
package com.velrovan.thaiholybible.view

import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.MutableState

import com.velrovan.thaiholybible.MainActivity

class RequestExactAlarmPermission(
    private val mainActivity: MainActivity,
    private val requestAlarmPermission: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(
            android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
            Uri.parse("package:${mainActivity.packageName}")
        )
        mainActivity.startActivity(intent)
        // The flag is cleared as soon as the screen is launched, without waiting for the user's
        // choice in settings.
        requestAlarmPermission.value = false
    }
}
