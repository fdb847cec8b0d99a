/*
 * A singleton passable as an (Int) -> Int value; for example, -15 gives -15.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

/**
 * Identity mapping: returns its argument unchanged for every Int.
 */
internal object AddNewAlarmCardSlideOutOffset : Function1<Int, Int> {
    override fun `invoke`(it: Int): Int = it
}
