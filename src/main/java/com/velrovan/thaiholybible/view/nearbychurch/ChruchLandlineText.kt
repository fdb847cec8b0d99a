/*
 * Shows a landline number as text. Tapping it hands the same string to utils.openDialPad, and the
 * text colour follows isDark.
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
import com.velrovan.thaiholybible.view.utils

class ChruchLandlineText(private  val landline: String,
                        private  val isDark: Boolean,
                        private  val mainActivity: MainActivity
) {

    @Composable
    fun invoke() {
        // Because clickable comes before padding, the 8 dp padding is part of the tap area.
        // Swapping the two would shrink the target to the bare text.
        Text(
            text = landline,
            modifier = Modifier
                .clickable {
                    utils.openDialPad(
                        mainActivity,
                        landline
                    )
                }
                .padding(8.dp),
            color = if (isDark) Color.White else Color.Black
        )
    }
}
