package com.velrovan.thaiholybible.view.image

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.checkForInternet

/**
 * Refreshes the stored network state when invoked.
 */
class ImagecategoryQuotesNetworkCheck(
    // read on each call, the caller may replace the state it holds
    private val networkStatus: () -> MutableState<Boolean>,
    private val mainActivity: MainActivity
) : () -> Unit {
    override fun invoke() {
        networkStatus().value = checkForInternet(mainActivity)
    }
}
