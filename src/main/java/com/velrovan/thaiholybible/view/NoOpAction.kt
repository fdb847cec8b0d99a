package com.velrovan.thaiholybible.view

/**
 * Shared handler for gestures that must be accepted but have no effect.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
