/*
 * Negates its Int argument; Int.MIN_VALUE wraps around to itself.
 */
package com.velrovan.thaiholybible.view.loginscreen

internal object IntNegate : (Int) -> Int {
    override fun invoke(value: Int): Int = -value
}
