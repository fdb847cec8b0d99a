package com.velrovan.thaiholybible.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp

/**
 * Same placeholder as CalendarTitlePlaceholderA, theme 8 included: default_fontSize 16 gives
 * 11 there. Change both together or the two fields will differ.
 */
@Composable
private fun CalendarTitlePlaceholderB() {
    // The size is read from utils on each composition, so a change to APPTHEME or default_fontSize
    // shows up on the next recomposition.
    Text(stringResource(R.string.label_type_your_tittle_here), color = Color.LightGray, fontSize = getNonScaledSp(if (utils.APPTHEME == 8) utils.default_fontSize - 5 else utils.default_fontSize), fontFamily = FontFamily(Font(R.font.regular)))
}
