/*
 * Shows progress as a green percentage of getcounter over tot_coun, with padding and font size
 * taken from utils settings.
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
import com.velrovan.thaiholybible.getNonScaledSp

import kotlin.jvm.internal.Ref

@Composable
internal fun BookshowpopsheetPercentLabel(getcounter: Ref.IntRef, tot_coun: Ref.IntRef) {
    Text(
        text           = "${Math.round((getcounter.element * 100 / tot_coun.element).toDouble())}%",
        modifier       = Modifier.padding(if (utils.APPTYPE == 2) 7.dp else 15.dp),
        color          = Color.Green,
        fontSize       = getNonScaledSp(utils.default_fontSize),
        fontFamily     = FontFamily(Font(R.font.regular)),
        textAlign      = TextAlign.Center
    )
}
