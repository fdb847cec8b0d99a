/*
 * Wraps a snackbar callback and calls it unchanged when invoked.
 */
package com.velrovan.thaiholybible.view.home

internal data class SnackBarShowRelay(val showSnacBarShow: () -> Unit): () -> Unit {
    override fun invoke() {
        showSnacBarShow.invoke()
    }
}
