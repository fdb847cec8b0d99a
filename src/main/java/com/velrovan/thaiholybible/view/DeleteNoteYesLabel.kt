/*
 * Draws the confirm button's label as the localized yes string in white, extra-bold, in the
 * supplied font. It is declared on RowScope, so it can only be called inside a row-scoped block
 * such as a button's content.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R

@Composable
fun RowScope.DeleteNoteYesLabel(mainActivity: MainActivity, fonterFamily : FontFamily){
    Text(
        text = mainActivity.resources.getString(R.string.yes), color = Color.White, fontWeight = FontWeight.ExtraBold,
        fontFamily = fonterFamily
    )
}
