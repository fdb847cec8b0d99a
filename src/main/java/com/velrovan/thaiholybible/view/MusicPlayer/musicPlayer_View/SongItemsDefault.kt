/*
 * Ignores its argument and always returns null; one shared copy sits in INSTANCE.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

class SongItemsDefault: (Any?) -> Nothing? {
    override operator fun  invoke(p1: Any?): Nothing? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = SongItemsDefault()
    }
}
