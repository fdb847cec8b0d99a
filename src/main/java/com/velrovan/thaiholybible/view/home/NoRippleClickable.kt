package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

// Moved here from Home.28.kt (still out of the build), whose callers in other areas import it from
// this package.
/**
 * Click handler with no ripple indication. composed gives each use its own remembered interaction
 * source.
 */
fun Modifier.noRippleClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled,
        onClick = onClick
    )
}
