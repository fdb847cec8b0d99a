package com.velrovan.thaiholybible.view

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset
import com.velrovan.thaiholybible.view.home.TOUCHSTATE
import com.velrovan.thaiholybible.view.home.autoScrollController

// Marks the auto scroll as touched while the finger is down, released afterwards.
suspend fun PressGestureScope.handlePress(offset: Offset) {
    try {
        // The finally block resets the state even if the gesture is cancelled, so PRESSED never
        // sticks.
        autoScrollController=autoScrollController.copy(touch_State =TOUCHSTATE.PRESSED)
        awaitRelease()
    } finally {
        autoScrollController=autoScrollController.copy(touch_State =TOUCHSTATE.RELEASED)
    }
}
