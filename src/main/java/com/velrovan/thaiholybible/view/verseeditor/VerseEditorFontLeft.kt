/*
 * Callback that sets the package-level fontAlignmentTool state to left-aligned text.
 */
package com.velrovan.thaiholybible.view.verseeditor

import androidx.compose.ui.text.style.TextAlign

object VerseEditorFontLeft : () -> Unit {
    override fun invoke() {
        fontAlignmentTool.value = TextAlign.Left
    }

}
