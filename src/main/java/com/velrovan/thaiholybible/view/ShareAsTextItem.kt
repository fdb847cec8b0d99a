/*
 * Shows the localized "share as text" label as one Text inside a row, styled the same way as the
 * image-share label.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp

@Composable
fun RowScope.ShareAsTextItem(mainActivity: MainActivity) {
    // Font family and size match ShareAsImageItem, so the two menu entries look the same.
    Text(
        text = mainActivity.resources.getString(R.string.share_as_text),
        fontFamily = FontFamily(Font(R.font.regular)),
        fontSize = getNonScaledSp(utils.default_fontSize)
    )
}
