/*
 * Shows the artist description as one lazy-list item, in white text when isDark is set and black
 * otherwise, and leaves blank space below it. Callers create it with the dark flag, then invoke it
 * inside a lazy item.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.R

internal class ArtistDescriptionItem(private val isDark: Boolean) {
    @Composable
    operator fun invoke(it: LazyItemScope) {
        // The font family is built from the R.font.regular resource each time this composes.
        val font = FontFamily(
            Font(
                R.font.regular
            )
        )
        // The text fills the row width and is justified, so lines stretch to both edges inside the
        // 6dp padding.
        Text(
            text = artistDescrption,
            modifier = Modifier
                .fillMaxWidth()
                .padding(6.dp),
            color = if (isDark) androidx.compose.ui.graphics.Color.White else androidx.compose.ui.graphics.Color.Black,
            fontFamily = font,

            textAlign = TextAlign.Justify
        )
        // These spacers have no size of their own. Padding of 5dp on every side makes the first
        // 10dp across, and 60dp makes the second 120dp.
        Spacer(modifier = Modifier.padding(5.dp))
        Spacer(modifier = Modifier.padding(60.dp))
    }
}
