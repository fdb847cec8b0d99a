/*
 * Toggles select-all for the alarm multiselect. If the id list already holds as many entries as
 * there are alarms, it is emptied. Otherwise it is refilled with every alarm's id. The timestamp
 * list is toggled the same way, on its own count.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmclockentity
import kotlin.jvm.internal.Ref

/**
 * =========================================================================================
 * SELECT ALL (MULTISELECT)
 * =========================================================================================
 * Select all (MultiSelect).
 * =========================================================================================
 */

class AlarmHomeSelectAll(
    private val getListofAlarm: Ref.ObjectRef<List<alarmclockentity>>
                        ) : () -> Unit {

    override fun invoke() {
        // Only counts are compared. Example: with 3 alarms, 3 selected ids means all are cleared,
        // and 2 means they are replaced by all 3. The Ref's current element is read on each call.
        if (mutiSelectAndDeleteAlarmId.size == getListofAlarm.element.size) {
            mutiSelectAndDeleteAlarmId.clear()
        } else {
            mutiSelectAndDeleteAlarmId.clear()
            mutiSelectAndDeleteAlarmId.addAll(getListofAlarm.element.map { it.id })
        }

        if (mutiSelectAndDeleteAlarm.size == getListofAlarm.element.size) {
            mutiSelectAndDeleteAlarm.clear()

        } else {
            mutiSelectAndDeleteAlarm.clear()
            mutiSelectAndDeleteAlarm.addAll(getListofAlarm.element.map { it.timestamp })

        }
    }

}
