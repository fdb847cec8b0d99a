/*
 * Runs the third wallpaper dialog action. When online, it calls wallbitmap with both flags true
 * for the image URL at getindex and passes along the shared progress and dialog states. When
 * offline, it only shows the no-internet toast.
 */
package com.velrovan.thaiholybible.view.wallpaper

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.gentral_model.nativead_model
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils

internal class WallpaperSetAlertThirdAction(
    private val mainActivity: MainActivity,
    private val urlwithad: ArrayList<nativead_model>,
    private val getindex: Int,
    private val circlealert: MutableState<Boolean>,
    private val openDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {

        if (checkForInternet(mainActivity)) {

            // Both flags set combines the two single-flag cases used by the first and second
            // actions.
            wallbitmap(
                mainActivity, urlwithad.get(
                    getindex
                ).image_url, circlealert, true, true, openDialog
            )
        }else {
            utils.ToastMessage(
                mainActivity,
                mainActivity.resources.getString(R.string.no_internet_desc)
            )


        }
    }
}
