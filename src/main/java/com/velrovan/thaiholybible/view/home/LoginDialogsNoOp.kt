/*
 * A shared function object that does nothing when invoked, for slots needing a callback.
 */
package com.velrovan.thaiholybible.view.home

object LoginDialogsNoOp : () -> Unit {
    override fun invoke() {}
}
