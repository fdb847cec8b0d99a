/*
 * Keeps the cancel label's text in string resources so it follows the device language, and fixes
 * its font to R.font.regular.
 */
package com.velrovan.thaiholybible.view.verseeditor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

/**
 * The RowScope receiver means this can only be called inside a Row's content. It shows the
 * localized cancel label in gray, at the shared default font size.
 */
@Composable
@Suppress("EXPERIMENTAL_ANNOTATION_ON_WRONG_TARGET")
internal fun RowScope.CancelButtonLabel() {
    // The size comes from getNonScaledSp applied to utils.default_fontSize, the same call
    // ExitButtonLabel makes, so the two labels stay matched.
    Text(text = stringResource(R.string.label_cancel), color = Color.Gray, fontSize = getNonScaledSp(
        utils.default_fontSize), fontFamily = FontFamily(Font(R.font.regular)))
}
