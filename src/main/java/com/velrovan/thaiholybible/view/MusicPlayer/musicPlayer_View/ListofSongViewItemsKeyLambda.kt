/*
 * Key function for the song list: for an index, it looks up that song in items and passes both the
 * index and the song to key.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import com.velrovan.thaiholybible.Room.Entitys.songDetailList

class ListofSongViewItemsKeyLambda(
    private val key: (index: Int, item: songDetailList) -> Any,
    private val items: List<songDetailList>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
