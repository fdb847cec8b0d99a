/*
 * Maps an integer to itself and returns the given value unchanged.
 */
package com.velrovan.thaiholybible.view

private object IntIdentityMapper : (Int) -> Int {
    override fun invoke(value: Int): Int = value
}
