package com.velrovan.thaiholybible.view.bible_story

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState

/**
 * Scrolls the question column to top (used before switching questions).
 */
suspend fun scrollColumnToTop(columnScrollState: ScrollState) {
    // Animates to offset 0 over 500 ms; it suspends until the scroll ends or is cancelled.
    columnScrollState.animateScrollTo(
        0,
        animationSpec = tween(durationMillis = 500, delayMillis = 0),
    )
}
