/*
 * Draws a single Material Text whose size, letter spacing and line height come from integer
 * settings passed through the nonScaledSp extension. The caller picks the font family and colour.
 * Two dp of vertical padding separates stacked lines, so consecutive verses never touch.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.nonScaledSp

/**
 * A verse's text in its colour, at the reader's text size, letter spacing and line height (all in
 * sp, as the font settings' preview draws them).
 */
@Composable
fun ColorChangeText(size: Int, spacing: Int, lineheight: Int, family: FontFamily, content: String, color: Color) {
    Text(
        content,
        Modifier.padding(vertical = 2.dp),
        color = color,
        fontSize = size.nonScaledSp,
        letterSpacing = spacing.nonScaledSp,
        lineHeight = lineheight.nonScaledSp,
        fontFamily = family
    )
}
