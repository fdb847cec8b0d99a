/*
 * Returns a lazy-item lambda drawing an indeterminate LinearProgressIndicator at its default
 * width, to show loading at some point within a list.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable

/**
 * Receiver is LazyItemScope, so this can only be used as an item inside a lazy list.
 */
@Composable
fun themeFiveSearchProgressItem(): @Composable() (LazyItemScope.() -> Unit) {
    return {
        LinearProgressIndicator()
    }
}
