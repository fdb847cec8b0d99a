/*
 * Shared function object that discards its argument and returns null.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

object MovieItemNullFunction : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
