/*
 * Builds the theme-seven home's play icon as a slot lambda. The icon is marked decorative with no
 * content description, so screen readers get no label from the icon itself.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.R

/**
 * Returns the content lambda rather than drawing it, so a caller can pass it as a slot; it draws
 * the play drawable at 30dp, tinted white.
 */
@Composable
fun themeSevenHomeScreenPlayIcon(): @Composable() (() -> Unit) {
    // painterResource runs only when the returned lambda is composed, not when this function is
    // called.
    return {
        Icon(
            painter = painterResource(id = R.drawable.play),
            contentDescription = null,
            modifier = Modifier.size(30.dp),
            tint = Color.White
        )
    }
}
