/*
 * Exit handler. It resets the shared popup variable to its closed value first. It then finishes
 * this activity and those below it in the task that share its affinity.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.home.commonpopupvariable

internal class ExitAppAction(private val mainActivity: MainActivity): () -> Unit {
    override fun invoke() {
        commonpopupvariable.value = utils.closeCommonPopup
        mainActivity.finishAffinity()
        mainActivity.finish()
    }
}
