package com.velrovan.thaiholybible.view.PrayerRequest

// No-op action.
internal val CreatepostpopEmptyAction: () -> Unit = {}
