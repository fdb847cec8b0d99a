/*
 * Sets loadinDialogAdsaved to true, the same write that LoadingDialogShowSecond makes.
 */
package com.velrovan.thaiholybible.view.Popularverse

import com.velrovan.thaiholybible.view.loadinDialogAdsaved

internal object LoadingDialogShowFirst : () -> Unit {
    override fun invoke() {
        loadinDialogAdsaved.value = true
    }
}
