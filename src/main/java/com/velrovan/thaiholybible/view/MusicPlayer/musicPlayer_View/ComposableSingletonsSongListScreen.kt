/*
 * Provides two left-arrow top-bar icons of the same size as composable lambdas: one drawn in white
 * and one that draws nothing visible.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.view.utils

object `ComposableSingletons$SongListScreenKt` {

    internal val lambda_1: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.KeyboardArrowLeft, contentDescription = null, modifier = Modifier.size(utils.iconfortopbar.dp), tint = Color.White)
    }

    /**
     * The transparent tint and zero-dp shadow leave this icon invisible, yet it still fills the
     * same utils.iconfortopbar dp square as lambda_1 and holds that space empty.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.KeyboardArrowLeft, contentDescription = null, modifier = Modifier.size(utils.iconfortopbar.dp).shadow(0.dp), tint = Color.Transparent)
    }
}
