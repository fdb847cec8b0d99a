/*
 * When called as a no-argument callback, sets the shared changeoption value to 0.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

internal object ChangeOption0 : Function0<Unit> {
    override fun invoke() {
        changeoption.value = 0
    }
}
