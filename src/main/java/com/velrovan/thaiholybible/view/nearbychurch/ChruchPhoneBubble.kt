/*
 * Shows a phone number inside a MessageBubble2 and passes that number to utils.openDialPad when
 * tapped. It works like ChruchLandlineText, but is wrapped in the bubble and placed through the
 * modifier the caller supplies.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.MessageBubble2
import com.velrovan.thaiholybible.view.utils

/**
 * phone_no is shown exactly as given, with no formatting, and the same string is sent to
 * utils.openDialPad.
 */
class ChruchPhoneBubble(private  val phone_no: String,
                        private  val isDark: Boolean,
                        private  val mainActivity: MainActivity,) {

    @Composable
    fun invoke(boxScope: BoxScope, modifier: Modifier) {
        // The caller's modifier goes to MessageBubble2, not to the Text. Because the Text puts
        // clickable before its own padding, the 8 dp around the number also responds to taps.
        MessageBubble2(
            modifier,
            Color.White,
            contentText = {
                Text(
                    text = phone_no,
                    modifier = Modifier
                        .clickable {
                            utils.openDialPad(
                                mainActivity,
                                phone_no
                            )
                        }
                        .padding(8.dp),
                    color = if (isDark) Color.White else Color.Black
                )
            }
        )

    }
}
