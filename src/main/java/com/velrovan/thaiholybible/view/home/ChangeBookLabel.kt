/*
 * Shows the change-book label in white text inside a row, reading the string through the
 * activity's resources, so it needs a live activity.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R

@Composable
fun RowScope.ChangeBookLabel(mainActivity:MainActivity) {
    Text(
        text = mainActivity.resources.getString(R.string.changebook),
        color = Color.White
    )


}
