/*
 * Supplies a content type for each index of the song list, and returns null for any index.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import com.velrovan.thaiholybible.Room.Entitys.songDetailList

class ListofSongViewItemsTypeLambda(private val items: List<songDetailList>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val contentType = items[index]
        return null
    }
}
