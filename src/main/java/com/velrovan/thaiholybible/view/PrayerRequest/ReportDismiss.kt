/*
 * A shared no-op callback; invoking it changes no state.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

val ReportDismiss: () -> Unit = {}
