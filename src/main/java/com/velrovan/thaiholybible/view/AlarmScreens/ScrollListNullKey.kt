/*
 * A function that ignores its argument and always returns null.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

object ScrollListNullKey : (Any?) -> Nothing? {
    override fun invoke(i: Any?): Nothing? = null
}
