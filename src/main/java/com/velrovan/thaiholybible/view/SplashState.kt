/*
 * Holds two app-wide Compose states that the splash screen reads to decide whether the daily
 * notification stays on.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.mutableStateOf

// Read by the splash screen (ObjectInitialization): -1 until the daily notification is switched
// on or off, and whether an alarm clock is enabled; either keeps the daily notification on.
val enable = mutableStateOf(-1)
val checkifAlarmEnable_T = mutableStateOf(false)
