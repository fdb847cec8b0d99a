/*
 * Shows the selected church's website link inside a white MessageBubble2 and passes on only the
 * dark flag. ChruchUrlText looks up the church itself from shared selection state.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.velrovan.thaiholybible.view.MessageBubble2

class ChruchUrlBubble(private val isDark: Boolean) {
    @Composable
    operator fun invoke(boxScope: BoxScope, modifier: Modifier) {
        MessageBubble2(
            modifier = modifier,
            containerColor = Color.White
        ) {
            val chruchUrlText = ChruchUrlText(isDark)
            chruchUrlText()
        }
    }
}
