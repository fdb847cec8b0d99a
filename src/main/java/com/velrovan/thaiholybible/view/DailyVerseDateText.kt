/*
 * Shows the day of the month from a timestamp as one centred, extra-bold black label that fills
 * its space, with a 15 dp gap above it.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.fillMaxSize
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
import java.text.SimpleDateFormat

@Composable
fun DailyVerseDateText(timeStamp: Long) {
    // The "dd" pattern keeps only the two-digit day, so a timestamp on the 5th gives "05". It uses
    // the default time zone and locale.
    val sdf = SimpleDateFormat("dd")
    // The Long is read as epoch milliseconds.
    val currentTime = sdf.format(timeStamp)
    Text(
        text = currentTime,
        Modifier
            .fillMaxSize()
            .padding(top = 15.dp),
        color = Color.Black,
        fontSize = getNonScaledSp(utils.default_fontSize),
        fontWeight = FontWeight.ExtraBold,
        fontFamily = FontFamily(Font(R.font.regular)),
        textAlign = TextAlign.Center
    )

}
