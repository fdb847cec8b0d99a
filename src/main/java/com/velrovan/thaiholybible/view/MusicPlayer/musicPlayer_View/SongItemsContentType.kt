package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

/**
 * Turns an item content-type function into an index-based one.
 */
class SongItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
    // Throws if index is outside the items list.
    return contentType.invoke(items[index])
    }
}
