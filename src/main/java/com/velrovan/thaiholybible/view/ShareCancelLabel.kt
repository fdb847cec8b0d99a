/*
 * Supplies the text label for a cancel button inside a Row. It reads the label from string
 * resources and styles it white with the regular font.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp

/**
 * Cancel button label of the CustomShare sheet: the cancel text in white with the regular font.
 */
@Composable
internal fun RowScope.ShareCancelLabel(mainActivity: MainActivity) {
    // Tablets take their size from utils.font, while other devices use 15; both go through
    // getNonScaledSp.
    Text(
        mainActivity.resources.getString(R.string.choose_audio_texttospeech_cancel),
        color = Color.White,
        fontSize = if (utils.isTabDevice(mainActivity)) utils.font.getNonScaledSp() else 15.getNonScaledSp(),
        fontFamily = FontFamily(
            Font(R.font.regular)
        )
    )
}
