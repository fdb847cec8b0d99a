/*
 * Gives a lazy list a content type for each tone index, and that type is null for every index.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmToneSong

class AlarmToneItemContentType(
    private val items: List<alarmToneSong>,
) : Function1<Int, Any?> {
    /**
     * The list read still throws for an out-of-range index.
     */
    override fun invoke(index: Int): Any? {
        // Items have no content type
        items[index]
        return null
    }
}
