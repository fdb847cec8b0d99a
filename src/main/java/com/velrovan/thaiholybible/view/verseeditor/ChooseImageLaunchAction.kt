/*
 * Click action for the upload tile: it records the current time in previous_index, launches the
 * picker for any image type, then selects index.
 */
package com.velrovan.thaiholybible.view.verseeditor

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import java.util.Calendar

internal class ChooseImageLaunchAction(
    private val launcher: ManagedActivityResultLauncher<String, Uri?>,
    private val imageindex: MutableState<Int?>,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        // toInt keeps only the low 32 bits of the millisecond count, so the stored value can be
        // negative.
        previous_index = Calendar.getInstance().timeInMillis.toInt()
        launcher.launch("image/*")
        // The selection is set as soon as launch returns, before any picked Uri is delivered.
        imageindex.value = index
    }
}
