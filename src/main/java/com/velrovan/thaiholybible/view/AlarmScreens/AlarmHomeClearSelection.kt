package com.velrovan.thaiholybible.view.AlarmScreens

/**
 * =========================================================================================
 * CLEAR ALL SELECTION (MULTISELECT)
 * =========================================================================================
 * Clear all selection (MultiSelect).
 * =========================================================================================
 */
object AlarmHomeClearSelection : () -> Unit {

    override fun invoke() {

        // Every selection is removed; the id list is cleared with it so the two stay in step.
        mutiSelectAndDeleteAlarm?.takeIf { it.isNotEmpty() }?.clear()
        mutiSelectAndDeleteAlarmId.clear()

    }
}
