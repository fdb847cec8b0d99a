/*
 * Reports whether the current wallpaper already has a saved file, by testing whether the path from
 * folderpath4 exists. An empty list gives false.
 */
package com.velrovan.thaiholybible.view.wallpaper

import androidx.compose.runtime.State
import com.velrovan.thaiholybible.Entity.gentral_model.nativead_model
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R

class IsDownloadedChecker(
    private val urlwithad: ArrayList<nativead_model>,
    private val mainActivity: MainActivity,
    private val indexState: State<Int>
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return if (urlwithad.isNotEmpty()) {
            // An index at or past the size appends an empty string, so only the bare img_ prefix
            // path is tested.
            folderpath4(
                mainActivity.resources.getString(R.string.img_) + if (urlwithad.size > indexState.value) urlwithad[if (urlwithad.size > indexState.value) indexState.value else 0].image_id.toString() else "",
                mainActivity
            ).exists()
        } else false
    }
}
