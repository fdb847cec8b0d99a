/*
 * Draws a white full-width header with the book title centered and a black cancel icon pinned to
 * the right edge. Tapping the icon runs ToggleCounterLambda, which inverts the boolean counter
 * state. The title text comes from booktitle_toalerttop, and the font size comes from
 * utils.default_fontSize, both read each time the lambda composes.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp

// Cached composable wrapper for the Themesix top bar.
// The cancel icon toggles the counter state.
internal val ThemesixhomeTopBarLambda = @Composable {
    // parseColor turns the hex string into an ARGB int on every recomposition. TopStart is only
    // the default placement, and each child below overrides it with its own align.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(android.graphics.Color.parseColor("#FFFFFF"))),
        contentAlignment = Alignment.TopStart
    ) {
        // fillMaxSize with TextAlign.Center centers the title across the whole bar, and the 12dp
        // top padding pushes it down. The size is converted from utils.default_fontSize through
        // getNonScaledSp.
        Text(
            text = booktitle_toalerttop,
            modifier = Modifier.fillMaxSize().align(Alignment.CenterStart).padding(top = 12.dp),
            color = Color.Black,
            fontSize = utils.default_fontSize.getNonScaledSp(),
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.regular)),
            textAlign = TextAlign.Center
        )
        // Aligned CenterEnd over the full-size title, the icon is the bar's only clickable area.
        // Each tap flips counter.value once, so two taps restore the original value.
        Icon(
            painter = painterResource(id = R.drawable.cancel),
            contentDescription = "arrow Down",
            modifier = Modifier
                .padding(5.dp)
                .align(Alignment.CenterEnd)
                .clickable(onClick = ToggleCounterLambda),
            tint = Color.Black
        )
    }
}
