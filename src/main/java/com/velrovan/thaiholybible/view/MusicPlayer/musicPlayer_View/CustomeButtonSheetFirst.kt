/*
 * Identity function over Int: each call returns its argument unchanged.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

object CustomeButtonSheetFirst : (Int) -> Int {
    override fun invoke(it: Int) = it
}
