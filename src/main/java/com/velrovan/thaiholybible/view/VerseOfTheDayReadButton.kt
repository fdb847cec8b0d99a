/*
 * Renders the label for the verse-of-the-day read button as white text in the regular font, sized
 * from the shared default font size.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp

internal class VerseOfTheDayReadButton(
    private val mainActivity: MainActivity
) {
    @Composable
    operator fun invoke(button: RowScope) {
        Text(
            text = mainActivity.getString(R.string.label_read),
            color = Color.White,
            fontSize = getNonScaledSp(utils.default_fontSize),
            fontFamily = FontFamily(Font(R.font.regular))
        )
    }
}
