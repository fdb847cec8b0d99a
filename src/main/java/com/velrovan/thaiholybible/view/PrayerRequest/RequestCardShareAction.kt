/*
 * Opens the custom share popup and sets the shared invite text for sharing.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import com.velrovan.thaiholybible.view.contenttest
import com.velrovan.thaiholybible.view.customShare

object RequestCardShareAction : Function0<Unit>{
    override fun invoke() {
        customShare.targetState = true
        contenttest = ("Post the endless prayer while read the bible " +
                "for download the app click the below link\n")

    }
}
