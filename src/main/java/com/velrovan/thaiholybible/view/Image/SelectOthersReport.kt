/*
 * Marks the OTHERS report option as selected in the shared state.
 */
package com.velrovan.thaiholybible.view.image

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.view.video.Reports

class SelectOthersReport(private val selectedContent: MutableState<String>): (String) -> Unit {
    override fun invoke(p1: String) {
        // The passed text is ignored.
        selectedContent.value = Reports.OTHERS.content
    }
}
