/*
 * An identity function over integers, so an input of 7 returns 7.
 */
package com.velrovan.thaiholybible.view

private object ItemIdMapper : (Int) -> Int {
    override fun invoke(value: Int): Int {
        return value
    }
}
