/*
 * Callable as a () -> Unit; each call empties selectreportindex and inverts otherclick, so two
 * calls restore the flag.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import androidx.compose.runtime.MutableState

class ClearAndToggleOtherAlt(
    private val selectreportindex: MutableState<String>,
    private val otherclick: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        selectreportindex.value = ""
        otherclick.value = !otherclick.value
    }
}
