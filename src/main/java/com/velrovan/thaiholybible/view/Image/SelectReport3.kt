/*
 * Marks the REPORT3 option as selected in the shared state.
 */
package com.velrovan.thaiholybible.view.image

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.view.video.Reports

class SelectReport3(private val selectedContent: MutableState<String>): (String) -> Unit {
    override fun invoke(p1: String) {
        // The clicked text argument is unused.
        selectedContent.value = Reports.REPORT3.content
    }
}
