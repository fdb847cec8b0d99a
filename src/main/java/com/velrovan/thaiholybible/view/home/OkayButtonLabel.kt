/*
 * Supplies the bold white okay label shown inside a button's row scope, with its text taken from
 * the activity's string resources.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp

class OkayButtonLabel(
    private val mainActivity: MainActivity
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // The text comes from the activity's resources, so it follows the device locale. The font
        // size uses nonScaledSp instead of plain sp.
        Text(
            text = mainActivity.resources.getString(R.string.label_okay),
            color = Color.White,
            fontSize = 18.nonScaledSp,
            fontWeight = FontWeight.ExtraBold
        )
    }
}
