/*
 * Renders the confirm label of the new playlist dialog in a fixed hex color with the regular font.
 * It picks the save string when the name typed into searchFieldValue is non-empty, and the skip
 * string otherwise.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import kotlin.jvm.internal.Ref

// Label of the save button in the new playlist dialog
@Composable
internal fun RowScope.SaveOrSkipTextButton(
    searchFieldValue: Ref.ObjectRef<MutableState<String>>,
    mainActivity:MainActivity
) {
    // Reading the MutableState value during composition subscribes this composable to it, so the
    // label flips between skip and save as the user types.
    val searcartxt = searchFieldValue.element.value

    // no playlist name entered: show skip, otherwise show save
    val str: String =
        if (searcartxt != null && searcartxt.length != 0) mainActivity.getResources()
            .getString(R.string.label_save) else mainActivity.getResources()
            .getString(R.string.label_skip)
    androidx.compose.material.Text(
        text = str,
        color = Color(android.graphics.Color.parseColor("#15226D")),
        fontFamily = FontFamily(Font(R.font.regular))
    )
}
