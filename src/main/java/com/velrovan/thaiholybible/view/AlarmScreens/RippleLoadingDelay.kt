/*
 * Suspends for (index + 1) thirds of animationDelay, which staggers items by index.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import kotlinx.coroutines.delay

internal suspend fun rippleLoadingDelay(
    animationDelay: Int,
    index: Int
) {
    // Integer division happens first. For example, 1000 and index 1 give 333 * 2 = 666 ms.
    delay(animationDelay / 3L * (index + 1))
}
