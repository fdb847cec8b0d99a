/*
 * A file-private no-argument callback that does nothing when invoked.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

private class EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
