/*
 * Runs the notification permission flow and the exact-alarm settings prompt that can follow it.
 * NotificationPermissionFlow keeps a dialog flag and gives NotificationPermissionEffect a callback
 * that sets it. On Android 13 and later, the effect asks for POST_NOTIFICATIONS. If the user
 * grants it but exact alarms cannot be scheduled, the callback shows the dialog. Both dialog
 * buttons reset the shared notificationPopupState and set autoPopupShow to DAILY_VERSE, and
 * confirm also opens the system exact-alarm screen for this package.
 */
package com.velrovan.thaiholybible.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.setNotificationTime
import com.velrovan.thaiholybible.view.home.autoPopupShow
import com.velrovan.thaiholybible.view.home.AutoPopupStates
import com.velrovan.thaiholybible.view.home.notificationPopupState

@Composable
fun NotificationPermissionFlow(
    mainActivity: MainActivity
) {
    // Remembered so the flag survives recomposition, and setting it to true recomposes this
    // function so the dialog appears.
    val showAlarmPermissionDialog = remember { mutableStateOf(false) }

    // Main logic to handle notification permission
    NotificationPermissionEffect(
        showAlarmpopup = { showAlarmPermissionDialog.value = true },
        activity = mainActivity
    )

    // Only show the AlarmPermission dialog if requested
    if (showAlarmPermissionDialog.value) {
        // The empty onDismissRequest means tapping outside or pressing back leaves the dialog
        // open, so only the buttons clear the flag. The button color comes from the saved theme
        // string and falls back to "#000000" when that string is null or empty.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                alarmPermission(
                    onCancel = {
                        autoPopupShow = AutoPopupStates.DAILY_VERSE
                        showAlarmPermissionDialog.value = false
                        notificationPopupState = Pair(false, false)
                    },
                    onConfirm = {
                        notificationPopupState = Pair(false, false)
                        autoPopupShow = AutoPopupStates.DAILY_VERSE
                        showAlarmPermissionDialog.value = false
                        mainActivity.startActivity(
                            Intent(
                                Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                                Uri.parse("package:${mainActivity.packageName}")
                            )
                        )
                    },
                    color = Color(
                        android.graphics.Color.parseColor(
                            if (utils.sharedHelper.getString(
                                    mainActivity,
                                    utils.theme
                                ).isNullOrEmpty()
                            ) "#000000" else utils.sharedHelper.getString(mainActivity, utils.theme)
                        )
                    ),
                    activity = mainActivity,
                    modifier = Modifier
                )
            }
        )
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@SuppressLint("InlinedApi")
@Composable
private fun NotificationPermissionEffect(
    showAlarmpopup: () -> Unit,
    activity: MainActivity
) {
    // In previews this returns early, so no permission request or alarm setup runs there.
    if (LocalInspectionMode.current) return
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        // No need to request notification permission for earlier versions
        setNotificationTime(activity)
        // Returning here means rememberPermissionState is never called below Android 13.
        return
    }

    // The lambda runs with the user's answer after the system permission dialog closes.
    val notificationsPermissionState = rememberPermissionState(
        Manifest.permission.POST_NOTIFICATIONS
    ) { isGranted ->
        if (isGranted) {
            // If exact alarms can already be scheduled, a grant needs no further prompt.
            if (!canExactAlarmsBeScheduled(activity)) {
                showAlarmpopup()
            }
        } else {
            // On denial this clears the popup state that was set before the request.
            notificationPopupState = Pair(false, false)
        }
    }

    // Keyed on the permission state object, so this runs when the composable first enters
    // composition.
    LaunchedEffect(notificationsPermissionState) {
        val status = notificationsPermissionState.status
        if (status is PermissionStatus.Denied) {
            // A false shouldShowRationale covers both a first-time request and a permanently
            // denied permission. In the permanently denied case, the launch comes back denied, and
            // the callback resets the state to (false, false).
            if (!status.shouldShowRationale) {
                notificationPopupState = Pair(true, true)
                notificationsPermissionState.launchPermissionRequest()
            }
        }
    }
}
