/*
 * Draws Icons.Rounded.Check with an empty contentDescription, so accessibility services get no
 * label; UnselectedSwatchContent is its counterpart that draws nothing.
 */
package com.velrovan.thaiholybible.view.verseeditor

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.runtime.Composable

/**
 * Shows the rounded check icon. No tint is passed, so it takes the surrounding content colour.
 */
@Composable
@Suppress("EXPERIMENTAL_ANNOTATION_ON_WRONG_TARGET")
internal fun SelectedSwatchCheck() {
    Icon(imageVector = Icons.Rounded.Check, contentDescription = "")
}
