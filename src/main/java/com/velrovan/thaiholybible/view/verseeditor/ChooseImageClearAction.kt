/*
 * Click action that resets the shared edit state: it sets imageEditRefresh and utils.position to 0
 * and the circlealert bitmap to null, then makes index the selected image.
 */
package com.velrovan.thaiholybible.view.verseeditor

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.view.utils

internal class ChooseImageClearAction(
    private val circlealert: MutableState<Bitmap?>,
    private val imageindex: MutableState<Int?>,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        imageEditRefresh.value = 0
        utils.position = 0
        circlealert.value = null
        imageindex.value = index
    }
}
