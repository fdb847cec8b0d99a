/*
 * Callback that sets the shared webviewcontentopen flag to true on each call.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

object OpenWebviewContent: Function0<Unit> {
    override fun invoke() {
        webviewcontentopen = true
    }

}
