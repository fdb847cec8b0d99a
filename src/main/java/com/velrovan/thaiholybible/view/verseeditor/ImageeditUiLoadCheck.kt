/*
 * Callback that shows a popup only once an image is ready, and otherwise shows a toast asking the
 * user to wait.
 */
package com.velrovan.thaiholybible.view.verseeditor

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.utils

class ImageeditUiLoadCheck(
    private val alertpopup: MutableState<Boolean>,
    private val mainActivity: MainActivity
) : () -> Unit {
    override fun invoke() {
        // The package-level imageLoadHandler flag and utils.imageEditerbitmap must both be set; if
        // either is missing, control falls through to the toast.
        if (imageLoadHandler && utils.imageEditerbitmap != null) {
            alertpopup.value = true
        }else{
            utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.image_loading_please_wait))
        }

    }

}
