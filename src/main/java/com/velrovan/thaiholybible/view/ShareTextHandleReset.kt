/*
 * Switches the share to text mode: starts customShare's transition, sets the text-share flag and
 * hides the bottom image panel.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.view.home.sharebottomimages

internal suspend fun shareTextHandleReset(
    textsharehandle: MutableState<Boolean>,
) {
    customShare.targetState = true
    textsharehandle.value = true
    sharebottomimages.value = false
}
