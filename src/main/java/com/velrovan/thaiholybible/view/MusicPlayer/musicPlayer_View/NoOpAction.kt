/*
 * An action that does nothing, for callbacks that need a handler.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
