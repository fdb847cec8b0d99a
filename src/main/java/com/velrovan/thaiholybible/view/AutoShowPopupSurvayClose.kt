/*
 * Writes back the survaytable row keyed by TEMPSURVAYID with its skip count raised and its time
 * set to now. It then flips the web view's transition state and sets autoPopupShow to DAILY_VERSE.
 * The constructor supplies the view model used for storage and the transition state that animates
 * the web view.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.animation.core.MutableTransitionState

import com.velrovan.thaiholybible.Entity.roomEntity.survaytable
import com.velrovan.thaiholybible.view.home.AutoPopupStates
import com.velrovan.thaiholybible.view.home.autoPopupShow
import com.velrovan.thaiholybible.viewModel.SurvayViewModel

import java.util.Calendar

class AutoShowPopupSurvayClose(val survayViewModel: SurvayViewModel, val webviewanimation: MutableTransitionState<Boolean>) : () -> Unit {
    override fun invoke() {
        // TEMPSURVAYID must hold digits or toLong throws. A missing row is replaced by a
        // survaytable whose date is 0L, and the check below sends that case to insert.
        val existingData =
            survayViewModel.getSurvayDetails(TEMPSURVAYID.ifEmpty { "0" }.toLong()) ?: survaytable(
                0, 0L, 0L, 0, 0
            )
        val updatedSkipCount = existingData.skipCount + 1
        // A zero lastSurvayDate marks a row never saved, so it gets id 0 and is inserted.
        val survayId = if (existingData.lastSurvayDate == 0L) 0 else existingData.id


        // A skip stores close status 0 with the count raised by one, e.g. 2 becomes 3.
        val survayTable = survaytable(survayId, TEMPSURVAYID.ifEmpty { "0" }.toLong(), Calendar.getInstance().timeInMillis, 0,updatedSkipCount)
        if (existingData.lastSurvayDate == 0L)
            survayViewModel.insertSurvayData(survayTable)
        else
            survayViewModel.updateSurvayData(survayTable)
        // Toggles rather than sets, so each call flips the web view's visibility.
        webviewanimation.targetState = !(webviewanimation.targetState)
        autoPopupShow = AutoPopupStates.DAILY_VERSE
    }

}
