/*
 * Launches a coroutine in the given scope that sets customShare's targetState to true.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShareLaunchAction(private val scope : CoroutineScope) : () -> Unit {
    override fun invoke() {
        scope.launch {
            ShareTargetStateCoroutine().invoke()
        }
    }
}
