/*
 * Adapts an element-to-content-type function to take an index instead.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import kotlin.jvm.internal.Lambda

/**
 * Gets the content type for the item at [index].
 */
class ArtistSearchItemContentType(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<*>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    /**
     * The index must be valid for items; the element is handed to contentType, which may return
     * null.
     */
    override fun invoke(index: Int): Any? {
        // An index outside items, such as 2 on a two-element list, throws
        // IndexOutOfBoundsException from this lookup.
        return contentType.invoke(items[index])
    }
}
