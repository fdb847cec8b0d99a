package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

/**
 * Provides an easy way to associate content types with each index in a list.
 */
class ItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    /**
     * An index outside items throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
