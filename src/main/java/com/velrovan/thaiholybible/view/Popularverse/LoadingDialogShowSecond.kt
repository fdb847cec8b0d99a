/*
 * Sets loadinDialogAdsaved to true, the same write that LoadingDialogShowFirst makes.
 */
package com.velrovan.thaiholybible.view.Popularverse

import com.velrovan.thaiholybible.view.loadinDialogAdsaved

internal object LoadingDialogShowSecond : () -> Unit {
    override fun invoke() {
        loadinDialogAdsaved.value = true
    }
}
