/*
 * Stateless singleton callback that sets the shared fontAlignmentTool state to right alignment
 * whenever invoked.
 */
package com.velrovan.thaiholybible.view.verseeditor

import androidx.compose.ui.text.style.TextAlign
import kotlin.jvm.internal.Lambda

internal object SetFontAlignRight : Lambda<Unit>(0),
    Function0<Unit> {
    public override fun invoke() {
        fontAlignmentTool.value = TextAlign.Right
    }
}
