/*
 * Composable close button with an icon and no content description; clicking it sets the given
 * visible state to false through a TexttospeechDismiss handler.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class TexttospeechIconButton(
    private val visible: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Keying remember on visible keeps one handler instance across recompositions and builds a
        // new one only when a different state object is passed.
        IconButton(onClick = remember(visible) { TexttospeechDismiss(visible) }) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
    }
}
