/*
 * Draws the white back arrow of the completed plans top bar, sized in dp from utils.iconfortopbar
 * at each composition; callers draw it by writing CompletedPlansBackIcon() inside a composable.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.velrovan.thaiholybible.view.utils

/**
 * Its composable invoke() lets the object be called like a function.
 */
internal object CompletedPlansBackIcon {

    /**
     * Dp(utils.iconfortopbar.toFloat()) treats the stored number as dp, e.g. 30 gives a 30.dp
     * square icon.
     */
    @Composable
    operator fun invoke() {
        // Same back arrow as the active plan screen, sized from utils.iconfortopbar.
        Icon(Icons.Default.KeyboardArrowLeft, contentDescription = null, modifier = Modifier.size(
            Dp(utils.iconfortopbar.toFloat())
        ), tint = Color.White)
    }
}
