/*
 * Identity function over Int, returning every argument exactly as given.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

object CustomeButtonSheetSecond : (Int) -> Int {
    override fun invoke(it: Int) = it
}
