/*
 * Acts as a scope-taking callback that sets the sheet's transition target to false, so anything
 * driven by this state animates toward hidden.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import androidx.compose.animation.core.MutableTransitionState

import kotlinx.coroutines.CoroutineScope

// Closes the create-post sheet.
internal class CreatepostClose(
    private val createpost: MutableTransitionState<Boolean>
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        createpost.targetState = false
    }
}
