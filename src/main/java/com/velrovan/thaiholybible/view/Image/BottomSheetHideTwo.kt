/*
 * Dismisses the keyboard when a controller exists, then closes the modal bottom sheet.
 */
package com.velrovan.thaiholybible.view.image

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController

suspend fun hideBottomSheetTwo(keyboardController: SoftwareKeyboardController?, sheetState: ModalBottomSheetState){
    keyboardController?.hide()
    // Must be called from a coroutine.
    sheetState.hide()
}
