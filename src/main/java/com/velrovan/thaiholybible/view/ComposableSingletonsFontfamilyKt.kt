/*
 * Holds one shared composable lambda, run inside a LazyItemScope, that shows an indeterminate
 * LinearProgressIndicator stretched to the full width.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object `ComposableSingletons$FontfamilyKt` {
  internal var lambda_1: @Composable LazyItemScope.() -> Unit = {
    androidx.compose.material.LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
  }
}
