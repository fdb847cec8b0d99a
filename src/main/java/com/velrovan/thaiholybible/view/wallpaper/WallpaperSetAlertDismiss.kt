/*
 * Closes the wallpaper dialog by setting its shared open flag to false, for use as a no-argument
 * callback.
 */
package com.velrovan.thaiholybible.view.wallpaper

import androidx.compose.runtime.MutableState

internal class WallpaperSetAlertDismiss(private val openDialog: MutableState<Boolean> ): () -> Unit {

    override fun invoke() {
        openDialog.value = false
    }
}
