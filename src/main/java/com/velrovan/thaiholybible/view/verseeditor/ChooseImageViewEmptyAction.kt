/*
 * Stateless singleton that can be used wherever a () -> Unit callback is required.
 */
package com.velrovan.thaiholybible.view.verseeditor

internal object ChooseImageViewEmptyAction : () -> Unit {
    // Intentionally does nothing
    override fun invoke() {
    }
}
