/*
 * Re-checks connectivity each time it is invoked and stores the result in a shared Compose flag.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.checkForInternet
import kotlin.jvm.internal.Ref

class NetworkStatusRefresh(val networkStatus: Ref.ObjectRef<MutableState<Boolean>>, val mainActivity: MainActivity) :
    Function0<Unit> {
    override fun invoke(): Unit {
        // The flag is read from element on every call, so later writes follow a replaced state.
        networkStatus.element.value = checkForInternet(mainActivity)
    }
}
