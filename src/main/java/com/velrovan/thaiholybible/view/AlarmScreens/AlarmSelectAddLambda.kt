/*
 * Adds the item's timestamp and id to the shared multi-select lists, without checking whether
 * either is already there.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmclockentity

internal class AlarmSelectAddLambda(
    private val item: alarmclockentity,
) : Function0<Unit> {
    override fun invoke() {
        mutiSelectAndDeleteAlarm.add(item.timestamp)
        mutiSelectAndDeleteAlarmId.add(item.id)

    }
}
