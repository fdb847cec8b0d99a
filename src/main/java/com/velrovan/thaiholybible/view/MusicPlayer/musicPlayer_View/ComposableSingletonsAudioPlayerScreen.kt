/*
 * Provides four white icon lambdas: a down arrow and a quarter-turned more icon sized from
 * utils.iconfortopbar, plus expand and cancel icons at Icon's default size.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.utils

internal object `ComposableSingletons$AudioPlayerScreenKt` {
    /**
     * contentDescription is null, so accessibility services treat the icon as decorative.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.KeyboardArrowDown,
            contentDescription = null,
            modifier = Modifier.size(utils.iconfortopbar.dp),
            tint = Color.White
        )
    }

    /**
     * rotate(90f) turns the drawable a quarter turn; because size gives a square of
     * utils.iconfortopbar dp, the rotated icon keeps the same footprint.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.more),
            contentDescription = null,
            modifier = Modifier.rotate(90f).size(utils.iconfortopbar.dp),
            tint = Color.White
        )
    }

    /**
     * With no size modifier, Icon falls back to its own default size rather than
     * utils.iconfortopbar.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.expandscreen),
            contentDescription = null,
            tint = Color.White
        )
    }

    internal val lambda_4: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.cancel),
            contentDescription = null,
            tint = Color.White
        )
    }
}
