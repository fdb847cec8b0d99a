/*
 * Shared no-op singleton for any parameter that needs a () -> Unit callback.
 */
package com.velrovan.thaiholybible.view.verseeditor

internal object ChooseImageViewEmptyCallback : () -> Unit {
    // Intentionally does nothing
    override fun invoke() {
    }
}
