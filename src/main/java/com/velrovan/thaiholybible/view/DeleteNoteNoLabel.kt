/*
 * Supplies the gray "no" label, drawn in the given font, as a class implementing @Composable
 * (RowScope) -> Unit, which is the shape of a Material button's content slot. The string is read
 * from the activity's resources on each composition.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R

class DeleteNoteNoLabel(
    private val mainActivity: MainActivity,
    private val fonterFamily: FontFamily,
): @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(
            text = mainActivity.resources.getString(R.string.no),
            color = Color.Gray,
            fontFamily = fonterFamily
        )
    }
}
