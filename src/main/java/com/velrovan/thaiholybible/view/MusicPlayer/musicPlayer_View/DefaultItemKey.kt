/*
 * Key function that ignores its item and always returns null.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

object DefaultItemKey : Function1<Any?, Nothing?> {
    override operator fun invoke(item: Any?): Nothing? {
        return null
    }
}
