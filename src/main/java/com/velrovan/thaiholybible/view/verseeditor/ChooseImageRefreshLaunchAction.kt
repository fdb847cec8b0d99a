/*
 * Follows the same flow as ChooseImageLaunchAction, except that it first zeroes imageEditRefresh
 * instead of writing previous_index, then opens the picker and selects index.
 */
package com.velrovan.thaiholybible.view.verseeditor

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

internal class ChooseImageRefreshLaunchAction(
    private val launcher: ManagedActivityResultLauncher<String, Uri?>,
    private val imageindex: MutableState<Int?>,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        imageEditRefresh.value = 0
        launcher.launch("image/*")
        imageindex.value = index
    }
}
