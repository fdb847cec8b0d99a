/*
 * A zero-argument callback that does nothing, for slots needing a handler.
 */
package com.velrovan.thaiholybible.view.home

object HomeNoOpAction : () -> Unit {
    override fun invoke() {
        // Intentional no-op
    }
}
