/*
 * Renders the localized "yes" label for a dialog button as white, extra-bold 14-unit text in the
 * app's regular font.
 */
package com.velrovan.thaiholybible.view.readingplans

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

class YesButtonLabel(private val mainActivity: MainActivity) {

    @Composable
    fun invoke(rowScope: RowScope) {
        // The text is looked up from the activity's resources on each composition rather than
        // through stringResource.
        val str = mainActivity.resources.getString(R.string.yes)
        // It shares size and font family with NoButtonLabel, so only the white color and ExtraBold
        // weight set the two labels apart.
        Text(text = str, color = Color.White,
            fontSize = getNonScaledSp(14), fontWeight = FontWeight.ExtraBold,
            fontFamily = FontFamily(Font(R.font.regular)))
    }
}
