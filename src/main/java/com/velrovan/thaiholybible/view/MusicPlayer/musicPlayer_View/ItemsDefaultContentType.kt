/*
 * Adapts an item-based content-type lambda to lookup by index through items[index]; an index
 * outside the list throws.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

class ItemsDefaultContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
