/*
 * Switches the subscription flag off once the stored expiry time is earlier than now, so a stored
 * expiry of 0 clears a set flag at once. Only the flag changes; the stored times and date stay.
 */
package com.velrovan.thaiholybible.view.subscription

import android.app.Activity
import com.velrovan.thaiholybible.view.utils
import java.util.Calendar

/**
 * Run on each return to the foreground: a subscription whose stored validity time
 * ("subcribtion_valid", epoch millis) has passed is switched off at once.
 */
fun SubscriptionLiveExpireCheck(activity: Activity) {
    if (utils.sharedHelper.getBoolean(activity, utils.subscriptionEnable) &&
        utils.sharedHelper.getLong(activity, "subcribtion_valid") < Calendar.getInstance().timeInMillis
    ) {
        utils.sharedHelper.putBoolean(activity, utils.subscriptionEnable, false)
    }
}
