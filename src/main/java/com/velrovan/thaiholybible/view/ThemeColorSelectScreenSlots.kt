/*
 * Holds the top bar back arrow for the theme colour selection screen as one shared composable
 * lambda. It is a rounded left arrow tinted white, with a null description so accessibility
 * services skip it.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

object ThemeColorSelectScreenSlots {
internal val backArrow = @Composable {
    // The icon size comes from utils.iconfortopbar, read as Dp units, so changing that value
    // resizes this top bar icon.
    Icon(imageVector = Icons.Rounded.KeyboardArrowLeft, contentDescription = null, modifier = Modifier.size(Dp(utils.iconfortopbar.toFloat())), tint = Color.White)
}
}
