/*
 * Passes the activity, the ad loading dialog flag and the coroutine scope unchanged to
 * AutoIntertialDisableState.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import kotlinx.coroutines.CoroutineScope

fun disableAutoIntertialState(mainActivity: MainActivity, loadinDialogAds:MutableState<Boolean>, coroutineScope: CoroutineScope){
AutoIntertialDisableState(mainActivity, loadinDialogAds, coroutineScope)
}
