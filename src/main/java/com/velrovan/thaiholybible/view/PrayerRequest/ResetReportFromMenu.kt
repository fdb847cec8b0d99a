/*
 * Sets the report transition's target to false so it animates closed, then blanks commentId and
 * replyId.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState

suspend fun resetReportFromMenu(
    report: MutableTransitionState<Boolean>,
    commentId: MutableState<String>,
    replyId: MutableState<String>,
) {
    report.targetState = false
    commentId.value = ""
    replyId.value = ""
}
