/*
 * Function object that checks connectivity with the activity, stores the result in
 * checkForInternetConnection, and turns apiLoader on only when the device is online and the
 * praises list is still empty.
 */
package com.velrovan.thaiholybible.view.praises

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.checkForInternet

class ParisesListCheckInternet(
    private val mainActivity: MainActivity,
    private val pariseslist: MutableState<List<ParisesDetailsClass>>,
    private val checkForInternetConnection: MutableState<Boolean>,
    private val apiLoader: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val internetAvailable = checkForInternet(mainActivity)
        setCheckForInternetConnection(checkForInternetConnection, internetAvailable)
        
        // The flag is read back through the getter after storing it, instead of using
        // internetAvailable directly.
        if (getCheckForInternetConnection(checkForInternetConnection)) {
            if (pariseslist.value.isNullOrEmpty()) {
                setApiLoader(apiLoader, true)
            }
        }
    }
}
