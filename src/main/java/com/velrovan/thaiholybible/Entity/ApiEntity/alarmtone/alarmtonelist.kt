package com.velrovan.thaiholybible.Entity.ApiEntity.alarmtone

import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmToneSong
import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmTonecategoryEntity

// The alarm tones the backend offers: their categories and the tones of each.
data class alarmtonelist(
    val result: String,
    val categories: List<alarmTonecategoryEntity>,
    val tones: List<alarmToneSong>
)
