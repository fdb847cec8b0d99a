/*
 * Groups the theme-seven home's toolbar and bottom-row icons as composable lambdas held in one
 * object, so screens can pass them straight into slots. Each lambda resolves its drawable or
 * vector only when composed. The menu, image and setting icons keep their intrinsic size, while
 * the three bottom icons are fixed at 30dp.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.R

/**
 * As an object, its lambdas are created once when it is first used and are then shared by every
 * caller.
 */
object ThemeSeventHomeScreenIcons {
/**
 * These icons are tinted white, so they need a dark background behind them to stay visible.
 */
internal val menuIcon = @Composable {
    // A null contentDescription marks it decorative, while the image and setting icons pass an
    // empty string instead.
    Icon(painter = painterResource(id = R.drawable.ic_baseline_dehaze_24), contentDescription = null, tint = Color.White)
}




internal val imageIcon = @Composable {
    Icon(painter = painterResource(id = R.drawable.ic_baseline_image_24), contentDescription = "", tint = Color.White)
}



internal val settingIcon = @Composable {
    Icon(painter = painterResource(id = R.drawable.setting), contentDescription = "", tint = Color.White)
}




/**
 * homeIcon, readIcon and searchIcon share a 30.dp size so the bottom row icons line up.
 */
internal val homeIcon = @Composable {
    // This uses the material Home vector rather than an app drawable, unlike the other icons here.
    Icon(imageVector = Icons.Default.Home, contentDescription = null, modifier = Modifier.size(30.dp), tint = Color.White)
}


internal val readIcon = @Composable {
    // Unlike its white neighbours, this icon gets a fixed blue tint; parseColor throws if the hex
    // string is malformed.
    Icon(painter = painterResource(id = R.drawable.read), contentDescription = null, modifier = Modifier.size(30.dp), tint = Color(android.graphics.Color.parseColor("#233E86")))
}


/**
 * This is sized and tinted the same as homeIcon, so the two match in the bottom row.
 */
internal val searchIcon = @Composable {
    Icon(painter = painterResource(id = R.drawable.search), contentDescription = null, modifier = Modifier.size(30.dp), tint = Color.White)
}
}
