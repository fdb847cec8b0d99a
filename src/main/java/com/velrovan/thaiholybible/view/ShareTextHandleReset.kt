package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.view.home.sharebottomimages
import kotlin.jvm.internal.Ref

/**
 * Shows the share sheet and the text-share handle, and hides the bottom image row.
 */
internal suspend fun shareTextHandleReset(
    textsharehandle: Ref.ObjectRef<MutableState<Boolean>>,
) {
    customShare.targetState = true
    textsharehandle.element.value = true
    sharebottomimages.value = false
}
