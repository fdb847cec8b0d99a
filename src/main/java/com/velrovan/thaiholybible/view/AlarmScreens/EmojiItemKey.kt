/*
 * Turns a key function of index and item into one of index alone by looking up items[index].
 */
package com.velrovan.thaiholybible.view.AlarmScreens

class EmojiItemKey(
    private val key: (index: Int, item: Int) -> Any,
    private val items: List<Int>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])

}
