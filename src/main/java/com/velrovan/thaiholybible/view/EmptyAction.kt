/*
 * Singleton no-op callback, usable wherever a () -> Unit is expected.
 */
package com.velrovan.thaiholybible.view

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
