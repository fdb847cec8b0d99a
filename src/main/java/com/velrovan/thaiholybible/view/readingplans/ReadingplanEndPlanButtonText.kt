/*
 * Draws the end-plan button label: the localized endplan string in white, extra-bold text in the
 * regular font, sized with getNonScaledSp. Content is a RowScope extension, so it can be placed
 * directly inside a Button's content lambda.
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

internal class ReadingplanEndPlanButtonText(private val mainActivity: MainActivity) {
    @Composable
    fun RowScope.Content() {
        Text(
            text = mainActivity.getString(R.string.endplan),
            color = Color.White,
            fontSize = getNonScaledSp(14),
            fontWeight = FontWeight.ExtraBold,
            fontFamily = FontFamily(Font(R.font.regular))
        )
    }
}
