package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.view.home.commonpopupvariable

/**
 * Closes the shared common popup. Has no captures, so it is a
 * Kotlin `object`.
 */
object ClosePopupOnDismiss : () -> Unit {
    /**
     * The popup closes by resetting the shared state, not by a callback to its owner.
     */
    override fun invoke() {
        commonpopupvariable.value = utils.closeCommonPopup
    }
}
