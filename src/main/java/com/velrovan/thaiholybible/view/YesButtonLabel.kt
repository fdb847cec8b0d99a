/*
 * Composable label for an affirmative button, drawn from the "yes" string resource with the
 * regular font. It uses white, extra-bold text, brighter and heavier than the light-gray
 * NoButtonLabel.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp

internal class YesButtonLabel(private val mainActivity: MainActivity): @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {

        // The string is read from the activity's resources each time this runs. The RowScope
        // parameter goes unused.
        val m: String =
            mainActivity.resources.getString(R.string.yes)
        // Font size follows the same utils.default_fontSize path as NoButtonLabel, so color and
        // weight are the only differences between the two labels.
        Text(
            text = m,
            color = Color.White,
            fontSize = getNonScaledSp(utils.default_fontSize),
            fontWeight = FontWeight.ExtraBold,
            fontFamily = FontFamily(
                Font(
                    R.font.regular
                )
            )
        )
    }
}
