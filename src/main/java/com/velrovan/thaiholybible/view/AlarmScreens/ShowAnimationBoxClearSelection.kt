/*
 * Empties the multiselect timestamp list when it has entries. Unlike AlarmHomeClearSelection, it
 * leaves mutiSelectAndDeleteAlarmId unchanged.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

/**
 * =========================================================================================
 * CLEAR ALL SELECTION (MULTISELECT)
 * =========================================================================================
 * Clear all selection (MultiSelect).
 * =========================================================================================
 */

object ShowAnimationBoxClearSelection : () -> Unit {

    override fun invoke() {
        mutiSelectAndDeleteAlarm?.takeIf { it.isNotEmpty() }?.clear()
    }

}
