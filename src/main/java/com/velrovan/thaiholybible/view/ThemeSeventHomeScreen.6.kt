/*
 * Animates a card sliding down and shrinking, and shows a "Verse N of M" counter row. toptobottom
 * launches coroutines on the caller's scope that drive the caller-owned offsetY and scale
 * Animatables toward targets derived from the screen height, and decrements the counters
 * IncrementVariable and tempNumber. QueueVerseShowScreen renders the counter from a zero-based
 * index and a queue size.
 */
package com.velrovan.thaiholybible.view

import android.content.res.Resources
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Screen height in dp
private val sheetScreenHeight = Resources.getSystem().displayMetrics.let { it.heightPixels / it.density }
/**
 * Both offsets are fractions of the screen height in dp, taken once at load time; with a 800dp
 * screen, sheetBottom is 1120 and sheetCenter is 680, so sheetBottom lies below the visible area.
 */
private val sheetBottom = (sheetScreenHeight * 1.4).toLong()
private val sheetCenter = (sheetScreenHeight * 0.85).toLong()

/**
 * Launches three coroutines that start together, so none waits for another and the counters change
 * while the animations are still running.
 */
fun toptobottom(
    scope: CoroutineScope,
    offsetY: Animatable<Float, AnimationVector1D>,
    scale: Animatable<Float, AnimationVector1D>,
    end: Int
) {

    // All four children run concurrently on the same two Animatables; a newer animateTo on an
    // Animatable cancels the one in flight, so offsetY settles at sheetBottom and scale at 0.2f.
    scope.launch {

        launch {
            scale.animateTo(1f, animationSpec = tween(400))
        }

        launch {
            offsetY.animateTo(sheetCenter.toFloat(), animationSpec = tween(400))
        }
        launch {
            offsetY.animateTo(sheetBottom.toFloat(), animationSpec = tween(400))
        }

        launch {
            scale.animateTo(0.2f, animationSpec = tween(400))
        }
    }
    // Targets the same 0.2f as the inner scale animation, so the final scale is 0.2f whichever of
    // the two finishes.
    scope.launch {
        scale.animateTo(
            targetValue = 0.2f,
            animationSpec = tween(400)
        )
    }
    // Each counter is decremented only while positive, so neither goes below zero.
    scope.launch {
        if (IncrementVariable.value > 0) {
            IncrementVariable.value--
        }
        if (tempNumber > 0) {
            tempNumber--
        }
    }
}
/**
 * The index is shown one-based and the total as queueSize minus one; for example, queueSize 11
 * with visibleindex 0 shows "Verse 1 of 10".
 */
@Composable
fun QueueVerseShowScreen(queueSize: Int, visibleindex: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .offset { IntOffset(0, 0) }
            .height(50.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top

    ) {

        Text("Verse", fontWeight = FontWeight.Bold)
        // Bordered box that holds the current verse number.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .padding(start = 3.dp, end = 3.dp)
                .border(
                    2.dp,
                    color = Color(android.graphics.Color.parseColor("#DCEEFF"))
                )

        ) {
            Text(
                (visibleindex + 1).toString(), color = Color.Black, fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .padding(start = 4.dp, end = 4.dp)
                    .align(Alignment.Center)
            )
        }

        Text("of", fontWeight = FontWeight.Bold, modifier = Modifier.padding(start = 3.dp, end = 3.dp))
        // With queueSize 0, this shows -1.
        Text((queueSize-1).toString(), color = Color.Black, fontWeight = FontWeight.Bold)
    }
}
