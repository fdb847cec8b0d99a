package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

/**
 * Turns an item key function into an index-based one for a list.
 */
class SongItemsKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        // Throws if index is outside the items list.
        return  key.invoke(items[index])
    }
}
