/*
 * Wraps a callback so it can be passed as an exception handler function.
 */
package com.velrovan.thaiholybible.view

class ExceptionHandler(private val onException: (e: Exception) -> Unit) : (Exception) -> Unit {

    override fun invoke(e: Exception) {
        return onException(e)
    }
}
