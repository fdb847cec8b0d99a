/*
 * Holds the same white left-arrow icon, bold white "Buy Now" label and white right-arrow icon as
 * the favourite-detail object, each stored once in a singleton and reused.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

object `ComposableSingletons$ProductDetailsKt` {
  internal val lambda_1: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.KeyboardArrowLeft, contentDescription = "", tint = Color.White)
  }

  /**
   * The label's size is getNonScaledSp applied to utils.size12to17, and the RowScope receiver lets
   * it run only inside row-based content such as a Button.
   */
  internal val lambda_2: @Composable RowScope.() -> Unit = {
          Text(text = "Buy Now", fontSize = getNonScaledSp(utils.size12to17), color = Color.White, fontWeight = FontWeight.Bold)
  }

  internal val lambda_3: @Composable () -> Unit = {
          Icon(imageVector = Icons.Default.KeyboardArrowRight, contentDescription = "", tint = Color.White)
  }
}
