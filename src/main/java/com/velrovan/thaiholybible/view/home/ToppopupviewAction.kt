/*
 * Wraps a snackbar callback as a function object that forwards each call.
 */
package com.velrovan.thaiholybible.view.home

class ToppopupviewAction(private val showSnacBarShow: () -> Unit):()->Unit{
    override fun invoke() {
       showSnacBarShow()
    }
}
