/*
 * Turns a per-day key function into an index lookup on items.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

class RepeatKeyAt(val key: Function1<dayEnable, Any>, val items: List<dayEnable>) :
    Function1<Int, Any> {
    override fun invoke(index: Int): Any =
        key.invoke(items[index])

}
