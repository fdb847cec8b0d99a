/*
 * Measures how long a lifecycle owner stays started and keeps a running total in storage through
 * utils.sharedHelper. As a lifecycle observer, it stamps the start time on ON_START. On ON_STOP it
 * adds the span since then to the total and writes the total and the last span. The constructor
 * reads the stored total back, so a new instance continues from it.
 */
package com.velrovan.thaiholybible.view.AppActivity

import android.content.Context

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.velrovan.thaiholybible.view.utils

class TimerManager(private val context: Context) : LifecycleEventObserver {

    private var startTime: Long = 0
    private var totalElapsedTime: Long = 0
    private var endTime: Long = 0

    // State variables for UI
    private val elapsedTimeState = mutableStateOf(0L)

    init {
        // Load saved elapsed time on initialization
        totalElapsedTime = utils.sharedHelper.getLong(context, "elapsed_time")
        elapsedTimeState.value = totalElapsedTime
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                startTimer()
            }
            // Stopping must run before saving so that the stored total already includes the span
            // that just ended.
            Lifecycle.Event.ON_STOP -> {
                stopTimer()
                saveElapsedTime()
            }
            else -> {}
        }
    }

    private fun startTimer() {
        startTime = System.currentTimeMillis()
        utils.sharedHelper.putLong(context, "start_time", startTime)
    }

    private fun stopTimer() {
        // endTime holds a duration, not a clock time. A start at 1000 ms and a stop at 4000 ms
        // give 3000, and that is added to the running total.
        endTime = System.currentTimeMillis() - startTime
        totalElapsedTime += endTime
    }

    private fun saveElapsedTime() {
        utils.sharedHelper.putLong(context, "elapsed_time", totalElapsedTime)
        utils.sharedHelper.putLong(context, "end_time", endTime)
    }

}
