/*
 * Keeps three replaceable composables on one shared object: a back arrow and two RowScope labels.
 * Because they are plain vars and not Compose state, a reassignment is seen by later compositions
 * but does not cause one. The RowScope receiver lets the labels be passed straight into Row-based
 * slots, such as a Button's content.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.velrovan.thaiholybible.view.subscription.SharedTextComponent

/**
 * Each slot is read at the moment a caller composes it, so swapping one in affects all screens
 * that use this object from then on.
 */
object FundDonationSlots {
  /**
   * Back arrow with null contentDescription, which accessibility services skip. It takes the
   * surrounding content colour, as no tint is set.
   */
  internal var backArrow: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.KeyboardArrowLeft, contentDescription = null)
  }

  /**
   * Black "About Bible" label for a RowScope slot.
   */
  internal var aboutBibleLabel: @Composable RowScope.() -> Unit = {
    SharedTextComponent(text = "About Bible", color = Color.Black)
  }

  /**
   * White "Donate" label for a RowScope slot.
   */
  internal var donateLabel: @Composable RowScope.() -> Unit = {
    SharedTextComponent(text = "Donate", color = Color.White)
  }
}
