/*
 * Renders a single plus character as white, centred text sized by getNonScaledSp(20), with the
 * same colour and size as MinusSign so the two match. It takes no parameters and keeps no state.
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
 * Draws a white, centred plus sign at size 20. It pairs with the minus sign, and the zero top and
 * end padding keeps it flush.
 */
@Composable
@Suppress("EXPERIMENTAL_ANNOTATION_ON_WRONG_TARGET")
internal fun PlusSign() {
    Text(text = "+", modifier = Modifier.padding(top = 0.dp, end = 0.dp), color = Color.White, fontSize
    = getNonScaledSp(20), textAlign =TextAlign.Center)
}
