/*
 * Wraps a church's landline in a white MessageBubble2 and renders a newly built
 * ChurchAddressLandlineText inside the bubble's content lambda.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.MessageBubble2

internal class ChurchAddressLandlineBubble(
    private val landline: String?,
    private val isDark: Boolean,
    private val mainActivity: MainActivity
) {
    @Composable
    operator fun invoke(scope: BoxScope, modifier: Modifier) {
        MessageBubble2(
            modifier,
            Color.White
        ) {
            // A null landline is passed straight through; the text class then emits nothing, so
            // the bubble shows no content.
            ChurchAddressLandlineText(
                landline = landline,
                isDark = isDark,
                mainActivity = mainActivity
            )()
        }
    }
}
