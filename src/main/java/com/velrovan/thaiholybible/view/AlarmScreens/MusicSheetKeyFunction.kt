/*
 * Returns the given Int unchanged, for wherever an Int-to-Int function is required.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

object MusicSheetKeyFunction :  (Int) -> Int {
    override fun invoke(value: Int): Int = value

}
