/*
 * Shows the localized close string in gray with the regular font, read through the activity's
 * resources on each recomposition; being a RowScope extension, it can only be called inside a Row.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R

// Label of the close button in the new playlist dialog
@Composable
internal fun RowScope.CloseTextButton(mainActivity: MainActivity) {
    val string = mainActivity.getResources().getString(R.string.close)
    androidx.compose.material.Text(
        text = string,
        color = Color.Gray,
        fontFamily = FontFamily(Font(R.font.regular))
    )
}
