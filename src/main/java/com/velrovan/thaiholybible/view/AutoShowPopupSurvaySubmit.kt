/*
 * Writes the survaytable row keyed by TEMPSURVAYID, inserting when no saved row exists and
 * updating otherwise. Then, in a coroutine on the given scope, it hides the web view, waits 300
 * ms, raises the confirmation popup and shows a short Toast. The view model calls are issued
 * before the coroutine is launched. Only the coroutine touches webviewanimation, confirmationPopup
 * and mainActivity.
 */
package com.velrovan.thaiholybible.view

import android.widget.Toast

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState

import com.velrovan.thaiholybible.Entity.roomEntity.survaytable
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.viewModel.SurvayViewModel

import java.util.Calendar

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * confirmationPopup is a Ref holder, so its element is read when the coroutine reaches that line,
 * not when this handler is built.
 */
class AutoShowPopupSurvaySubmit(val survayViewModel: SurvayViewModel, val scope: CoroutineScope, val webviewanimation: MutableTransitionState<Boolean>, val confirmationPopup: Ref.ObjectRef<MutableState<Boolean>>, val mainActivity: MainActivity) : () -> Unit {
    override fun invoke() {
        val existingData =
            survayViewModel.getSurvayDetails(TEMPSURVAYID.ifEmpty { "0" }.toLong()) ?: survaytable(
                0, 0L, 0L, 0, 0
            )
        val updatedSkipCount = existingData.skipCount + 1
        // A zero lastSurvayDate marks a row never saved, so it gets id 0 and is inserted.
        val survayId = if (existingData.lastSurvayDate == 0L) 0 else existingData.id

        // currentDate is read once and used only by the update branch; the insert branch reads the
        // clock again.
        val currentDate = Calendar.getInstance().timeInMillis
        // Close status 1 is written only on update; a first insert stores 0.
        val popupCloseStatus = 1

        // Both branches raise the skip count by one, e.g. 0 becomes 1.
        if (existingData.lastSurvayDate == 0L) {
            survayViewModel.insertSurvayData(
                survaytable(
                    survayId,
                    TEMPSURVAYID.ifEmpty { "0" }.toLong(),
                    Calendar.getInstance().timeInMillis,
                    0,
                    updatedSkipCount
                )
            )
        } else {
            survayViewModel.updateSurvayData(
                survaytable(
                    survayId,
                    TEMPSURVAYID.ifEmpty { "0" }.toLong(),
                    currentDate,
                    popupCloseStatus,
                    updatedSkipCount
                )
            )
        }
        // invoke returns as soon as this coroutine is launched. If the scope is cancelled during
        // the wait, the confirmation and Toast never appear.
        scope.launch {
            // Set to false, not toggled, so the web view always ends hidden.
            webviewanimation.targetState = false
            // Let the close animation run before showing the confirmation
            withContext(Dispatchers.IO){
                delay(300)
            }
            // Runs back on the scope's dispatcher after the 300 ms wait, so the confirmation state
            // and Toast follow the close animation.
            confirmationPopup.element.value = true
            Toast.makeText(
                mainActivity,
                "Submitted Successfully",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
