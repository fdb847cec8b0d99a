/*
 * Click handler, usable wherever a () -> Unit is expected, that empties the report selection and
 * flips otherclick.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import androidx.compose.runtime.MutableState

class ClearAndToggleOther(
    private val selectreportindex: MutableState<String>,
    private val otherclick: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        selectreportindex.value = ""
        otherclick.value = !otherclick.value
    }
}
