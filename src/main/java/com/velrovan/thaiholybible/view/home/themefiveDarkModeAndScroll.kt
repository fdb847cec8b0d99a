/*
 * Flips the persisted dark-mode flag, sets the shared darkmode state from the stored value, and
 * updates the status bar color to match. It then animates the theme-five row to its second item.
 * The flag is written through utils.sharedHelper and read back before darkmode changes, so the
 * in-memory state follows storage. The caller must be in a coroutine, because the final scroll
 * suspends.
 */
package com.velrovan.thaiholybible.view.home

import android.graphics.Color
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.utils

suspend fun themefiveDarkModeAndScroll(
    mainActivity: MainActivity,
    themeStatusbar: MutableState<Int>,
    themefiveLazyRowstate: LazyListState
) {
    // darkmode.value holds the current mode, and each branch stores its opposite, so every call
    // toggles between light and dark.
    if (!darkmode.value) {
        utils.sharedHelper.putBoolean(mainActivity, utils.dark, true)
        // The flag is read back from storage instead of assigning true directly, so darkmode
        // matches what sharedHelper persisted. For example, false becomes true after the put and
        // read, and the status bar turns black.
        darkmode.value = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
        // The status bar is black while dark. Otherwise theme.value must be a color string such as
        // "#4083F2", because Color.parseColor throws IllegalArgumentException for text it cannot
        // parse.
        themeStatusbar.value = if (darkmode.value) Color.parseColor("#000000") else Color.parseColor(theme.value)

        val themeColors = if (darkmode.value) {
            R.color.black
        } else when (theme.value) {
            "#4083F2" -> R.color.theme1
            "#3B7A57" -> R.color.theme2
            "#90265E" -> R.color.theme3
            "#505050" -> R.color.theme4
            "#3C99BA" -> R.color.theme5
            "#8B777A" -> R.color.theme6
            "6A33A4" -> R.color.theme7
            "#1B635F" -> R.color.theme8
            "#1B3C63" -> R.color.theme9
            "#CC006E" -> R.color.theme10
            "#7D8A00" -> R.color.theme13
            "#AA47BA" -> R.color.theme14
            else -> {
                if (utils.APPTYPE == 1) {
                    if (utils.APPTHEME == 5) {
                        R.color.theme12
                    } else {
                        R.color.theme11
                    }
                } else {
                    R.color.theme15
                }
            }
        }

    } else {
        utils.sharedHelper.putBoolean(mainActivity, utils.dark, false)
        darkmode.value = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
        // This follows the same rule as the dark branch. After false is stored and read back, the
        // status bar normally takes the parsed theme.value color.
        themeStatusbar.value = if (darkmode.value) Color.parseColor("#000000") else Color.parseColor(theme.value)

        val themeColors = if (darkmode.value) {
            R.color.black
        } else if (theme.value == "#4083F2") {
            R.color.theme1
        } else if (theme.value == "#3B7A57") {
            R.color.theme2
        } else if (theme.value == "#90265E") {
            R.color.theme3
        } else if (theme.value == "#505050") {
            R.color.theme4
        } else if (theme.value == "#3C99BA") {
            R.color.theme5
        } else if (theme.value == "#8B777A") {
            R.color.theme6
        } else if (theme.value == "#6A33A4") {
            R.color.theme7
        } else if (theme.value == "#1B635F") {
            R.color.theme8
        } else if (theme.value == "#1B3C63") {
            R.color.theme9
        } else if (theme.value == "#CC006E") {
            R.color.theme10
        } else if (theme.value == "#7D8A00") {
            R.color.theme13
        } else if (theme.value == "#AA47BA") {
            R.color.theme14
        } else if (utils.APPTYPE == 1) {
            if (utils.APPTHEME == 5) {
                R.color.theme12
            } else {
                R.color.theme11
            }
        } else {
            R.color.theme15
        }
    }

    // This runs only after both state updates. It suspends until the scroll animation finishes or
    // is cancelled.
    themefiveLazyRowstate.animateScrollToItem(1)
}
