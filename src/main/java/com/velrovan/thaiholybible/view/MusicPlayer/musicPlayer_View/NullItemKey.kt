/*
 * An item-key function that ignores its argument and always returns null.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

internal object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
