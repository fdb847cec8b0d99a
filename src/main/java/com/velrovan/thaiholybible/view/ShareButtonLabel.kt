/*
 * Shows the white share label inside a Row: the text comes from the daily_verse_share string
 * resource, read through the passed MainActivity, and is set in the regular font.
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
import com.velrovan.thaiholybible.nonScaledSp

@Composable
internal fun RowScope.shareButtonLabel(mainActivity: MainActivity) {
    Text(
        mainActivity.resources.getString(R.string.daily_verse_share),
        color = Color.White,
        fontSize = utils.textcontent.nonScaledSp,
        fontFamily = FontFamily(Font(R.font.regular))
    )
}
