/*
 * The hint is hard-coded English rather than a string resource, so it stays untranslated, and
 * nothing shows until the lambda is invoked.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Placeholder slot for a search field, drawn in a muted grey-blue.
 */
@Composable
fun themeFiveSearchVerseHint(): @Composable() (() -> Unit) {
    return { Text(text = "search verse here", color = Color(0xFFAEBAC8)) }
}
