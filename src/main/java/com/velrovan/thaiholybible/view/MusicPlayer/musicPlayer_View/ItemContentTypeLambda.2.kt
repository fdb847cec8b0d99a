/*
 * Changes a content-type function that takes an item into one that takes a list index.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

internal class ItemContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        val item = items[index]
        return contentType.invoke(item)
    }
}
