/*
 * Composable label for a negative button. It reads the "no" string from the activity's resources
 * and draws it in light gray with the regular font.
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

internal class NoButtonLabel(private val mainActivity: MainActivity): @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {

        // The RowScope argument is never used; the label only emits a single Text.
        val m: String =
            mainActivity.resources.getString(R.string.no)
        // The size comes from utils.default_fontSize passed through getNonScaledSp, the same path
        // YesButtonLabel takes, so both labels get one size.
        Text(
            text = m,
            color = Color.LightGray,
            fontSize = getNonScaledSp(utils.default_fontSize),
            fontFamily = FontFamily(
                Font(
                    R.font.regular
                )
            )
        )
    }
}
