/*
 * Same staggered delay as rippleLoadingDelay, but public.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import kotlinx.coroutines.delay

suspend fun rippleLoadingDelayCopy(
    animationDelay: Int,
    index: Int
) {
    // For example, animationDelay 900 and index 2 give 300 * 3 = 900 ms.
    delay(animationDelay / 3L * (index + 1))
}
