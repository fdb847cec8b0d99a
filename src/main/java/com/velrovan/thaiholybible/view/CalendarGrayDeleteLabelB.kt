/*
 * Private to this file and so not shared with CalendarGrayDeleteLabelA. Both read the label_delete
 * string, utils.default_fontSize and the regular font at every composition.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp

/**
 * Identical to CalendarGrayDeleteLabelA: gray, default size, regular font. A change in one
 * delete label will not reach this one.
 */
@Composable
private fun RowScope.CalendarGrayDeleteLabelB() {
    Text(text = stringResource(R.string.label_delete), color = Color.Gray, fontSize = getNonScaledSp(utils.default_fontSize), fontFamily = FontFamily(Font(R.font.regular)))
}
