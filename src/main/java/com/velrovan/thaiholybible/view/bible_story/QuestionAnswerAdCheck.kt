/*
 * Decides whether to show an interstitial ad, using a timestamp stored under utils.AD_KEY in
 * shared preferences. When no time is stored (0), it shows the ad at once; otherwise it shows one
 * only when getDuration between now and the stored time is 5 or more. Each time an ad is shown,
 * loadinDialogAds is first set true and the stored time is then reset to now.
 */
package com.velrovan.thaiholybible.view.bible_story

import androidx.compose.runtime.MutableState

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.home.getDuration
import com.velrovan.thaiholybible.view.home.intersitial
import com.velrovan.thaiholybible.view.utils

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope

internal class QuestionAnswerAdCheck(
    private val mainActivity: MainActivity,
    private val loadinDialogAds: MutableState<Boolean>,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        if (utils.sharedHelper.getLong(mainActivity, utils.AD_KEY) == 0L) {
            loadinDialogAds.value = true
            intersitial(mainActivity,loadinDialogAds,scope)
            utils.sharedHelper.putLong(mainActivity, utils.AD_KEY, Calendar.getInstance().timeInMillis)
        } else {
            val diff = getDuration(Calendar.getInstance().timeInMillis, utils.sharedHelper.getLong(mainActivity, utils.AD_KEY))
            if (diff >= 5) {
                loadinDialogAds.value = true
                intersitial(mainActivity,loadinDialogAds,scope)
                utils.sharedHelper.putLong(mainActivity, utils.AD_KEY, Calendar.getInstance().timeInMillis)
            }
        }
    }
}
