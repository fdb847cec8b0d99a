/*
 * Does the same window reset and exit as the plain back action, but first may record a one-time
 * flag in shared preferences. Whether it does depends on the isFirstTime value passed in, which is
 * fixed at construction.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import android.graphics.Color
import androidx.core.view.WindowCompat
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen
import com.velrovan.thaiholybible.view.utils

class AlarmAnimationFirstTimeAction(
    private val isFirstTime: Boolean,
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {

    operator fun invoke() {
        // The flag is written only when isFirstTime is false. A true value leaves whatever is
        // already stored untouched, and nothing here ever writes false.
        if (!isFirstTime) {
            utils.sharedHelper.putBoolean(
                mainActivity, "AlarmTriggerSnoozeTipToolShowOnetime",
                true
            )
        }
        WindowCompat.setDecorFitsSystemWindows(mainActivity.window, true)
        // A dark-mode setting wins over the stored theme. The theme string must parse as a colour,
        // or parseColor throws before any navigation happens.
        mainActivity.window.statusBarColor =
            Color.parseColor(
                (if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) "#000000"
                else (utils.sharedHelper.getString(
                    mainActivity,
                    utils.theme
                )))
            )


        // Example: screenBackCondition "SplashScreen" with a non-empty screenBackHandler goes to
        // the home screen. Empty or null values also go home. Only other non-empty pairs pop back
        // one entry.
        if (!utils.screenBackCondition.isNullOrEmpty() && !utils.screenBackHandler.isNullOrEmpty()) {
            if (utils.readingplanScreenHandler == "Menu" || utils.screenBackCondition == "SplashScreen") {
                navigateBackToHomeScreen(navController)
            } else
                navigateBack(navController)
        } else
            navigateBackToHomeScreen(navController)
    }
}
