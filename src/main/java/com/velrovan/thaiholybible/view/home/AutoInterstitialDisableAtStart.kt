/*
 * Holds the activity, loading-dialog flag and scope so they can be passed around as a plain
 * function; invoking it calls AutoIntertialDisableState with those same three values.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.AutoIntertialDisableState
import kotlinx.coroutines.CoroutineScope

class  AutoInterstitialDisableAtStart (
    val mainActivity: MainActivity,
    val loadinDialogAds: MutableState<Boolean>,
    val scope: CoroutineScope
): () -> Unit  {

    override  fun invoke()
    {
        AutoIntertialDisableState(mainActivity = this.mainActivity, loadinDialogAds = this.loadinDialogAds, scope = this.scope)
    }
}
