/*
 * Forwards a click to PermissionManagerClickEvent with three callbacks. The first starts the image
 * download and the second sets the alert flag to true. The third launches the permission request
 * with the string the controller supplies.
 */
package com.velrovan.thaiholybible.view.praises

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.commonUI.PermissionController
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

internal class PermissionClickAction(
    private val permissionController: PermissionController,
    private val downloadImage: Function0<Job>,
    private val alert: Ref.ObjectRef<MutableState<Boolean>>,
    private val permissionState: ManagedActivityResultLauncher<String, Boolean>,
) : Function0<Unit> {

    override fun invoke() {
        permissionController.PermissionManagerClickEvent(
            { downloadImage.invoke() },
            { alert.element.value = true },
            { permissionState.launch(it) }
        )
    }
}
