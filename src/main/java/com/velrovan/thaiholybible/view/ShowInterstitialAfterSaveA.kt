/*
 * Wraps one activity and coroutine scope as a zero-argument callback. Each invoke raises the
 * shared loadinDialogAdsaved flag and passes it, together with toast and the scope, to
 * intersitialAfterSave.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.TextQuotes.toast
import com.velrovan.thaiholybible.view.home.intersitialAfterSave

import kotlinx.coroutines.CoroutineScope

internal class ShowInterstitialAfterSaveA(private val mainActivity: MainActivity, private val scope: CoroutineScope, ) : () -> Unit {
    override fun invoke() {
        // The loading flag is raised before the interstitial call, which receives the same state
        // to update.
        loadinDialogAdsaved.value = true
        intersitialAfterSave(mainActivity, loadinDialogAdsaved, toast, scope)
    }
}
