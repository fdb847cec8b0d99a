/*
 * Opens the system details screen for this app, addressed by a "package"-scheme Uri built from
 * mainActivity.packageName.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import com.velrovan.thaiholybible.MainActivity

internal class OpenAppSettingsAction(
    private val mainActivity: MainActivity,
    private val openStoragePermission: kotlin.jvm.internal.Ref.ObjectRef<androidx.compose.runtime.MutableState<Boolean>>,
) : () -> Unit {
    override fun invoke(): Unit {
        val intent = android.content.Intent().apply {
            action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = android.net.Uri.fromParts("package", mainActivity.packageName, null)
        }
        mainActivity.startActivity(intent)
        // Clearing the flag after the launch closes the storage-permission dialog that led here.
        openStoragePermission.element.value = false
    }

}
