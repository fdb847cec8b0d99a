package com.velrovan.thaiholybible.view.bibleProduct

import com.velrovan.thaiholybible.view.customShare

/**
 * Suspend body that sets the share target state to true.
 */
class ShareTargetStateCoroutine : suspend () -> Unit {
    override suspend fun invoke() {
        customShare.targetState = true
    }
}
