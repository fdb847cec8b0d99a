package com.velrovan.thaiholybible.view.readingplans

/** No-op callback. */
internal object EmptyAction : () -> Unit {
    /**
     * Used where a callback is required but no action should happen.
     */
    override fun invoke() {
        // intentionally empty
    }
}
