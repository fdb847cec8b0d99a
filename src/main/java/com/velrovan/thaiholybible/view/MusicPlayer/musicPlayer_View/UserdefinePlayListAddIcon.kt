/*
 * Holds a white Add icon as a composable lambda in a property, so callers pass it into a slot
 * instead of calling a function.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.view.utils

/**
 * The icon's size follows utils.iconfortopbar, read as dp each time it is composed.
 */
@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
internal val userdefinePlayListAddIcon: @Composable () -> Unit =
        {Icon(
            modifier = Modifier.size(utils.iconfortopbar.dp),
            imageVector = Icons.Default.Add,
            contentDescription = "" ,
            tint = Color.White
        )}
