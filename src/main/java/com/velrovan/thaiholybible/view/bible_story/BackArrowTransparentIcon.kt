/*
 * Draws a left-pointing arrow tinted fully transparent, so it fills the same
 * utils.iconfortopbar-sized slot as BackArrowWhiteIcon but shows nothing.
 */
package com.velrovan.thaiholybible.view.bible_story

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.view.utils

@Composable
fun BackArrowTransparentIcon() {
    // The null content description marks the arrow as decorative, so accessibility services skip
    // it.
    Icon(
        imageVector = Icons.Default.KeyboardArrowLeft,
        contentDescription = null,
        modifier = Modifier.size(utils.iconfortopbar.dp),
        tint = Color.Transparent
    )
}
