/*
 * Adapts plain arguments for the parts of an active plan's row that take Ref.ObjectRef holders.
 * ActivePlanItem wraps each value with ref and at once invokes ActivePlanItemContent with its
 * LazyItemScope and index. ActivePlanItemBadge unwraps its Refs again to build the reminder opener
 * for the bell button. The boxes are new on every composition, but they hold the caller's own
 * states and view models, so writes made through them reach that state.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplans_daysdetails_and_status
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplan_reminder_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel
import java.text.SimpleDateFormat
import kotlin.jvm.internal.Ref

/**
 * Wraps one value in a new Ref.ObjectRef. Nothing remembers it, so every call makes a fresh box
 * around the same object.
 */
private fun <T> ref(value: T) = Ref.ObjectRef<T>().apply { element = value }

// One active plan's row (activePlanScreen): ActivePlanItemContent, a tap opens the plan at its day.
@Composable
fun LazyItemScope.ActivePlanItem(index: Int, mainActivity: MainActivity, allPlans: List<readingplans_daysdetails_and_status>,
                   navController: NavHostController, reminderViewModel: readingplan_reminder_viewmodel,
                   daysViewModel: readingplans_daysdetails_and_status_viewmodel, timeFormat: SimpleDateFormat,
                   hour: MutableState<Int>, minute: MutableState<Int>, alarmPopup: MutableState<Boolean>) {
    // index must be a valid position in allPlans, because the row content looks the plan up by it.
    ActivePlanItemContent(mainActivity, ref(allPlans), navController, ref(reminderViewModel), ref(daysViewModel), ref(timeFormat),
        ref(hour), ref(minute), ref(alarmPopup))(this, index)
}

// the bell of a plan with a reminder: opens the reminder's time to change it
@Composable
fun ActivePlanItemBadge(reminderViewModel: Ref.ObjectRef<readingplan_reminder_viewmodel>, timeFormat: Ref.ObjectRef<SimpleDateFormat>,
                        hour: Ref.ObjectRef<MutableState<Int>>, minute: Ref.ObjectRef<MutableState<Int>>,
                        allPlans: Ref.ObjectRef<List<readingplans_daysdetails_and_status>>, index: Int,
                        alarmPopup: Ref.ObjectRef<MutableState<Boolean>>) {
    // The opener is built from the Refs' elements at composition time. The button's content is
    // ActivePlanScreenParts.activeIcon.
    IconButton(onClick = ActivePlanReminderOpener(reminderViewModel.element, timeFormat.element, hour.element, minute.element,
        allPlans.element, index, alarmPopup.element), content = ActivePlanScreenParts.activeIcon)
}
