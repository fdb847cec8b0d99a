/*
 * Draws the label_save_changes string in white with the regular font, sized from
 * utils.default_fontSize through getNonScaledSp. Being private, only this file can use it.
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
 * A RowScope receiver means it can only be called inside a Row, such as a button's content lambda.
 * The text is white and uses regular font.
 */
@Composable
private fun RowScope.CalendarSaveChangesLabel() {
    Text(text = stringResource(R.string.label_save_changes), color = Color.White, fontSize = getNonScaledSp(utils.default_fontSize), fontFamily = FontFamily(Font(R.font.regular)))
}
