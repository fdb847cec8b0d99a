/*
 * Closes the create-post panel, turns on the post loader and raises the package-level refresh
 * flags for both prayer lists.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState

suspend fun createPostDone(
    createpost: MutableTransitionState<Boolean>,
    postLoader: MutableState<Boolean>,
) {
    // Setting targetState rather than the current state lets the panel animate out.
    createpost.targetState = false
    postLoader.value = true
    refresh_for_prayerrequest_view = true
    refresh_for_myprayer = true
}
