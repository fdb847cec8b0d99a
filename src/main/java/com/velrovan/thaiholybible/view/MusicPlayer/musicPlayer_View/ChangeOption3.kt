/*
 * When called as a no-argument callback, sets the shared changeoption value to 3.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

internal object ChangeOption3 : Function0<Unit> {
    override fun invoke() {
        changeoption.value = 3
    }
}
