/*
 * Click handler that closes the dialog through the shared flag, then opens Android's
 * application-details settings screen for this app.
 */
package com.velrovan.thaiholybible.view.verseeditor

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity

class SimpleAlertDialogOpenSettings(
    private val openDialog: MutableState<Boolean>,
    private val mainActivity: MainActivity
) : () -> Unit {
    override fun invoke() {
        // The flag is cleared before the settings activity starts, so the dialog is closed when
        // the user comes back.
        openDialog.value = false
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // Builds a package URI from the running app's package name, which tells the settings
        // screen which app to show.
        val uri = Uri.fromParts("package", mainActivity.packageName, null)
        intent.data = uri
        mainActivity.startActivity(intent)

    }

}
