/*
 * Starts sharing the wallpaper at the current index. It checks the list, the index and the
 * connection, then clears the shared bitmap and calls walldownbitmapshare with the states from the
 * screen. Unlike WallpaperDownloadPermissionAction, it asks for no storage permission and does no
 * duplicate-file check.
 */
package com.velrovan.thaiholybible.view.wallpaper

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.velrovan.thaiholybible.Entity.gentral_model.nativead_model
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils
import kotlin.jvm.internal.Ref

class WallpaperShareAction(
    private val urlwithad: ArrayList<nativead_model>,
    private val mainActivity: MainActivity,
    private val bitmapshare: MutableState<Bitmap?>,
    private val wallpaperdownload: MutableState<Boolean>,
    private val bitmapconvert: Ref.ObjectRef<MutableState<Boolean>>,
    private val circlealert: Ref.ObjectRef<MutableState<Boolean>>,
    private val hider: Ref.ObjectRef<MutableState<Boolean>>,
    private val bitmapconver: Ref.ObjectRef<MutableState<Boolean>>,
    private val indexState: State<Int>
) : Function0<Unit> {
    override fun invoke() {
        // Writes 0 to the shared indexsforscreenn; the download action writes 1 to it.
        indexsforscreenn = 0
        if (urlwithad.isNotEmpty()) {
            // An index at or beyond the size, such as 4 with 4 items, or no connection gives the
            // no_internet_desc toast.
            if (urlwithad.size > indexState.value && checkForInternet(mainActivity)) {
                bitmapshare.value = null
                // The four Ref holders are unwrapped with element at this point, so the
                // MutableState each one currently holds is passed.
                walldownbitmapshare(
                    mainActivity,
                    indexState.value,
                    urlwithad,
                    wallpaperdownload,
                    bitmapconvert.element,
                    circlealert.element,
                    hider.element,
                    bitmapconver.element,
                    bitmapshare
                )
            } else {
                utils.ToastMessage(
                    mainActivity,
                    mainActivity.resources.getString(R.string.no_internet_desc)
                )
            }
        } else {
            utils.ToastMessage(
                mainActivity,
                mainActivity.resources.getString(R.string.no_internet_desc)
            )
        }
    }
}
