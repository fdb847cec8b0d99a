/*
 * Shows a white icon whose drawable follows the shared Boolean state: the list icon when it is
 * true, the grid icon when false.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velrovan.thaiholybible.R

internal class GridListToggleIcon(
    private val gridandlist: MutableState<Boolean>,
) {
    @Composable
    fun invoke() {
        // Reading the state's value here makes the icon recompose on each toggle.
        Icon(
            painter = painterResource (
                id = if (gridandlist.value) {
                    R.drawable.listicon
                } else {
                    R.drawable.gridicon
                }
            ),
            contentDescription = "",
            tint = Color.White
        )
    }
}
