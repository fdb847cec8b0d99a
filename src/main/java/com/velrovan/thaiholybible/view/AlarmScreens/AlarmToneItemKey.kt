/*
 * Turns a key function over (index, tone) into a key lookup by index for a lazy list, reading the
 * tone from items.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmToneSong

class AlarmToneItemKey(
    private val key: (index: Int, item: alarmToneSong) -> Any,
    private val items: List<alarmToneSong>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
