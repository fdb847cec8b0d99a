/*
 * On back from the dismiss screen, it resets the window to fit the system bars, restores the
 * status bar colour, and picks between popping one entry or returning to the home screen. It does
 * no alarm or sound work.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import android.graphics.Color
import androidx.core.view.WindowCompat
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen
import com.velrovan.thaiholybible.view.utils

class AlarmDismissBackAction(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {

    operator fun invoke() {
        WindowCompat.setDecorFitsSystemWindows(mainActivity.window, true)
        // The dark-mode preference overrides the theme. In light mode the saved theme string is
        // parsed as a colour, and an unparsable value throws.
        mainActivity.window.statusBarColor =
            Color.parseColor(
                (if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) "#000000"
                else (utils.sharedHelper.getString(
                    mainActivity,
                    utils.theme
                ))) //theme_color
            )
        // Going home is the default. Going back one step needs both back values to be non-empty,
        // with the handler not "Menu" and the condition not "SplashScreen".
        if (!utils.screenBackCondition.isNullOrEmpty() && !utils.screenBackHandler.isNullOrEmpty()) {
            if (utils.readingplanScreenHandler == "Menu" || utils.screenBackCondition == "SplashScreen") {
                navigateBackToHomeScreen(navController)
            } else
                navigateBack(navController)
        } else
            navigateBackToHomeScreen(navController)
    }
}
