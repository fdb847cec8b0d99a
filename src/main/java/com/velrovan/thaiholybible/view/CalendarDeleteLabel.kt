/*
 * White delete caption for a filled button, such as the confirm button of
 * CalendarNoteDeleteDialogContent, whose background is the status bar color. It takes its font and
 * size from the same sources as the cancel label.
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
 * A white delete label, for a dark or colored container. The gray versions in
 * CalendarGrayDeleteLabelA and B use the same string.
 */
@Composable
internal fun RowScope.CalendarDeleteLabel() {
    Text(text = stringResource(R.string.label_delete), color = Color.White,
        fontSize = getNonScaledSp(utils.default_fontSize), fontFamily = FontFamily(Font(R.font.regular)))
}
