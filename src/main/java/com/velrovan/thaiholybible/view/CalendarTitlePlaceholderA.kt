/*
 * Renders a light gray placeholder prompt for a title field in the regular font, with its size
 * read from the shared utils settings at each composition.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp

@Composable
private fun CalendarTitlePlaceholderA() {
    // Theme 8 gets default_fontSize minus 5 and every other theme gets the plain value; either
    // result goes through getNonScaledSp.
    Text(stringResource(R.string.label_type_your_tittle_here), color = Color.LightGray, fontSize = getNonScaledSp(
        if (utils.APPTHEME == 8) utils.default_fontSize - 5 else utils.default_fontSize), fontFamily = FontFamily(Font(R.font.regular)))
}
