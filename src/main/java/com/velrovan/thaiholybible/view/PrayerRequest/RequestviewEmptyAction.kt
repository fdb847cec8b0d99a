package com.velrovan.thaiholybible.view.PrayerRequest

// No-op action.
internal val RequestviewEmptyAction: () -> Unit = {}
