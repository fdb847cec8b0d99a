/*
 * Draws the play drawable as a white icon with no content description, so accessibility services
 * skip it.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.R

@Composable
private fun ChapterwiseVideoPlayIcon() {
    // Size comes before padding, so the box is 50dp and the glyph draws in the inner 44dp.
    Icon(
        painter = painterResource(id = R.drawable.play),
        contentDescription = null,
        modifier = Modifier
            .size(50.dp)
            .padding(3.dp),
        tint = Color.White
    )
}
