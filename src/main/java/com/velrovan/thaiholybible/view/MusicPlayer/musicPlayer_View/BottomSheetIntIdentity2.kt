/*
 * Returns its Int argument unchanged wherever an Int-to-Int function is needed.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

internal object BottomSheetIntIdentity2: Function1<Int, Int> {
    override fun invoke(p1: Int): Int {
        return p1
    }

}
