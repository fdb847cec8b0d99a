/*
 * Draws the address of the church held in favSelectedItem as padded text inside a MessageBubble2
 * with a white container. Its placement comes from the caller's modifier.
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

@Composable
fun BoxScope.ChruchAddressBubble(
  modifier: Modifier,
  isDark: Boolean
) {

  MessageBubble2(
    modifier = modifier,
    containerColor = Color.White
  ) {

    // The non-null assertion requires favSelectedItem to be set before this is composed; otherwise
    // composition throws a NullPointerException.
    Text(
      text = favSelectedItem!!.chruch_address,
      modifier = Modifier.padding(8.dp),
      color = if (isDark) Color.White else Color.Black,
    )

  }

}
