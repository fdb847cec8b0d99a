/*
 * Resets the activity window to fit inside the system bars, recolours the status bar from saved
 * settings, then leaves the current screen through the navigation helpers. All of this happens in
 * invoke, using only the activity and nav controller given to the constructor.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import android.graphics.Color
import androidx.core.view.WindowCompat
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen
import com.velrovan.thaiholybible.view.utils

class AlarmAnimationBackAction(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {

    operator fun invoke() {
        WindowCompat.setDecorFitsSystemWindows(mainActivity.window, true)
        // Dark mode forces black. Otherwise the stored theme string goes straight to
        // Color.parseColor, so it must be a form such as "#RRGGBB", or parseColor throws
        // IllegalArgumentException.
        mainActivity.window.statusBarColor =
            Color.parseColor(
                (if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) "#000000"
                else (utils.sharedHelper.getString(
                    mainActivity,
                    utils.theme
                ))) //theme_color
            )
        // Only when both strings are non-empty, and neither the "Menu" nor the "SplashScreen" case
        // matches, does it pop one step back. All other cases go home.
        if (!utils.screenBackCondition.isNullOrEmpty() && !utils.screenBackHandler.isNullOrEmpty()) {
            if (utils.readingplanScreenHandler == "Menu" || utils.screenBackCondition == "SplashScreen") {
                navigateBackToHomeScreen(navController)
            } else
                navigateBack(navController)
        } else
            navigateBackToHomeScreen(navController)
    }
}
