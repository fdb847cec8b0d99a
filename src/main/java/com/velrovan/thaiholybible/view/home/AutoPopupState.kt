/*
 * Keeps two top-level Compose states for the home screen: which automatic popup is pending, and
 * how far the notification-permission prompt has got; both start closed.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Which automatic popup the home screen may show next. */
enum class AutoPopupStates { APPACTIVITY, CLOSE, DAILY_VERSE }

/**
 * Starts at CLOSE, so no automatic popup shows until some caller assigns another value.
 */
var autoPopupShow by mutableStateOf(AutoPopupStates.CLOSE)

/** The notification-permission prompt: (requested, system dialog open). */
var notificationPopupState by mutableStateOf(Pair(false, false))
