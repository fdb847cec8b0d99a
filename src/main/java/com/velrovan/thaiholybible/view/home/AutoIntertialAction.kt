/*
 * Wraps the AutoIntertialDisableState call in a no-argument function object, so callers can pass
 * it as a callback.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.runtime.MutableState

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.AutoIntertialDisableState

import kotlinx.coroutines.CoroutineScope

class AutoIntertialAction(
    private val mainActivity: MainActivity,
    private val loadinDialogAds: MutableState<Boolean>,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        // Each call passes the same three constructor values through unchanged.
        AutoIntertialDisableState(mainActivity, loadinDialogAds,scope)
    }
}
