/*
 * Rechecks connectivity when invoked and writes the result of checkForInternet into the
 * MutableState held by the shared Ref, so composables reading it recompose.
 */
package com.velrovan.thaiholybible.view.image

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.checkForInternet
import kotlin.jvm.internal.Ref

class CheckNetworkAction(
    private val networkStatus: Ref.ObjectRef<MutableState<Boolean>>,
    private val mainActivity: MainActivity
) : Function0<Unit> {
   override fun invoke() {
        networkStatus.element.value = checkForInternet(mainActivity)
    }
}
