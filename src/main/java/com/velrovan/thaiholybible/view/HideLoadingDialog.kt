/*
 * A callback that sets the shared loadinDialogAdsaved value to false.
 */
package com.velrovan.thaiholybible.view

internal object HideLoadingDialog : () -> Unit {
    override fun invoke() {
        loadinDialogAdsaved.value = false
    }
}
