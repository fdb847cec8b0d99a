/*
 * Shows the selected church's opening times inside a white MessageBubble2. The bubble holds only
 * the activity and the dark flag, and the content class reads which church to show from shared
 * selection state.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.MessageBubble2

class ChruchTimingBubble(
    private val mainActivity: MainActivity,
    private val isDark: Boolean
) {
    @Composable
    operator fun invoke(boxScope: BoxScope, modifier: Modifier) {
        MessageBubble2(
            modifier = modifier,
            containerColor = Color.White
        ) {
            // Because this object is created during composition, each recomposition builds a fresh
            // content object.
            val chruchTimingContent = ChruchTimingContent(mainActivity, isDark)
            chruchTimingContent()
        }
    }
}
