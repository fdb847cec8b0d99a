package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import kotlin.jvm.internal.Lambda

/**
 * Gets the stable identifier for the item at [index].
 */
class SearchResultItemKey(
    private val key: Function1<Any?, Any>,
    private val items: List<*>
) : Lambda<Any>(1), Function1<Int, Any> {
    /**
     * Reads the element at this index and maps it to its key; an index outside items throws.
     */
    override fun invoke(index: Int) = key.invoke(items[index])
}
