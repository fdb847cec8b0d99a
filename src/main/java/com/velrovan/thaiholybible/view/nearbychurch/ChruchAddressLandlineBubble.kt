/*
 * Wraps the church landline text in a white MessageBubble2, passing the given modifier on and
 * handing the landline, dark flag and activity to ChruchLandlineText.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.MessageBubble2

class ChruchAddressLandlineBubble(
    private val landline: String,
    private val isDark: Boolean,
    private val mainActivity: MainActivity
) {
    @Composable
    operator fun invoke(boxScope: BoxScope, modifier: Modifier) {
        MessageBubble2(
            modifier = modifier,
            containerColor = Color.White
        ) {
            // The text is rebuilt from the constructor values on each composition, so showing a
            // different landline needs a new bubble instance.
            ChruchLandlineText(
                landline = landline,
                isDark = isDark,
                mainActivity = mainActivity
            ).invoke()
        }
    }
}
