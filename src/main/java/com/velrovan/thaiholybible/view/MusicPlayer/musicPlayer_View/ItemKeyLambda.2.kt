/*
 * Changes a key function that takes an item into one that takes an index, looking up the item in
 * items.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

internal class ItemKeyLambda(
    private val key: (Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        val item = items[index]
        return key.invoke(item)
    }
}
