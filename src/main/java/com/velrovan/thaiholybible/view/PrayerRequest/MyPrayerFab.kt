/*
 * Shows a circular floating button that is removed while the list is scrolling, and sets
 * createpost's target state to true when tapped. In dark mode it is a fixed grey; otherwise its
 * colour is the string stored under utils.theme, parsed as a colour.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils

@Composable
fun MyPrayerFab(
    lazyState: LazyListState,
    isDark: Boolean,
    mainActivity: MainActivity,
    createpost: MutableTransitionState<Boolean>
) {
    // isScrollInProgress is observable state, so the button vanishes during any scroll and returns
    // once scrolling stops.
    if (!lazyState.isScrollInProgress) {
        // The stored theme value must be a colour string that parseColor accepts, such as
        // "#464646", or parsing throws.
        FloatingActionButton(
            onClick = {
                createpost.targetState = true
            },
            shape = CircleShape,
            backgroundColor = Color(
                if (isDark) android.graphics.Color.parseColor("#464646")
                else android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme))
            )


        ) {

        }
    }
}
