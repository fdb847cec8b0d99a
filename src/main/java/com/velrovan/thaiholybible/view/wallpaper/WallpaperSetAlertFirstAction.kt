/*
 * Runs the first wallpaper dialog action. When the device is online, it passes the selected
 * entry's image URL to wallbitmap with the flag pair true, false, together with the circlealert
 * and openDialog states. When the device is offline, it shows a no-internet toast instead.
 */
package com.velrovan.thaiholybible.view.wallpaper

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.gentral_model.nativead_model
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils

internal class WallpaperSetAlertFirstAction(private val mainActivity: MainActivity,
                                            private val urlwithad: ArrayList<nativead_model>,
                                            private val getindex:Int,
                                            private val circlealert: MutableState<Boolean>,
                                            private val openDialog: MutableState<Boolean> ): () -> Unit {

    override fun invoke() {
        if (checkForInternet(mainActivity)) {
            // getindex must be a valid position in urlwithad, or get throws.
            wallbitmap(
                mainActivity, urlwithad.get(
                    getindex
                ).image_url, circlealert, true, false, openDialog
            )
        } else {
            // This branch does not change circlealert or openDialog, so the dialog stays as it is.
            utils.ToastMessage(
                mainActivity,
                mainActivity.resources.getString(R.string.no_internet_desc)
            )


        }
    }

}
