/*
 * Supplies the update button's label as composable row content. It shows the dialog_update string
 * in white, in the regular font, at a size taken from fontsizefortoppar through getNonScaledSp.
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
import com.velrovan.thaiholybible.view.utils.Companion.fontsizefortoppar

class UpdateButtonContent(
    private val mainActivity: MainActivity
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(
        columnScope: RowScope,
    ) {

        // The text is read from mainActivity's resources on each composition.
        val title = mainActivity.resources.getString(R.string.dialog_update)
        val normalFont = FontFamily(Font(R.font.regular))
        val size = getNonScaledSp(fontsizefortoppar)
        Text(
            text = title,
            color = androidx.compose.ui.graphics.Color.White,
            fontSize = size,
            fontFamily = normalFont
        )
    }
}
