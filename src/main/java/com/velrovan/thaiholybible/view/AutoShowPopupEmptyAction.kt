/*
 * Being an object, every caller shares this one instance, and invoking it changes no state.
 */
package com.velrovan.thaiholybible.view

/**
 * Callback that intentionally ignores the call, for slots needing a no-arg function.
 */
object AutoShowPopupEmptyAction : () -> Unit {
    override fun invoke() {
        // No-op.
    }
}
