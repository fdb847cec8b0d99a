/*
 * Text-change handler that copies input into reporttext and selectreportindex; input longer than
 * 400 characters is dropped, leaving both unchanged.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import androidx.compose.runtime.MutableState

class ReportTextLimit(
    private val reporttext: MutableState<String>,
    private val selectreportindex: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it.length <= 400) {
            reporttext.value = it
            selectreportindex.value = it
        }
    }
}
