/*
 * Empties the shared alarm selection when it holds any entries, and does nothing when it is null
 * or already empty.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

private object ClearAlarmSelection : Function0<Unit> {
    override fun invoke() {
        if (mutiSelectAndDeleteAlarm?.isNotEmpty() == true) mutiSelectAndDeleteAlarm.clear()
    }
}
