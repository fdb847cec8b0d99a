/*
 * Renders the gray Cancel label for a dialog button row. deletePlanDialogContent uses it as the
 * content of its OutlinedButton.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp

@Composable
fun RowScope.cancelButtonContent(activity: MainActivity) {
    // The label is read from the activity's string resources, so it follows the app's current
    // locale.
    Text(
        text = activity.getString(R.string.label_cancel),
        color = Color.Gray,
        fontSize = 14.nonScaledSp,
        fontFamily = FontFamily(Font(R.font.regular)))
}
