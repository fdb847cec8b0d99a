/*
 * Binds a throwable to a failure callback for a later call.
 */
package com.velrovan.thaiholybible.view

class OnFailureCall(private val onFailure: (t: Throwable) -> Unit, private val t:Throwable) : () -> Unit {

    override  fun invoke() {
        return onFailure(t)
    }
}
