/*
 * Dismiss handler for a dialog. It first clears the shared openDialog flag so the dialog leaves
 * composition, then starts the app-details settings screen.
 */
package com.velrovan.thaiholybible.view

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity

internal class SimpleAlertDialogDismissAction(
    private val openDialog: MutableState<Boolean>,
    private val mainActivity: MainActivity
) : () -> Unit {
    override fun invoke() {
        openDialog.value = false
        // Opens this app's page in the system settings
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package scheme with this activity's own package name targets this app; no fragment
        // is needed, hence null.
        intent.data = Uri.fromParts("package", mainActivity.packageName, null)
        mainActivity.startActivity(intent)
    }

}
