/*
 * Wraps a snackbar callback so it can be passed as a () -> Unit object.
 */
package com.velrovan.thaiholybible.view

internal class ShowSnacBarAction(
    private val showSnacBarShow: () -> Unit
) : () -> Unit {
    override fun invoke() {
        showSnacBarShow()
    }
}
