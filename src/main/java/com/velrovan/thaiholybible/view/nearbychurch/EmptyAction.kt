/*
 * A shared no-argument function object that does nothing when invoked.
 */
package com.velrovan.thaiholybible.view.nearbychurch

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
