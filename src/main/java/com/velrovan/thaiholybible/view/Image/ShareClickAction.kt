/*
 * Runs when the share button is pressed. With a network connection it clears bitmapshare and hands
 * the current index, the image list and the state holders to Imagedownbitmapshare; without one it
 * shows the no-internet toast. Unlike the download action, it checks no permission and does not
 * look for an existing file first.
 */
package com.velrovan.thaiholybible.view.image

import android.graphics.Bitmap

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.velrovan.thaiholybible.Entity.gentral_model.nativead_model
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils

/**
 * Implements () -> Unit so it can serve as a click handler; unlike DownloadClickAction, it takes
 * no toast state or coroutine scope.
 */
internal class ShareClickAction(
    private val mainActivity: MainActivity,
    private val urlwithad: ArrayList<nativead_model>,
    private val bitmapshare: MutableState<Bitmap?>,
    private val imagedownlodaded: MutableState<Boolean>,
    private val bitmapconvert: MutableState<Boolean>,
    private val circlealert: MutableState<Boolean>,
    private val hider: MutableState<Boolean>,
    private val getindexForQuotes: State<Int>
) : () -> Unit {
    override fun invoke() {
        share()
    }

    private fun share() {
        // Set to 0 on every click before the network check; the download action sets the same
        // variable to 1.
        indexsforscreen = 0

        when {
            checkForInternet(mainActivity) -> {
                // Cleared first so that an earlier bitmap is not read while the new one is
                // prepared.
                bitmapshare.value = null
                Imagedownbitmapshare(
                    mainActivity,
                    getindexForQuotes.value,
                    urlwithad,
                    imagedownlodaded,
                    bitmapconvert,
                    circlealert,
                    hider,
                    bitmapshare
                )
            }

            else -> {
                // No connection: only a toast, with no state changed.
                utils.ToastMessage(
                    mainActivity,
                    mainActivity.resources.getString(R.string.no_internet_desc)
                )
            }
        }
    }
}
