/*
 * Light gray cancel caption used as button content, as in the outlined button of
 * CalendarNoteDeleteDialogContent. Its size is utils.default_fontSize passed through
 * getNonScaledSp, and it uses the regular font.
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
 * A light gray cancel label inside a Row. Unlike the placeholders, it keeps the full
 * default_fontSize even when APPTHEME is 8.
 */
@Composable
internal fun RowScope.CalendarCancelLabel() {
    Text(text = stringResource(R.string.label_cancel), color = Color.LightGray, fontSize = getNonScaledSp(utils.default_fontSize), fontFamily = FontFamily(Font(R.font.regular)))
}
