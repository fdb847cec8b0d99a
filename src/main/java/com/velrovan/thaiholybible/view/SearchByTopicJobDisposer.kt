/*
 * Cancels the given job when the owning DisposableEffect leaves composition or restarts.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.DisposableEffectResult

import kotlinx.coroutines.Job

class SearchByTopicJobDisposer(
    private val job: Job
) : DisposableEffectResult {
    override fun dispose() {
        job.cancel()
    }
}
