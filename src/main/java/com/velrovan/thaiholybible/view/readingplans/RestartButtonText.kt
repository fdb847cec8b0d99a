/*
 * Renders the white, extra-bold restart label for a dialog's confirm button.
 * deletePlanDialogContent uses it as the content of its Button, whose background is the status bar
 * color.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp

@Composable
fun RowScope.restartButtonContent(activity: MainActivity) {
    // The white text depends on the caller's colored button background for contrast.
    Text(
        text = activity.getString(R.string.restartplan),
        color = Color.White,
        fontSize = 14.nonScaledSp,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = FontFamily(Font(R.font.regular)))
}
