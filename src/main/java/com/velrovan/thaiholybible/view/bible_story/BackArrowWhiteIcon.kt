/*
 * Draws a white left-pointing arrow at the top-bar icon size from utils.iconfortopbar in dp, the
 * same size as the transparent variant.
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
fun BackArrowWhiteIcon() {
    // With no content description, screen readers treat the arrow as decorative.
    Icon(
        imageVector = Icons.Default.KeyboardArrowLeft,
        contentDescription = null,
        modifier = Modifier.size(utils.iconfortopbar.dp),
        tint = Color.White
    )
}
