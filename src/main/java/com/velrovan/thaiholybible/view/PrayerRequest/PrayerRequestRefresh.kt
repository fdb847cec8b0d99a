package com.velrovan.thaiholybible.view.PrayerRequest

// Refresh action that delegates to MyFunction.
internal val PrayerRequestRefresh: () -> Unit = { MyFunction() }
