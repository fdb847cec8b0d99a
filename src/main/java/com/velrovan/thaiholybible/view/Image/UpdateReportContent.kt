/*
 * Copies each edit of the free-text field into the shared report text.
 */
package com.velrovan.thaiholybible.view.image

import androidx.compose.runtime.MutableState

class UpdateReportContent(private val reportContent: MutableState<String>): (String) -> Unit {
    override fun invoke(newText: String) {
        reportContent.value = newText
    }
}
