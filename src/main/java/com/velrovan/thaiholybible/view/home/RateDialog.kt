/*
 * Records the rate prompt's outcomes in preferences through utils.sharedHelper, with each function
 * being a single put under its own key.
 */
package com.velrovan.thaiholybible.view.home

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils

// The rate-us prompt's answers, kept in the preferences: rated (utils.about_rate), the value stored
// with a rating, and when the prompt was last cancelled.
fun store_rate_dialog(mainActivity: MainActivity, rated: Boolean) =
    utils.sharedHelper.putBoolean(mainActivity, utils.about_rate, rated)

/**
 * The key is a plain literal, so any reader must use exactly the same string.
 */
fun store_getData_rate_dialog(mainActivity: MainActivity, value: Int) =
    utils.sharedHelper.putInt(mainActivity, "rate_dialog_data", value)

/**
 * Stores epoch milliseconds, which can be compared with a later System.currentTimeMillis.
 */
fun cancel_rate_dialog(mainActivity: MainActivity) =
    utils.sharedHelper.putLong(mainActivity, "rate_dialog_cancelled", System.currentTimeMillis())
