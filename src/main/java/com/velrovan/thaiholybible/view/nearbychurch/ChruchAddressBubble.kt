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

/**
 * Shows the selected church's address inside a message bubble.
 */
class ChruchAddressBubble(private val isDark: Boolean) {

    @Composable
    fun invoke(boxScope: BoxScope, modifier: Modifier) {
        // MessageBubble2 ignores the white passed here (its card is transparent), so the text,
        // white in dark mode, shows on the screen behind it.
        MessageBubble2(
            modifier,
            Color.White,
            contentText = {
                Text(
                    text = utils.homeScreenList[utils.selectedImagePosition].chruch_address,
                    modifier = Modifier.padding(8.dp),
                    color = if (isDark) Color.White else Color.Black
                )
            }
        )
    }
}
