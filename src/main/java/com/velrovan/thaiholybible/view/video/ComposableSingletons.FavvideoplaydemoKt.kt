/*
 * Holds one shared composable lambda that runs in an AnimatedVisibilityScope and draws a 100 dp
 * filled heart icon in white at 90 percent opacity.
 */
package com.velrovan.thaiholybible.view.video

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object `ComposableSingletons$FavvideoplaydemoKt` {

/**
 * The icon has a null content description, so accessibility services get no label for it.
 */
internal val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = {
    Icon(Icons.Filled.Favorite, null, modifier = Modifier.size(100.dp), tint = Color.White.copy(alpha = 0.90f))
}
}
