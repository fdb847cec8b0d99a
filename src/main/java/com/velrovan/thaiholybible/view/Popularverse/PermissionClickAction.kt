/*
 * Bundles the three outcomes of a permission click into callbacks for the permission controller:
 * starting the image download, raising the alert flag, or asking for a permission through the
 * activity-result launcher. Which of them runs is left to the controller.
 */
package com.velrovan.thaiholybible.view.Popularverse

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

import com.velrovan.thaiholybible.commonUI.PermissionController

import kotlinx.coroutines.Job

class PermissionClickAction(
    private val permissionController: PermissionController,
    private val downloadImage: () -> Job,
    private val alert: MutableState<Boolean>,
    private val launcher: ManagedActivityResultLauncher<String, Boolean>
) : () -> Unit {
    override fun invoke() {
        permissionController.PermissionManagerClickEvent(
            DownloadImageAction(downloadImage),
            ShowAlertAction(alert),
            RequestPermissionAction(launcher)
        )
    }
}
