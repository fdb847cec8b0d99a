/*
 * Callback that sets the shared webviewcontentopen flag to false on each call.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

object CloseWebviewContent : Function0<Unit> {
    override fun invoke() {
        webviewcontentopen = false
    }

}
