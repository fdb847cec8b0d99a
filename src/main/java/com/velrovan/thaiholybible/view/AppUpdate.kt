package com.velrovan.thaiholybible.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import java.util.Calendar

private var appUpdateManager: AppUpdateManager? = null
private var availableUpdate: AppUpdateInfo? = null

// A skipped version is offered again a day later, and no more after three skips.
private const val UPDATE_SKIP_LIMIT = 3
private const val UPDATE_REMIND_AFTER = 24 * 60 * 60 * 1000L

/** Asks Play once per start whether a newer version is available and raises isAppUpdated if it is to be offered. */
@Composable
fun AppUpdate(mainActivity: MainActivity, isAppUpdated: MutableState<Boolean>) {
    LaunchedEffect(Unit) {
        val manager = AppUpdateManagerFactory.create(mainActivity)
        appUpdateManager = manager
        manager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                availableUpdate = info
                isAppUpdated.value = shouldOfferUpdate(mainActivity, info.availableVersionCode())
            }
        }
    }
}

/** A new version resets the skip count; a known one is offered again once a day until it has been skipped three times. */
fun shouldOfferUpdate(mainActivity: MainActivity, versionCode: Int): Boolean {
    if (utils.sharedHelper.getInt(mainActivity, utils.UpdateVersionCode) != versionCode) {
        utils.sharedHelper.putInt(mainActivity, utils.UpdateVersionCode, versionCode)
        utils.sharedHelper.putInt(mainActivity, utils.UpdateSkipCount, 0)
        utils.sharedHelper.putLong(mainActivity, utils.UpdateTimeStamp, 0L)
    }
    val skipped = utils.sharedHelper.getInt(mainActivity, utils.UpdateSkipCount)
    val lastSkip = utils.sharedHelper.getLong(mainActivity, utils.UpdateTimeStamp)
    return skipped < UPDATE_SKIP_LIMIT &&
            Calendar.getInstance().timeInMillis - lastSkip >= UPDATE_REMIND_AFTER
}

/** The update prompt: update starts Play's update flow, later counts a skip of this version. */
@Composable
fun AppUpdateDesgin(mainActivity: MainActivity, isAppUpdated: MutableState<Boolean>) {
    if (!isAppUpdated.value) return
    AlertDialog(
        onDismissRequest = {},
        title = {
            Text(mainActivity.resources.getString(R.string.dialog_update_tittle), fontWeight = FontWeight.Bold)
        },
        text = {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painterResource(R.drawable.update_popup), "",
                    modifier = Modifier.fillMaxWidth().height(140.dp)
                )
                Text(
                    mainActivity.resources.getString(R.string.dialog_update_short_desc),
                    modifier = Modifier.padding(top = 10.dp)
                )
            }
        },
        buttons = {
            Row(
                modifier = Modifier.fillMaxWidth().padding(10.dp),
                horizontalArrangement = androidx.compose.foundation.layout.Arrangement.End
            ) {
                TextButton(onClick = {
                    utils.sharedHelper.putInt(
                        mainActivity, utils.UpdateSkipCount,
                        utils.sharedHelper.getInt(mainActivity, utils.UpdateSkipCount) + 1
                    )
                    utils.sharedHelper.putLong(mainActivity, utils.UpdateTimeStamp, Calendar.getInstance().timeInMillis)
                    isAppUpdated.value = false
                }) {
                    Text(mainActivity.resources.getString(R.string.dialog_remind_later), color = Color.Gray)
                }
                Button(
                    onClick = {
                        isAppUpdated.value = false
                        val info = availableUpdate ?: return@Button
                        appUpdateManager?.startUpdateFlow(
                            info, mainActivity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                        )
                    },
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF3E54AF)),
                    content = UpdateButtonContent(mainActivity)
                )
            }
        },
        shape = RoundedCornerShape(10.dp)
    )
}
