/*
 * Supplies a click modifier that runs a callback on tap and draws no pressed-state visual.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

// Moved here from Song_menu_bottom_screens.kt (music, still out of the build), whose callers in
// other areas import it from this package.
/**
 * composed gives each use site its own remembered interaction source, so the modifier can be built
 * outside composition.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    // remember keeps this source for the use site across recompositions; without it, each
    // recomposition would hand clickable a new source.
    val source = remember { MutableInteractionSource() }
    // The given onClick is wrapped in a new lambda that calls it on each tap.
    clickable(
        interactionSource = source,
        indication = null, // disables the ripple
        onClick = { onClick() },
    )
}
