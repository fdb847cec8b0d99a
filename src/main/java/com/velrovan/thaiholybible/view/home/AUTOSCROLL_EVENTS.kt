/*
 * Holds the app-wide auto-scroll status, a touch state and a scrolling flag, in one Compose state
 * that any composable can read or replace.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

data class AUTOSCROLL_EVENTS(val touch_State: TOUCHSTATE = TOUCHSTATE.IDLE, val isAutoScrolling: Boolean = false)

// Each event replaces the controller with a copy, so readers recompose.
var autoScrollController by mutableStateOf(AUTOSCROLL_EVENTS())
