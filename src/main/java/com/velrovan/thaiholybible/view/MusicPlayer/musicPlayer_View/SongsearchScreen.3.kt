/*
 * Shows either a loading placeholder or the real content, depending on `isLoading`. The
 * placeholder is a column with a title, a two-column grid of six `ShimmerItemContent` cells and a
 * "see all" label. `shimmerEffect` is a modifier that sweeps a gray gradient across whatever
 * element it decorates, sized from that element's measured layout.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.utils

@Composable
fun ShimmerItem(
    isLoading: Boolean,
    actualContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    mainActivity: MainActivity,
    isDark: Boolean
) {
    // `actualContent` is composed only when `isLoading` is false, so nothing inside it runs while
    // the placeholder shows.
    if (isLoading) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = mainActivity.resources.getString(R.string.popular_cat),
                modifier = Modifier.padding(5.dp),
                style = TextStyle(
                    color = when {
                        // Only this title follows `isDark`; the "see all" label below always uses
                        // the fixed dark gray.
                        isDark -> Color.White
                        else -> Color(0xFF363636)
                    },
                    fontSize = 20.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = FontFamily(Font(R.font.regular))
                )
            )
            // Bottom padding is 80.dp when a non-empty last-played song id is stored, and 0.dp
            // when none is stored or it is empty.
            val paddingBottom = if (utils.sharedHelper.getString(mainActivity, utils.lastPlayerSongId).isNullOrEmpty()) 0.dp else 80.dp
            // Fixed two columns with six items gives three rows of placeholder cells.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.padding(start = 10.dp,top = 10.dp, end = 10.dp, bottom = paddingBottom),
                content = {
                    items(6) {
                        // The caller's `modifier` is applied to each placeholder cell, not to the
                        // surrounding `Column`.
                        ShimmerItemContent(modifier)
                    }
                }
            )
            Text(
                text = mainActivity.resources.getString(R.string.see_all),
                modifier = Modifier.padding(5.dp),
                style = TextStyle(
                    color = Color(0xFF363636),
                    fontSize = 20.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = FontFamily(Font(R.font.regular))
                )
            )
        }
    } else {
        actualContent()
    }
}

// Moving gradient over the element's measured size, used as a loading placeholder
fun Modifier.shimmerEffect(): Modifier = composed {
    // `size` starts at zero, so the sweep range is 0 to 0 until the first layout reports a real
    // size.
    var size by remember { mutableStateOf(IntSize.Zero) }
    val transition = rememberInfiniteTransition()
    // For a 300 px wide element, the offset runs from -600 to 600 every 1000 ms, then restarts.
    val startOffsetX by transition.animateFloat(
        initialValue = -2 * size.width.toFloat(),
        targetValue = 2 * size.width.toFloat(),
        animationSpec = infiniteRepeatable(animation = tween(1000))
    )
    // The gradient band is one element-width wide and runs diagonally from the top at
    // `startOffsetX` to the bottom edge. `onGloballyPositioned` records the measured size, which
    // feeds the band width and the sweep range above.
    background(
        brush = Brush.linearGradient(
            colors = listOf(Color.LightGray, Color.Gray, Color.LightGray),
            start = Offset(startOffsetX, 0f),
            end = Offset(startOffsetX + size.width.toFloat(), size.height.toFloat())
        )
    ).onGloballyPositioned { size = it.size }
}
