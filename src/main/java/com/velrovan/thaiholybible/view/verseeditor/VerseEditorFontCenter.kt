/*
 * Callback that sets the package-level fontAlignmentTool state to centred text.
 */
package com.velrovan.thaiholybible.view.verseeditor

import androidx.compose.ui.text.style.TextAlign

object VerseEditorFontCenter : () -> Unit {
    override fun invoke() {
        fontAlignmentTool.value = TextAlign.Center
    }

}
