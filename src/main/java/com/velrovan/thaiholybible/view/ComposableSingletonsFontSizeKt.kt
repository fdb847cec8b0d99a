/*
 * Keeps four composable lambdas in one singleton object, so each caller that reads a field gets
 * the same instance; every lambda draws a single white, centered text label, alternating minus,
 * plus, minus, plus, with the font size taken from getNonScaledSp(20).
 */
package com.velrovan.thaiholybible.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

import com.velrovan.thaiholybible.getNonScaledSp

object `ComposableSingletons$FontSizeKt` {
  internal var lambda_1: @Composable () -> Unit = {
    Text(text = "-",
        color = Color.White,
        fontSize = getNonScaledSp(20),
        textAlign = TextAlign.Center)
  }

  internal var lambda_2: @Composable () -> Unit = {
    Text(text = "+",
        color = Color.White,
        fontSize = getNonScaledSp(20),
        textAlign = TextAlign.Center)
  }

  /**
   * The body matches lambda_1, and lambda_4 matches lambda_2; all four fields are internal vars,
   * so code in the module can reassign any of them.
   */
  internal var lambda_3: @Composable () -> Unit = {
    Text(text = "-",
        color = Color.White,
        fontSize = getNonScaledSp(20),
        textAlign = TextAlign.Center)
  }

  internal var lambda_4: @Composable () -> Unit = {
    Text(text = "+",
        color = Color.White,
        fontSize = getNonScaledSp(20),
        textAlign = TextAlign.Center)
  }
}
