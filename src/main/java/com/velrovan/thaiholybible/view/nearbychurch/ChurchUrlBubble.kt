/*
 * Shows the selected church's URL text inside a white MessageBubble2.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.velrovan.thaiholybible.view.MessageBubble2

internal class ChurchUrlBubble(
    private val isDark: Boolean
) {
    @Composable
    operator fun invoke(scope: BoxScope, modifier: Modifier) {
        MessageBubble2(
            modifier,
            Color.White
        ) {
            // Only the dark flag is passed; the URL comes from favSelectedItem.
            ChurchUrlText(
                isDark = isDark
            )()
        }
    }
}
