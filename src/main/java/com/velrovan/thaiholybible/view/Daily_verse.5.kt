/*
 * Paints an empty, theme-colored gradient bar as a hint that more content can be scrolled, and
 * hides it once the given scroll state reaches its end.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Draws a gradient bar while the scroll state can still scroll forward.
@Composable
fun ScrollIndicationButton(scrollState: ScrollState, modifier: Modifier, isDark: Boolean) {
    // derivedStateOf makes this composable recompose only when the boolean flips, not on every
    // scroll offset change.
    val canScrollForward by remember { derivedStateOf { scrollState.canScrollForward } }

    // At the end, or when the content cannot scroll at all, nothing is emitted, so the bar takes
    // no space.
    if (canScrollForward) {
        // The Column has no children and serves only as a 30 dp tall, full-width painted area. Its
        // gradient runs from the theme color at 40% alpha at the top to full opacity at the
        // bottom.
        Column(
            modifier = modifier
                .padding(start = 10.dp, end = 10.dp, bottom = 10.dp)
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            (if (isDark) Color(0xff363841) else Color.White).copy(alpha = 0.4f),
                            if (isDark) Color(0xff363841) else Color.White
                        )
                    )
                )
                .shadow(elevation = 0.dp)
                .fillMaxWidth()
                .height(30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {

        }
    }
}
