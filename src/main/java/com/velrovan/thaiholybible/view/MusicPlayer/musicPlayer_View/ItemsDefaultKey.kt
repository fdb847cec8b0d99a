/*
 * Adapts an item-based key lambda to lookup by index through items[index]; a bad index throws.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

class ItemsDefaultKey(
    private val key: (Any) -> Any, private val items: List<Any>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
