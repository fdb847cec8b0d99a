/*
 * Wraps a snackbar callback as a Function0 object and runs it unchanged when invoked.
 */
package com.velrovan.thaiholybible.view.home

internal class ShowSnacBarAction(private val showSnacBarShow: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        showSnacBarShow()
    }

}
