/*
 * Sets loadinDialogAdsaved to false when invoked as a no-argument callback.
 */
package com.velrovan.thaiholybible.view.Popularverse

import com.velrovan.thaiholybible.view.loadinDialogAdsaved

internal object LoadingDialogHide : () -> Unit {
    override fun invoke() {
        loadinDialogAdsaved.value = false
    }
}
