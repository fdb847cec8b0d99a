/*
 * Checks connectivity once and stores the result in networkStatus, so composables reading that
 * state recompose when it changes.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.checkForInternet

fun refreshNetworkStatus(
    networkStatus: MutableState<Boolean>,
    mainActivity: MainActivity
) {
    val connected = checkForInternet(mainActivity)
    networkStatus.value = connected
}
