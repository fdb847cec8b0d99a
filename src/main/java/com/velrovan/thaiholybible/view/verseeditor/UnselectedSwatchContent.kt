/*
 * Declares a composable with an empty body, so calling it emits no UI.
 */
package com.velrovan.thaiholybible.view.verseeditor

import androidx.compose.runtime.Composable

@Composable
@Suppress("EXPERIMENTAL_ANNOTATION_ON_WRONG_TARGET")
internal fun UnselectedSwatchContent() {
}
