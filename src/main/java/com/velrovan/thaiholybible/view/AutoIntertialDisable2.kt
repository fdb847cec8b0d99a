/*
 * Each invocation passes the three stored constructor values to AutoIntertialDisableState, letting
 * it serve as a no-argument callback with captured arguments.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import kotlinx.coroutines.CoroutineScope

class AutoIntertialDisable2(
    private val mainActivity: MainActivity?,
    private val loadinDialogAds: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope?
) : () -> Unit {
    override fun invoke() {
        AutoIntertialDisableState(mainActivity, loadinDialogAds, coroutineScope)
    }
}
