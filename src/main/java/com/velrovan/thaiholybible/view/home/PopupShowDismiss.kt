/*
 * Does nothing when invoked; it can be passed where a no-argument callback is required.
 */
package com.velrovan.thaiholybible.view.home

internal object PopupShowDismiss: () -> Unit {
    override fun invoke() {
    }
}
