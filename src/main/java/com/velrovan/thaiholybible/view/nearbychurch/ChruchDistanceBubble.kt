/*
 * Shows how far away the selected church is, inside a MessageBubble2, using the distance string
 * from the selected entry of utils.homeScreenList.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.view.MessageBubble2
import com.velrovan.thaiholybible.view.utils

class ChruchDistanceBubble(private val isDark: Boolean){
    @Composable
    fun invoke(boxScope: BoxScope, modifier: Modifier) {
        // MessageBubble2 is called even when the check below emits no Text, so the bubble is then
        // drawn empty.
        MessageBubble2(
            modifier,
            Color.White,
            contentText = {
                // The distance text is left out when the distance is "0.0"
                if(utils.homeScreenList[utils.selectedImagePosition].distance != "0.0") {
                    // A distance of "2.5" reads " 2.5 km from your location". The check above is
                    // an exact string match, so "0" or "0.00" would still be shown.
                    Text(
                        text = " " + utils.homeScreenList[utils.selectedImagePosition].distance + " km from your location",
                        modifier = Modifier.padding(8.dp),
                        color = if (isDark) Color.White else Color.Black
                    )
                }
            }
        )

    }
}
