/*
 * Flips the saved dark mode flag and publishes the new value to darkmode. It is a no-argument
 * function object, so it can be passed as any () -> Unit callback.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.home.darkmode

class DarkModeToggle(private val mainActivity: MainActivity) : () -> Unit {
    override fun invoke() {
        toggleDarkMode()
    }
    
    
    private fun toggleDarkMode() {
        // A null value counts as off, so the first toggle saves true.
        if (darkmode.value == true) {
            utils.sharedHelper.putBoolean(mainActivity, utils.dark, false)
            // The value is read back from storage instead of being assigned directly, so darkmode
            // shows what was saved.
            darkmode.value = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
        } else {
            utils.sharedHelper.putBoolean(mainActivity, utils.dark, true)
            darkmode.value = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
        }
    }

}
