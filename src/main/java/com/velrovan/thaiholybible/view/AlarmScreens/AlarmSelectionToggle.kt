/*
 * Toggles shared alarm multi-select state, filling id and timestamp collections from the Ref's
 * current list, read on each call.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmclockentity
import kotlin.jvm.internal.Ref

// Selects every alarm for deletion, or clears the selection when all are already selected.
class AlarmSelectionToggle(private val getListofAlarm: Ref.ObjectRef<List<alarmclockentity>>) :
    () -> Unit {
    override fun invoke() {
        // Only counts are compared, so any selection as large as the list counts as full.
        if (mutiSelectAndDeleteAlarmId.size == getListofAlarm.element.size) {
            mutiSelectAndDeleteAlarmId.clear()
        } else {
            mutiSelectAndDeleteAlarmId.clear()
            mutiSelectAndDeleteAlarmId.addAll(getListofAlarm.element.map { it.id })
        }
        // Checked separately, so ids and timestamps can diverge if their sizes differ.
        if (mutiSelectAndDeleteAlarm.size == getListofAlarm.element.size) {
            mutiSelectAndDeleteAlarm.clear()
        } else {
            mutiSelectAndDeleteAlarm.clear()
            mutiSelectAndDeleteAlarm.addAll(getListofAlarm.element.map { it.timestamp })
        }
    }
}
