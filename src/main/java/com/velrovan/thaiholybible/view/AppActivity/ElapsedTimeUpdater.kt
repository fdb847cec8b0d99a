/*
 * Each call to update adds betweenTime to the shared totalElapsedTime, publishes the sum to
 * Compose state, then suspends for one second.
 */
package com.velrovan.thaiholybible.view.AppActivity

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal class ElapsedTimeUpdater(
    private val totalElapsedTime: Ref.LongRef,
    private val betweenTime: Ref.LongRef,
    private val elapsedTime: MutableState<Long>
) {
    suspend fun update() {
        // Example: a total of 5000 plus a step of 1000 gives 6000.
        totalElapsedTime.element += betweenTime.element
        elapsedTime.value = totalElapsedTime.element
        delay(1000)
    }
}
