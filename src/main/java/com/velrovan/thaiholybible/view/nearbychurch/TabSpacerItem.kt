/*
 * Adds an empty gap as a lazy list item. A Spacer has no size of its own, so padding on every side
 * makes it 24dp square when utils.isTabDevice is true and 16dp otherwise.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils

@Composable
fun LazyItemScope.TabSpacerItem(mainActivity: MainActivity) {
    Spacer(modifier =
    Modifier.padding(if (utils.isTabDevice(mainActivity)) 12.dp else 8.dp))
}
