/*
 * Adapts the activity-result launcher into a callback that requests the permission named by its
 * string argument.
 */
package com.velrovan.thaiholybible.view.Popularverse

import androidx.activity.compose.ManagedActivityResultLauncher

class RequestPermissionAction(
    private val launcher: ManagedActivityResultLauncher<String, Boolean>
) : (String) -> Unit {
    override fun invoke(permission: String) {
        launcher.launch(permission)
    }
}
