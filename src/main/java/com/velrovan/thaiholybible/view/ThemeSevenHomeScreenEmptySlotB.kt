/*
 * Hands back a second do-nothing composable lambda, kept apart from slot A.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.Composable

/**
 * Returns an empty slot, so a caller can fill one that requires content.
 */
@Composable
fun themeSevenHomeScreenEmptySlotB(): @Composable() (() -> Unit) {
    // Invoking this lambda composes no UI and adds nothing to the layout.
    return { }
}
