/*
 * Counterpart to the false handler: sets selecte and the MutableState held by the Ref to true
 * together.
 */
package com.velrovan.thaiholybible.view.video

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class VideoShowSelectTrue(
    private val arangement: Ref.ObjectRef<MutableState<Boolean>>
) : () -> Unit {
    override fun invoke() {
        selecte = true
        arangement.element.value = true
    }
}
