/*
 * Shows a church landline number as tappable text, white on dark and black otherwise; tapping runs
 * the callback that landlineDialAction builds for that number.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity

internal class ChurchAddressLandlineText(
    private val landline: String?,
    private val isDark: Boolean,
    private val mainActivity: MainActivity
) {
    @Composable
    operator fun invoke() {
        // With a null landline no Text is emitted, so there is no number and no click target.
        landline?.let {
            // clickable comes before padding, so the 8 dp padding around the number also counts as
            // part of the tap area.
            Text(
                text = it,
                modifier = Modifier
                    .clickable(
                        onClick = landlineDialAction(
                            mainActivity = mainActivity,
                            landline = landline
                        )
                    )
                    .padding(8.dp),
                color = if (isDark) Color.White else Color.Black
            )
        }
    }
}
