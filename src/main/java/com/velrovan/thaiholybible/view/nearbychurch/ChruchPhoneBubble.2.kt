/*
 * Shows the given phone number as text in a white MessageBubble2. Tapping it opens the dial pad
 * for that number through utils.openDialPad on the supplied activity.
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

@Composable
fun BoxScope.ChruchPhoneBubble(
  modifier: Modifier,
  phone_no: String,
  isDark: Boolean,
  mainActivity: MainActivity
) {

  MessageBubble2(
    modifier = modifier,
    containerColor = Color.White
  ) {

    // Because clickable comes before padding in the chain, the tappable area also covers the 8 dp
    // padding around the number.
    Text(
      text = phone_no,
      modifier = Modifier
        .clickable {
          utils.openDialPad(mainActivity, phone_no.ifEmpty { "" })
        }
        .padding(8.dp),
      color = if (isDark) Color.White else Color.Black,
    )

  }

}
