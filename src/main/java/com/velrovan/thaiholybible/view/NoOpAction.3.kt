/*
 * Singleton callable that does nothing, usable wherever a () -> Unit is required.
 */
package com.velrovan.thaiholybible.view

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
