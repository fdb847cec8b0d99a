/*
 * Shows the description of the church held in favSelectedItem as one item in a lazy list, set in
 * the regular font. The text is white on the dark theme and black otherwise. Its size is 19 on
 * devices that utils.TabDevice reports as tablets and 15 on all others.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.utils

@Composable
fun LazyItemScope.AboutusScreenForFavItem(
  mainActivity: MainActivity,
  isDark: Boolean
) {

  // When no item is selected or it has no description, this falls back to an empty string, so the
  // item renders blank.
  var text = favSelectedItem?.chruch_description ?: ""

  Text(
    text = text,
    style = TextStyle(
      color = if (isDark) Color.White else Color(0xFF000000),
      fontWeight = FontWeight(400),
      fontFamily = FontFamily(Font(R.font.regular)),
      fontSize = if (utils.TabDevice(mainActivity)) 19.nonScaledSp else 15.nonScaledSp
    )
  )


}
