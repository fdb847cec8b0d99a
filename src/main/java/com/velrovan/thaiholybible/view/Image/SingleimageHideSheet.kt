/*
 * Suspend lambda that hides the given modal bottom sheet and returns once hide() finishes; the
 * CoroutineScope argument is ignored.
 */
package com.velrovan.thaiholybible.view.image

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class SingleimageHideSheet(private val sheetState: ModalBottomSheetState) : suspend (CoroutineScope) -> Unit, Any() {

    override suspend fun invoke(p1: CoroutineScope): Unit {
        sheetState.hide()
    }
}
