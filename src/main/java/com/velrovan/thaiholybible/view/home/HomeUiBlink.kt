/*
 * Ends a verse highlight blink: after a wait on the IO dispatcher, it sets the text colour and
 * clears the start verse.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun homeUiBlink(textBlinker: MutableState<Color>) {
    withContext(Dispatchers.IO) {
        homeUiDelay()
    }

    textBlinker.value = if (utils.readingplanScreenHandler == Screen.readingplansdesc.route) Color.Black else Color.Green
    // -1 clears the verse index that homeUiLoad set.
    startIndex.value = -1
}
