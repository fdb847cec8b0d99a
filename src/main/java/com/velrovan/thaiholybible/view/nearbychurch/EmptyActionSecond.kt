/*
 * Another shared no-argument function object whose invocation does nothing.
 */
package com.velrovan.thaiholybible.view.nearbychurch

object EmptyActionSecond : () -> Unit {
    override fun invoke() {}
}
