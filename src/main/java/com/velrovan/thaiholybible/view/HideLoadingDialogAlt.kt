/*
 * Behaves the same as HideLoadingDialog: it sets loadinDialogAdsaved to false.
 */
package com.velrovan.thaiholybible.view

internal object HideLoadingDialogAlt : () -> Unit {
    override fun invoke() {
        loadinDialogAdsaved.value = false
    }
}
