package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import kotlin.jvm.internal.Lambda

/**
 * Gets the content type for the item at [index].
 */
class SearchResultItemContentType(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<*>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    /**
     * Reads the element at this index and gives its content type; an index outside items throws.
     */
    override fun invoke(index: Int) = contentType.invoke(items[index])
}
