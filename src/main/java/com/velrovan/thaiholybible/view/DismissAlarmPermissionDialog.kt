/*
 * Callable that sets the given Boolean state to false each time it is invoked, nothing more.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState

class DismissAlarmPermissionDialog(
    private val requestAlarmPermission: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        requestAlarmPermission.value = false
    }
}
