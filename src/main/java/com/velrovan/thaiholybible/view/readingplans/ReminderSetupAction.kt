/*
 * Prepares the reminder time picker for planId. It formats either the saved reminder timestamp or
 * the current time as "HH:mm", splits the result into hourvalue and minitesvalue, then sets
 * alarmpopup to true. On Android 13 and later this happens only when POST_NOTIFICATIONS is
 * granted; otherwise notificationpermisstionopen is set instead. Older versions skip the
 * permission check.
 */
package com.velrovan.thaiholybible.view.readingplans

import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils

import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplan_reminder_viewmodel

import java.text.SimpleDateFormat
import java.util.Calendar

import kotlin.jvm.internal.Ref

class ReminderSetupAction(
    private val mainActivity: MainActivity,
    private val readplanreminderviewmodel_obj: Ref.ObjectRef<readingplan_reminder_viewmodel>,
    private val alarmpopup: Ref.ObjectRef<MutableState<Boolean>>,
    private val notificationpermisstionopen: Ref.ObjectRef<MutableState<Boolean>>
) : () -> Unit {
    override fun invoke(
    ) {
        // From API 33 the notification permission is checked before showing the alarm popup
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    mainActivity,
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // SimpleDateFormat uses the device's default time zone, so the hour is local time,
                // and "HH" yields 00 to 23.
                val dateFormat = SimpleDateFormat("HH:mm")
                // getplantime is always called, but its timestamp is used only when
                // checkiftheplanidisThere is true.
                val planreminder =
                    readplanreminderviewmodel_obj.element.getplantime(planId)
                val newissuccessData =
                    dateFormat.format(
                        if (readplanreminderviewmodel_obj.element.checkiftheplanidisThere(
                                planId
                            )
                        ) planreminder.remindertimestamp else Calendar.getInstance().timeInMillis
                    )

                // Example: a timestamp at 7:05 in the evening formats as "19:05", giving hour 19
                // and minute 5. Only a two-part result is applied, and an empty or non-digit part
                // becomes 0.
                val timeParts = newissuccessData.split(":")
                if(timeParts.isNotEmpty() && timeParts.size==2){
                    hourvalue.value = if(timeParts[0].isNullOrEmpty() || timeParts[0].isEmpty()==true ) 0 else if(TextUtils.isDigitsOnly(timeParts[0])) timeParts[0].toInt() else 0
                    minitesvalue.value = if(timeParts[1].isNullOrEmpty() || timeParts[1].isEmpty()==true  ) 0 else if(TextUtils.isDigitsOnly(timeParts[1])) timeParts[1].toInt() else 0
                }
                alarmpopup.element.value = true
            } else {
                notificationpermisstionopen.element.value = true
            }

        } else {
            val dateFormat = SimpleDateFormat("HH:mm")
            val planreminder = readplanreminderviewmodel_obj.element.getplantime(planId)
            val newissuccessData = dateFormat.format(
                if (readplanreminderviewmodel_obj.element.checkiftheplanidisThere(planId)) planreminder.remindertimestamp else Calendar.getInstance().timeInMillis
            )
            // Parsing errors here are caught and printed, leaving hourvalue and minitesvalue
            // unchanged while the popup still opens.
            val timeParts = newissuccessData.split(":")
            try {
                hourvalue.value = timeParts[0].toInt()
                minitesvalue.value = timeParts[1].toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            alarmpopup.element.value = true
        }
    }
}
