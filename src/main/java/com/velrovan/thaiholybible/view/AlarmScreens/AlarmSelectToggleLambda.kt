/*
 * Toggles the item's selection: its id and its timestamp are each checked on their own, added to
 * their shared list when absent and removed when present.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmclockentity

internal class AlarmSelectToggleLambda(
    private val item: alarmclockentity,
) : Function0<Unit> {
    override fun invoke() {
        if (!mutiSelectAndDeleteAlarmId.contains(item.id)) {
            mutiSelectAndDeleteAlarmId.add(item.id)
        } else {
            mutiSelectAndDeleteAlarmId.remove(item.id)
        }
        if (!mutiSelectAndDeleteAlarm.contains(item.timestamp)) {
            mutiSelectAndDeleteAlarm.add(item.timestamp)
        } else {
            mutiSelectAndDeleteAlarm.remove(item.timestamp)
        }
    }
}
