/*
 * Hides the report panel by animating its transition to false and empties the stored comment and
 * reply ids.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState

suspend fun resetReport(
    report: MutableTransitionState<Boolean>,
    commentId: MutableState<String>,
    replyId: MutableState<String>,
) {
    report.targetState = false
    commentId.value = ""
    replyId.value = ""
}
