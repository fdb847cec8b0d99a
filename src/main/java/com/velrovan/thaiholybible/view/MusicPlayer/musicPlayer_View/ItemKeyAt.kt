/*
 * Turns an item key function into an index lookup by applying key to items[index]; an out-of-range
 * index throws.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

class ItemKeyAt(private val key: (Any?) -> Any, private val items: List<Any?>) :
    Function1<Int, Any> {
    override operator fun invoke(index: Int): Any {
        return key(items[index])
    }
}
