package com.velrovan.thaiholybible.view.home

/**
 * Shared singleton for callers that require an action but have nothing to do.
 */
object EmptyAction : () -> Unit {
    override fun invoke() {
        // Intentionally empty; used as a no-op action.
    }
}
