/*
 * Puts the favourite-church address content inside a white bubble, so the content and the other
 * nearby-church bubbles share the same frame.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.MessageBubble2

/**
 * A white MessageBubble2 that hosts ChurchAddressFavContent, passing along mainActivity and the
 * dark-mode flag.
 */
internal class ChurchAddressMainBubble(
    private val mainActivity: MainActivity,
    private val isDark: Boolean
) {
    @Composable
    operator fun invoke(scope: BoxScope, modifier: Modifier) {
        MessageBubble2(
            modifier,
            Color.White
        ) {
            // ChurchAddressFavContent is constructed again whenever this lambda recomposes, always
            // using the values this bubble was built with; .invoke() is the same call the sibling
            // bubbles write as ().
            ChurchAddressFavContent(
                mainActivity = mainActivity,
                isDark = isDark
            ).invoke()
        }
    }
}
