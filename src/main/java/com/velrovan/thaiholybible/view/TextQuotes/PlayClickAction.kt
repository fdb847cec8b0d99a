/*
 * Each list row holds its own instance, bound to its index and the shared MediaPlayer. Invoke
 * writes the global selectedIndex and only then builds and runs PlayAndCycleVerse.
 */
package com.velrovan.thaiholybible.view.TextQuotes

import android.media.MediaPlayer

/**
 * A tap on a quote's picture: that quote becomes the selected one, then the click plays and the
 * quote moves on to its next background (PlayAndCycleVerse).
 */
internal class PlayClickAction(private val mediaPlayer: MediaPlayer, private val index: Int) : () -> Unit {
    override fun invoke() {
        selectedIndex = index
        PlayAndCycleVerse(mediaPlayer)()
    }
}
