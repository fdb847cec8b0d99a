/*
 * A callback that does nothing, for places that need a no-argument action.
 */
package com.velrovan.thaiholybible.view

private object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
