/*
 * Keeps three ready-made composable lambdas as vals of a singleton object, so each is built once
 * and the same instance is reused: a white left-arrow icon, a bold white "Buy Now" label and a
 * white right-arrow icon.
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

object `ComposableSingletons$FavouriteDetailKt` {
  internal val lambda_1: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.KeyboardArrowLeft, contentDescription = "", tint = Color.White)
  }

  /**
   * The RowScope receiver lets this label be passed only where a RowScope is supplied, such as a
   * Row or a Material Button's content slot.
   */
  internal val lambda_2: @Composable RowScope.() -> Unit = {
      Text(color = Color.White, text = "Buy Now", fontSize =  getNonScaledSp(utils.size12to17) , fontWeight = FontWeight.Bold)
  }

  internal val lambda_3: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.KeyboardArrowRight, contentDescription = "", tint = Color.White)
  }
}
