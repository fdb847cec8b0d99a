/*
 * Draws the filled share icon, tinted white when isDark is true and black otherwise, with an empty
 * string as its content description.
 */
package com.velrovan.thaiholybible.view.versecompare

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class ComparedVerseShareIcon(private val isDark: Boolean) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            Icons.Default.Share, "",
            tint = if (isDark) {
                Color.White
            } else {
                Color.Black
            }
        )
    }
}
