/*
 * Function object that returns the negation of its integer argument.
 */
package com.velrovan.thaiholybible.view

object PopupThemeNegateFirst : (Int) -> Int {
    override fun invoke(value: Int): Int {
        return -value
    }
}
