package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

/**
 * A key selector that ignores its item and always returns null.
 */
object ItemsDefaultKeyNull : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
