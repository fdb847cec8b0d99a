/*
 * Swipe threshold that ignores both anchors and always requires 30% of the distance between them.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ThresholdConfig

object AlarmSwipeUpThreshold : Function2<Int, Int, ThresholdConfig> {
    override fun invoke(from: Int, to: Int): ThresholdConfig {
        return FractionalThreshold(0.3f)
    }
}
