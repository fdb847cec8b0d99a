/*
 * Shows the daily verse alert button's label as white text taken from the read_Chapter string
 * resource, sized from utils.default_fontSize through nonScaledSp.
 */
package com.velrovan.thaiholybible

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.velrovan.thaiholybible.view.utils

class DailyVerseAlertButtonText(
    private val mainActivity: MainActivity
) {
    @Composable
    fun RowScope.content() {
        val read_Chapter = mainActivity.getString(R.string.read_Chapter)
        Text(
            text = read_Chapter, color = Color.White, fontSize = utils.default_fontSize.nonScaledSp
        )
    }
}
