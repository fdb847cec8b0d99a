/*
 * Draws the localized cancel caption in gray with the app's regular font, as a composable called
 * like a function inside a row.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R

class CancelLabel(private val mainActivity: MainActivity) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // The caption is read from the activity's resources at each composition.
        Text(
            text = mainActivity.resources.getString(R.string.label_cancel),
            color = Color.Gray,
            fontFamily = FontFamily(Font(R.font.regular)),
        )
    }
}
