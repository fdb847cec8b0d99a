/*
 * Function object whose invoke just calls the wrapped showSnacBarShow callback.
 */
package com.velrovan.thaiholybible.view

internal class ShowSnackBarAction(
    private val showSnacBarShow: () -> Unit
) : () -> Unit {
    override fun invoke() {
        showSnacBarShow()
    }
}
