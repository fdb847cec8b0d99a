/*
 * Closes the dialog held in openDialog, then opens the system app-details settings screen for this
 * app's own package.
 */
package com.velrovan.thaiholybible.view.home

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.compose.runtime.MutableState

import com.velrovan.thaiholybible.MainActivity

internal class OpenAppSettingsAction(
    private val openDialog: MutableState<Boolean>,
    private val mainActivity: MainActivity,
) : Function0<kotlin.Unit> {

    override fun invoke() {
        openDialog.value = false
        val intent = Intent()
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // Builds the URI package:<package name> with no fragment, which tells the settings screen
        // which app's details to show.
        intent.setData(Uri.fromParts("package", mainActivity.packageName, null as String?))
        mainActivity.startActivity(intent)
    }
}
