/*
 * Draws the green percentage of marked chapters for the progress badge in BookRow.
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

class PercentText(val counter: Int, val total: Int) {
    @Composable
    operator fun invoke() {


        Text(
            text = "${Math.round((counter * 100 / total).toDouble())}%",
            modifier = Modifier
                .padding(15.dp),

            color = Color.Green,
            fontSize = utils.default_fontSize.getNonScaledSp(),
            fontFamily = FontFamily(Font(R.font.regular)),
            textAlign = TextAlign.Center
        )
    }

}
