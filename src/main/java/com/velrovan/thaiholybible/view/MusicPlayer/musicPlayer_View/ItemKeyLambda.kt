package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

/**
 * Adapts a per-item key function to the index-based form a lazy list expects.
 */
class ItemKeyLambda<T>(private val key: (T) -> Any?, private val items: List<T>) : (Int) -> Any? {
    /**
     * Throws if index is outside items.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
