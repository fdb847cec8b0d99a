/*
 * Shows the selected favourite church's URL as tappable text that runs ChurchUrlClick.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class ChurchUrlText(
    private val isDark: Boolean
) {
    @Composable
    operator fun invoke() {
        // favSelectedItem must be non-null when this composes, or the !! throws.
        Text(
            text = favSelectedItem!!.church_url,
            modifier = Modifier
                .clickable(onClick = ChurchUrlClick)
                .padding(8.dp),
            color = if (isDark) Color.White else Color.Black
        )
    }
}
