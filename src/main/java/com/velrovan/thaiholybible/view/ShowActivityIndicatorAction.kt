/*
 * Shows ActivityIndicator on the main activity, passing a callback that stores "CLOSE" under the
 * APPACTIVITY_ENABLE key through sharedHelper.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.MainActivity

private class ShowActivityIndicatorAction(
    private val mainActivity: MainActivity
) : () -> Unit {
    override fun invoke() {
        showActivityIndicator()
    }

    private fun showActivityIndicator() {
        ActivityIndicator(mainActivity) {
            utils.Companion.sharedHelper.putString(
                mainActivity,
                "APPACTIVITY_ENABLE",
                "CLOSE"
            )
        }
    }
}
