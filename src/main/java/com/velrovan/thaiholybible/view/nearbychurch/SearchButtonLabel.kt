/*
 * Draws the Search button's text, whose colour shows whether a full location has been chosen.
 * Country and state are checked through the shared utils fields, while city is read from the
 * cityText state passed in, so the colour can change when that state changes.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

class SearchButtonLabel(private val cityText: MutableState<String>){
    @Composable
    operator fun invoke(button: RowScope) {
        // The text is white only when none of the three values still equals its placeholder. For
        // example, with country "Thailand", a state chosen and city "Select city", it is black.
        // The weight is Bold when utils.APPTHEME equals 8 and 400 otherwise.
        Text(
            "Search",
            style = TextStyle(
                color = if (utils.country_texts != "Select country" &&
                    utils.state_texts != "Select state" && cityText.value != "Select city"
                ) {
                    Color.White
                } else {
                    Color.Black
                }, fontSize = getNonScaledSp(18),
                fontWeight = if (utils.APPTHEME == 8) FontWeight.Bold else FontWeight(
                    400
                ), fontFamily = FontFamily(
                    Font(
                        R.font.regular
                    )
                )
            )
        )
    }
}
