/*
 * Shows, inside a white MessageBubble2, how far the church held in favSelectedItem is from the
 * user in kilometres. The sentence is left out when the distance reads as zero.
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
fun BoxScope.ChruchDistanceBubble(
  modifier: Modifier,
  isDark: Boolean
) {

  MessageBubble2(
    modifier = modifier,
    containerColor = Color.White
  ) {

    var dist = favSelectedItem?.distance ?: "0"

    // The check compares strings, so only exactly "0.0" hides the line, while "3.5" gives " 3.5 km
    // from your location".
    if (dist != "0.0") {
      Text(
        text = " ${favSelectedItem?.distance} km from your location",
        modifier = Modifier.padding(8.dp),
        color = if (isDark) Color.White else Color.Black,
      )
    }

  }

}
