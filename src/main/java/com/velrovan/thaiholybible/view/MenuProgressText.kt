/*
 * Shows a progress figure as a whole-number percentage made from two shared integer counters. Both
 * are read from their Ref.IntRef holders each time the text composes.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp

import kotlin.jvm.internal.Ref

internal class MenuProgressText(
    private val getcounter: Ref.IntRef,
    private val totCoun: Ref.IntRef,
) {
    @Composable
    operator fun invoke() {
        Text(
            text =
                Math.round(
                    (this@MenuProgressText.getcounter.element.times(100)).div(this@MenuProgressText.totCoun.element)
                        .toDouble(),
                ).toString() + "%",
            modifier = Modifier.padding(15.dp),
            color = Color.Green,
            fontSize = utils.default_fontSize.nonScaledSp,
            fontFamily = FontFamily(Font(R.font.regular)),
            textAlign = TextAlign.Center,
        )
    }
}
