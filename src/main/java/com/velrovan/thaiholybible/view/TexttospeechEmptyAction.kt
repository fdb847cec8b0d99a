/*
 * A single shared object, so every use reuses the same instance without allocating.
 */
package com.velrovan.thaiholybible.view

/**
 * Does nothing when invoked, for callers that need a callback but no action.
 */
internal object TexttospeechEmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
