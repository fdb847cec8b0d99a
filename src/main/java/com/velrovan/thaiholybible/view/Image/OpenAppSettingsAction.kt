package com.velrovan.thaiholybible.view.image

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity

class OpenAppSettingsAction(private val openDialog: MutableState<Boolean>,
                            private val mainActivity: MainActivity): () -> Unit {
    /**
     * The dialog is closed first so it is no longer showing when the user returns from settings.
     */
    override fun invoke() {
        // Set openDialog state to false
        openDialog.value = false

        // Intent to open app settings
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The details screen expects a "package:<name>" URI that names this app.
            data = Uri.fromParts("package", mainActivity.packageName, null)
        }

        // Start activity to open app settings
        mainActivity.startActivity(intent)
    }
}
