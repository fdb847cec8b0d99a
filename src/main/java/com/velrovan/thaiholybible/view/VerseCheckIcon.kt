/*
 * Draws a white check mark over a colour swatch only when the shared ticksetter value equals this
 * swatch's colour string exactly.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.view.home.ticksetter

internal class VerseCheckIcon(
    private val verse: String
) {
    @Composable
    fun Content() {
        // This is case-sensitive text equality, so "#ff0000" and "#FF0000" do not match.
        if (ticksetter.value == verse) {
            Icon(
                Icons.Rounded.Check, "",
                Modifier.padding(6.dp),
                Color.White
            )
        }
    }
}
