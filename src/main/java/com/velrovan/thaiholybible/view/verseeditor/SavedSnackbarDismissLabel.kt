/*
 * Draws the dismiss label inside a button's RowScope, in a fixed colour parsed from a hex string.
 * The activity is passed in only to read the R.string.dismiss resource.
 */
package com.velrovan.thaiholybible.view.verseeditor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R

@Composable
internal fun RowScope.SavedSnackbarDismissLabel(mainActivity: MainActivity) {
    // The label is read from the activity's resources, so it follows the app's locale.
    Text(
        text = mainActivity.resources.getString(R.string.dismiss),
        color = Color(android.graphics.Color.parseColor("#34D62B"))
    )
}
