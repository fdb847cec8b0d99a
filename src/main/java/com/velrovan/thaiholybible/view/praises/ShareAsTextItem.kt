/*
 * Composable menu-row label that shows the share_as_text string in the regular font, sized by
 * passing utils.default_fontSize through getNonScaledSp.
 */
package com.velrovan.thaiholybible.view.praises

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

@Composable
fun RowScope.ShareAsTextItem(mainActivity: MainActivity) {
    val shareAsImageString = mainActivity.resources.getString(R.string.share_as_text)
    val fontFamily = FontFamily(Font(R.font.regular))
    Text(shareAsImageString, fontSize = getNonScaledSp(utils.default_fontSize), fontFamily = fontFamily)
}
