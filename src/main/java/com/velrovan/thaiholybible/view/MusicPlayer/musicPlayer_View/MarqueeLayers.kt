/*
 * Names the three layers of a marquee text: main text, secondary text and edge gradient.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

enum class MarqueeLayers {
    MainText,
    SecondaryText,
    EdgesGradient,
}
