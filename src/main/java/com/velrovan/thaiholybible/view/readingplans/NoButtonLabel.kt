/*
 * Renders the localized "no" label for a dialog button as gray 14-unit text in the app's regular
 * font.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp

class NoButtonLabel(private val mainActivity: MainActivity) {

    @Composable
    fun invoke(rowScope: RowScope) {
        // The string is read from the activity's resources on every composition, so it follows
        // their current configuration.
        val str = mainActivity.resources.getString(R.string.no)
        // Gray, normal-weight text sets this label apart from the white, extra-bold
        // YesButtonLabel, which uses the same size and font.
        Text(text = str, color = Color.Gray,
            fontSize = getNonScaledSp(14), fontFamily = FontFamily(Font(R.font.regular)))


    }
}
