/*
 * Turns a key function that works on elements into one that takes an index: invoke reads items at
 * that index and returns key's result for that element.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import kotlin.jvm.internal.Lambda

/**
 * Gets the stable identifier for the item at [index].
 */
class MovieSearchItemKey(
    private val key: Function1<Any?, Any>,
    private val items: List<*>
) : Lambda<Any>(1), Function1<Int, Any> {
    /**
     * The key comes from the element, not the index, so a row keeps its state when the list is
     * reordered.
     */
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
