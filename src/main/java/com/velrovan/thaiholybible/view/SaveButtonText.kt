/*
 * Renders the localised save label in white, using the app's regular font and a size from
 * getNonScaledSp.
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
 * As a composable function of RowScope, it can be passed wherever a content lambda with a RowScope
 * receiver is expected.
 */
internal class SaveButtonText(
    private val mainActivity: MainActivity
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(
            text = mainActivity.resources.getString(R.string.save),
            color = Color.White,
            fontSize = utils.textcontent.getNonScaledSp(),
            fontFamily = FontFamily(Font(R.font.regular))
        )
    }
}
