/*
 * Behaves the same as ShowLoadingDialog: it sets loadinDialogAdsaved to true.
 */
package com.velrovan.thaiholybible.view

internal object ShowLoadingDialogAlt : () -> Unit {
    override fun invoke() {
        loadinDialogAdsaved.value = true
    }
}
