/*
 * Returns its Int argument unchanged, as a reusable function object.
 */
package com.velrovan.thaiholybible.view.loginscreen

internal object IntIdentity : (Int) -> Int {
    override fun invoke(value: Int): Int = value
}
