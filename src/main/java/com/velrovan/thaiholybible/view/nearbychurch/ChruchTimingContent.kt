/*
 * Renders opening times for the church that utils.selectedImagePosition points at when composed,
 * so that position must be set beforehand.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.runtime.Composable
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils

class ChruchTimingContent(
    private val mainActivity: MainActivity,
    private val isDark: Boolean
) {
    @Composable
    operator fun invoke() {
        openingTimingDealiedScreen(utils.selectedImagePosition, mainActivity, isDark)
    }
}
