/*
 * Closes the note popup by passing an empty string to the handler and setting the shared popup
 * state to closed.
 */
package com.velrovan.thaiholybible.view.home

import com.velrovan.thaiholybible.view.utils

internal data class NoteDismissAction(val notePopupEventHandler: (String) -> Unit): () -> Unit {
    override fun invoke() {
        notePopupEventHandler.invoke("")
        commonpopupvariable.value = utils.closeCommonPopup
    }
}
