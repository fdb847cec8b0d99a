package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

/**
 * Adapts a per-item content type function to the index-based form a lazy list expects.
 */
class ItemContentTypeLambda<T>(private val contentType: (T) -> Any?, private val items: List<T>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Throws if index is outside items.
        return contentType(items[index])
    }
}
