/*
 * Renders a plus character with exactly the same text, modifier, colour and size as PlusSign, so
 * the two look the same on screen. It has no parameters or state; a change to one must be repeated
 * in the other to keep them matching.
 */
package com.velrovan.thaiholybible.view.verseeditor

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.getNonScaledSp

/**
 * Same as the other plus glyph: white, centred, size 20. The zero top and end padding leaves its
 * position to the parent.
 */
@Composable
@Suppress("EXPERIMENTAL_ANNOTATION_ON_WRONG_TARGET")
internal fun PlusSignAlt() {
    Text(text = "+", modifier = Modifier.padding(top = 0.dp, end = 0.dp), color = Color.White, fontSize
    = getNonScaledSp(20), textAlign =TextAlign.Center)
}
