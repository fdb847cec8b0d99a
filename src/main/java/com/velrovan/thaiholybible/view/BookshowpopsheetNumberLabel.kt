/*
 * Shows a one-based position number as a bold, centered white label, sized with getNonScaledSp(20)
 * and padded more at the end than the start.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp

@Composable
internal fun BookshowpopsheetNumberLabel(index: Int) {
    Text(
        text           = "${index + 1}",
        modifier       = Modifier.padding(start = 2.dp, top = 10.dp, end = 5.dp, bottom = 10.dp),
        color          = Color.White,
        fontSize       = getNonScaledSp(20),
        fontWeight     = FontWeight.Bold,
        fontFamily     = FontFamily(Font(R.font.regular)),
        textAlign      = TextAlign.Center
    )
}
