/*
 * Runs when the user accepts the alarm permission prompt. It hides the popup first, then checks
 * whether notifications may be posted. If they may, or the platform is older than TIRAMISU, it
 * closes the settings menu, loads the saved hour and minute into the shared state holders and
 * hands them with the timestamp state to NotfiicationTimeSet. If they may not, it sets
 * notificationpermisstionopen to true and changes nothing else.
 */
package com.velrovan.thaiholybible.view

import android.content.pm.PackageManager
import android.os.Build

import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

import com.velrovan.thaiholybible.MainActivity

import kotlin.jvm.internal.Ref

/**
 * houre and minites are Ref.ObjectRef holders, so the writes below reach whichever MutableState
 * each holder points to when invoke runs.
 */
internal class NotificationPermissionAction(private val activity: MainActivity, private val closeSettingMenu: () -> Unit,
                                            private val houre: Ref.ObjectRef<MutableState<Int>>, private val minites: Ref.ObjectRef<MutableState<Int>>, private val timstramp:  MutableState<Long>, private val notificationpermisstionopen:  MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        alarmdisbalepopup.value = false

        // POST_NOTIFICATIONS is a runtime permission only from API level TIRAMISU on; older versions
        // skip the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(activity!!, android.Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED) {
                closeSettingMenu()

                // The saved values are put into the states before the call, so the UI and
                // NotfiicationTimeSet see the same hour and minute.
                houre.element.value = utils.sharedHelper.getInt(activity!!,
                    utils.hour)
                minites.element.value = utils.sharedHelper.getInt(activity!!,
                    utils.minities)
                NotfiicationTimeSet(activity, houre.element.value, minites.element.value, timstramp)
            } else {
                notificationpermisstionopen.value = true
            }
        } else {
            closeSettingMenu()

            houre.element.value = utils.sharedHelper.getInt(activity!!,
                utils.hour)
            minites.element.value = utils.sharedHelper.getInt(activity!!,
                utils.minities)
            NotfiicationTimeSet(activity, houre.element.value, minites.element.value, timstramp)
        }
    }

}
