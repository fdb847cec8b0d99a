/*
 * Bundles an activity, a loading-dialog flag and a coroutine scope into a no-argument callback
 * that hands all three to AutoIntertialDisableState when invoked.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.AutoIntertialDisableState
import kotlinx.coroutines.CoroutineScope

class  AutoInterstitialDisable (
    val mainActivity: MainActivity,
    val loadinDialogAds: MutableState<Boolean>,
    val scope: CoroutineScope
): () -> Unit {

    override  fun invoke()
    {
        AutoIntertialDisableState(mainActivity = this.mainActivity, loadinDialogAds = this.loadinDialogAds, scope = this.scope)
    }
}
