/*
 * Provides a no-argument callback that expands a view by setting the shared expand flag to true.
 */
package com.velrovan.thaiholybible.view.TextQuotes

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class ExpandSetter(
    private val expand: Ref.ObjectRef<MutableState<Boolean>>,
): () -> Unit {
    override fun invoke() {
        expand.element.value = true
    }
}
