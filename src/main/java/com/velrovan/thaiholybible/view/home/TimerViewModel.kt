/*
 * Counts reading time in one-second steps in a coroutine on viewModelScope and marks the
 * interstitial as due once the count reaches utils.AUTO_INTERTIAL_ADS_DURATION. Pausing cancels
 * the coroutine but keeps the count, so resuming continues where it stopped. Only resetTime zeros
 * the count and clears the due flag. The due flag and the popup hold decide whether a chapter
 * change or a closing popup opens the ad. autoIntertialLoader is Compose state that the UI
 * observes. TimerViewmodelInitialzation creates the activity-scoped instance once, keeps it in the
 * global timerViewModel and starts counting.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.navigation.timerViewModel
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// The popup state of the automatic interstitial; OPENAD/OPENAD_F: an app-open ad shows / has finished.
enum class AutoIntertialLoaderstate { OPEN, CLOSE, OPENAD, OPENAD_F }

/**
 * Counts reading time towards the automatic interstitial. After utils.AUTO_INTERTIAL_ADS_DURATION
 * the ad is due (autoIntertialAds); it opens at the next chapter change, or when a popup that held it
 * closes. resetTime (after the ad) starts the next period.
 */
class TimerViewModel : ViewModel() {
    /**
     * Compose state, so setting it through popupState recomposes whatever reads it.
     */
    var autoIntertialLoader by mutableStateOf(AutoIntertialLoaderstate.CLOSE)
        private set
    var autoIntertialAds = false
        private set
    /**
     * Set by holdAdsPopupisOpen. Cleared only by resetTime and
     * manualCheckConditionForAutoIntertial.
     */
    private var holdAds = false
    /**
     * Milliseconds counted so far. Only resetTime zeros it, so after pausing at 30000 and
     * resuming, counting goes on from 30000.
     */
    private var elapsed = 0L
    private var job: Job? = null

    fun startTimer() {
        // No second counter starts while one runs, and none starts once the ad is due, until
        // resetTime clears the flag.
        if (job?.isActive == true || autoIntertialAds) return
        job = viewModelScope.launch {
            // elapsed grows by 1000 per one-second delay, so the duration is compared in
            // milliseconds. For example, 60000 takes 60 steps.
            while (elapsed < utils.AUTO_INTERTIAL_ADS_DURATION) {
                delay(1000)
                elapsed += 1000
            }
            autoIntertialAds = true
        }
    }

    fun pauseTimer() {
        // Cancelling stops the loop at its next delay and leaves elapsed as it is.
        job?.cancel()
    }

    fun resetTime() {
        // The job is cancelled first, because startTimer returns without doing anything while a
        // job is still active.
        pauseTimer()
        elapsed = 0
        autoIntertialAds = false
        holdAds = false
        startTimer()
    }

    fun timerOnPause() = pauseTimer()

    fun timerOnResume() = startTimer()

    // A popup is open: a due ad waits until the popup closes.
    fun holdAdsPopupisOpen() {
        holdAds = true
    }

    fun popupState(state: AutoIntertialLoaderstate) {
        autoIntertialLoader = state
    }

    fun chapterChangeAdShow() {
        // Opens the ad only when it is due and no popup is holding it. Otherwise nothing happens,
        // and the due flag stays set.
        if (autoIntertialAds && !holdAds) popupState(AutoIntertialLoaderstate.OPEN)
    }

    // Called when a popup closes: onSuccess opens the due ad, onDeny is called when none is due.
    fun manualCheckConditionForAutoIntertial(onSuccess: () -> Unit, onDeny: () -> Unit) {
        // The hold is dropped before the check, so a later chapter change can also open a due ad.
        holdAds = false
        if (autoIntertialAds) onSuccess() else onDeny()
    }
}

fun TimerViewmodelInitialzation(mainActivity: MainActivity) {
    // Only the first call creates and starts the instance. Later calls change nothing.
    if (timerViewModel == null) {
        timerViewModel = ViewModelProvider(mainActivity)[TimerViewModel::class.java].apply { startTimer() }
    }
}
