/*
 * Handles a tap on a settings item from its numeric id and its route. An empty route either opens
 * the developer URL (id 16) or shows a toast. Otherwise, id 7 checks permissions before it
 * navigates, and ids 12 and 15 set the shared screenName title first. Every navigation uses the
 * options that navigateToSettingRoute builds from the settings route.
 */
package com.velrovan.thaiholybible.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Utils.Development
import com.velrovan.thaiholybible.permisstionask
import com.velrovan.thaiholybible.view.AlarmScreens.isPostNotificationpermissionEnabledHome

internal class SettingItemClickAction(
    private val mainActivity: MainActivity,
    private val navHostController: NavHostController,
    private val reuestAlarmPermission: MutableState<Boolean>,
    private val settingScreenRoute: String
) : (Int, String) -> Unit {
    override fun invoke(itemId: Int, screen: String) {
        when {
            // This check comes first, so an id of 7, 12 or 15 with an empty route never reaches
            // its own branch.
            screen.isEmpty() -> {
                // This is the same view-intent launch that OpenDeveloperUrlAction performs.
                if (itemId == 16) {
                    val url = Development().getDevloperUrl()
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    try {
                        mainActivity.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        mainActivity.startActivity(intent)
                    }
                } else {
                    utils.Companion.ToastMessage(mainActivity, "Sorry Not Set Screen")
                }
            }

            itemId == 7 -> {
                // The notification permission is checked before exact alarms. Each missing
                // permission raises its own flag so the UI can prompt, and navigation happens only
                // when both are granted.
                if (!isPostNotificationpermissionEnabledHome(mainActivity)) {
                    permisstionask.value = true
                } else if (!canExactAlarmsBeScheduled(mainActivity)) {
                    reuestAlarmPermission.value = true
                } else {
                    navHostController.navigate(
                        route = screen,
                        navigateToSettingRoute(settingScreenRoute)
                    )
                }
            }

            // Ids 12 and 15 store a localized title in screenName before navigating.
            itemId == 12 -> {
                screenName = mainActivity.getResources().getString(R.string.customer_support)
                navHostController.navigate(
                    route = screen,
                    navigateToSettingRoute(settingScreenRoute)
                )
            }

            itemId == 15 -> {
                screenName = mainActivity.getResources().getString(R.string.label_faqs)
                navHostController.navigate(
                    route = screen,
                    navigateToSettingRoute(settingScreenRoute)
                )
            }

            else -> {
                // Other items clear screenName, so a title set by an earlier tap on 12 or 15 does
                // not remain.
                screenName = ""
                navHostController.navigate(
                    route = screen,
                    navigateToSettingRoute(settingScreenRoute)
                )
            }
        }
    }
}
