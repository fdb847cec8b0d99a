/*
 * Draws a verse badge. A fixed 110dp box stacks an empty white-outlined square in its top-right
 * corner beneath a filled card that shows the word VERSE above a two-digit verse number. The
 * caller passes a zero-based index, a colour string, and a modifier that styles only the inner
 * text column.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.getNonScaledSp

/**
 * versenum 0 shows 01 and 8 shows 09; 99 shows 100, because %02d only pads and never truncates.
 */
@Composable
fun VerseNumberView(versenum: Int, modifier: Modifier, color: String) {
    // One-based verse number, padded to two digits
    val versenumformet = String.format("%02d", versenum+1)
        Box(modifier = Modifier.size(110.dp)
        ) {
            val outlineCardModifier = Modifier
                .size(60.dp)
                .align(Alignment.TopEnd)

            // This card is emitted first, so the later centred card paints over the part it
            // overlaps, leaving only the corner visible as an offset frame.
            Card(
                modifier = outlineCardModifier,
                backgroundColor = Color.Transparent,
                border = BorderStroke(2.dp, Color.White),
                elevation = 0.dp
            ) {

            }

            val shadowModifier = Modifier
                .size(width = 90.dp, height = 85.dp)
                .align(Alignment.Center)

            // parseColor throws IllegalArgumentException for a string it cannot parse, such as one
            // missing the leading hash, so color must be a valid colour string.
            Card(
                modifier = shadowModifier,
                 backgroundColor = Color(android.graphics.Color.parseColor(color)),
                elevation = 0.dp
            ) {

                // The caller's modifier is applied here rather than to the outer Box, so the
                // badge's overall size stays fixed at 110dp.
                Column(
                    modifier = modifier, verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "VERSE", color = Color.White, fontSize = 18.getNonScaledSp(),
                        fontWeight = FontWeight.Thin,
                    )
                    Text(
                        text = versenumformet, color = Color.White, fontSize = 35.getNonScaledSp(),
                        fontWeight = FontWeight.ExtraBold
                    )
                }

            }
        }
}
