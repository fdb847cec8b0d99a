/*
 * A callback that sets the shared loadinDialogAdsaved value to true.
 */
package com.velrovan.thaiholybible.view

internal object ShowLoadingDialog : () -> Unit {
    override fun invoke() {
        loadinDialogAdsaved.value = true
    }
}
