/*
 * Provides two ready-made composable lambdas as object fields: a white left-arrow top-bar icon and
 * a square placeholder image of 150 dp.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.utils

object `ComposableSingletons$ShowMoreScreenKt` {

    /**
     * The size is utils.iconfortopbar taken as dp, and the null content description marks the icon
     * as decorative.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.KeyboardArrowLeft, contentDescription = null, modifier = Modifier.size(utils.iconfortopbar.dp), tint = Color.White)
    }

    /**
     * ContentScale.Fit keeps the drawable's aspect ratio and scales it to fit wholly inside the
     * 150 by 150 dp box.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Image(painter = painterResource(id = R.drawable.musicplayer_placeholder), contentDescription = null, modifier = Modifier.size(150.dp), contentScale = ContentScale.Fit)
    }
}
