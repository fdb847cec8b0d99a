/*
 * Shows the start-plan caption as white, bold text in the regular font at utils.fontsizefortoppar
 * sp, reading the string through the held MainActivity's resources and taking the scope of the row
 * it sits in.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.utils

internal class ReadingplandescStartPlanLabel(private val mainActivity: MainActivity) {
    @Composable
    operator fun invoke(
        rowScope: RowScope
    ) {
        // The caption is looked up on every composition, so it follows the activity's current
        // resource configuration.
        Text(text = mainActivity.resources.getString(R.string.startplan), color =  Color.White,
            fontSize = utils.fontsizefortoppar.sp, fontFamily = FontFamily(
                Font(R.font.regular)
            ), fontWeight = FontWeight.Bold
        )
    }
}
