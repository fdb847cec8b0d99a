/*
 * Callable as a no-argument function bound to one reportModelClassData; each call clears
 * otherclick and records report.id in selectreportindex.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import androidx.compose.runtime.MutableState

import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.reportModelClassData

class SelectReportOptionAlt(
    private val report: reportModelClassData,
    private val otherclick: MutableState<Boolean>,
    private val selectreportindex: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        otherclick.value = false
        selectreportindex.value = report.id
    }
}
