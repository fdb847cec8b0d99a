/*
 * Keeps the back arrow as a replaceable composable in a plain var on a shared object. Whatever
 * composes it draws the lambda stored at that moment. Reassigning the var is not Compose state, so
 * it triggers no recomposition, and the new arrow appears only on a later composition.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * There is one instance per process, so a reassignment of backArrow changes the arrow for every
 * caller that composes it afterwards.
 */
object FontDecorationScreenSlots {
  /**
   * Left-arrow icon sized by utils.iconfortopbar in dp and tinted white. A null contentDescription
   * makes accessibility services skip it, so its clickable parent needs a label.
   */
  internal var backArrow: @Composable () -> Unit = {
    androidx.compose.material.Icon(
        imageVector = Icons.Rounded.KeyboardArrowLeft,
        contentDescription = null,
        modifier = Modifier.size(utils.iconfortopbar.dp),
        tint = Color.White
    )
  }
}
