/*
 * Renders a minus character in white, centred, sized by getNonScaledSp(20). It has no parameters
 * or state, so it draws the same result on every call, and wherever it is placed its parent alone
 * decides the position.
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
 * Same minus glyph as the first one, but with a zero bottom padding as well. All the padding
 * values are zero, so no spacing is added.
 */
@Composable
@Suppress("EXPERIMENTAL_ANNOTATION_ON_WRONG_TARGET")
internal fun MinusSignAlt() {
    Text(text = "-", modifier = Modifier.padding(start = 0.dp, top = 0.dp, bottom = 0.dp), color = Color.White, fontSize
    = getNonScaledSp(20), textAlign =TextAlign.Center)
}
