/*
 * A no-argument callback that sets the shared loadinDialogAdsaved flag to false.
 */
package com.velrovan.thaiholybible.view.Popularverse

import com.velrovan.thaiholybible.view.loadinDialogAdsaved

object HideLoadingDialog : () -> Unit {

    override fun invoke() {
        loadinDialogAdsaved.value = false
    }
}
