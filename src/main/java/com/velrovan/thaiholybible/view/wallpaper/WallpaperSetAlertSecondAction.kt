/*
 * Runs the second wallpaper dialog action. It follows the same path as the first and third
 * actions: an internet check, then wallbitmap on the selected entry's image URL, or a no-internet
 * toast when offline. The only difference is the flag pair false, true.
 */
package com.velrovan.thaiholybible.view.wallpaper

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.Entity.gentral_model.nativead_model
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils

internal class WallpaperSetAlertSecondAction(private val mainActivity: MainActivity,
                                             private val urlwithad: ArrayList<nativead_model>,
                                             private val getindex:Int,
                                             private val circlealert: MutableState<Boolean>,
                                             private val openDialog: MutableState<Boolean> ): () -> Unit {

    override fun invoke() {

            if (checkForInternet(mainActivity)) {
                // The two booleans are the reverse of the first action's pair. What each flag
                // means is decided inside wallbitmap.
                wallbitmap(
                    mainActivity, urlwithad.get(
                        getindex
                    ).image_url, circlealert, false, true, openDialog
                )
            }else {
                // When offline, neither state is touched, so any progress or dialog display stays
                // unchanged.
                utils.ToastMessage(
                    mainActivity,
                    mainActivity.resources.getString(R.string.no_internet_desc)
                )


            }
    }
}
