/*
 * Ends a reading plan when invoked as a click handler. It cancels and deletes every reminder id
 * that the reminder view model returns for planId, then closes the end-plan dialog. It then marks
 * the plan complete with the current time, clears the start flag and navigates to the
 * verse-reading route. The Refs give this action the same view models and state holders that the
 * caller uses.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplan_reminder_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel
import java.util.Calendar
import kotlin.jvm.internal.Ref

internal class ReadingplanEndPlanAction(
    private val readingPlanReminderViewModel: Ref.ObjectRef<readingplan_reminder_viewmodel>,
    private val mainActivity: MainActivity,
    private val endTestPopup: Ref.ObjectRef<MutableState<Boolean>>,
    private val readingPlansDaysDetailsViewModel: Ref.ObjectRef<readingplans_daysdetails_and_status_viewmodel>,
    private val startPlan: Ref.ObjectRef<MutableState<Boolean>>,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        val idsArray = readingPlanReminderViewModel.element.getidsfortheplans(planId)
        // Each id has its alarm removed through removeAlarm before its reminder data is deleted.
        for (id in idsArray) {
            removeAlarm(id, mainActivity)
            readingPlanReminderViewModel.element.deletereadingplandata(id)
        }
        endTestPopup.element.value = false

        val timeInMillis = Calendar.getInstance().timeInMillis

        readingPlansDaysDetailsViewModel.element.updatetoCompleteReading(planId, timeInMillis)
        startPlan.element.value = false
        navController.navigate(utils.versereadscreenvalue)
    }
}
