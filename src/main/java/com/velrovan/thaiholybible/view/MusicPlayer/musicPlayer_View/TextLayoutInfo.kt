/*
 * Pairs a text width with the width of its container; the class is visible only inside this file.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

private data class TextLayoutInfo(
    val textWidth: Int,
    val containerWidth: Int
)
