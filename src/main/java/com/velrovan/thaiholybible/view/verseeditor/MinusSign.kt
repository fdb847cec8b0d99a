/*
 * Renders a single minus character as white, centred Compose text, sized through
 * getNonScaledSp(20) rather than a plain sp literal. It takes no parameters and holds no state, so
 * every call site gets the identical glyph.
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
 * Draws a white, centred minus sign at size 20. The zero start and top padding adds no space, so
 * the glyph sits flush in its container.
 */
@Composable
@Suppress("EXPERIMENTAL_ANNOTATION_ON_WRONG_TARGET")
internal fun MinusSign() {
    Text(text = "-", modifier = Modifier.padding(start = 0.dp, top = 0.dp), color = Color.White, fontSize
    = getNonScaledSp(20), textAlign =TextAlign.Center)
}
