/*
 * Hides the previous and next buttons by setting the flag false, then restores it after 800
 * milliseconds.
 */
package com.velrovan.thaiholybible.view.bible_story

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun hidePrevAndNextButtonsBriefly(prevAndNextButtonDelay: MutableState<Boolean>) {
    prevAndNextButtonDelay.value = false
    delay(800)
    prevAndNextButtonDelay.value = true
}
