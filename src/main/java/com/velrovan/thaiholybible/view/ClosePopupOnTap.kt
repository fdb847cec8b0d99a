package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.view.home.commonpopupvariable

/**
 * Closes the shared common popup. Like [ClosePopupOnDismiss], there are
 * no captures, so it is a Kotlin `object`.
 */
object ClosePopupOnTap : () -> Unit {
    /**
     * Same reset as the dismiss handler, so tapping and dismissing leave the same state.
     */
    override fun invoke() {
        commonpopupvariable.value = utils.closeCommonPopup
    }
}
