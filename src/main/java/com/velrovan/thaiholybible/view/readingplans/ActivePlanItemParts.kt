package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplans_daysdetails_and_status
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplan_reminder_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel
import java.text.SimpleDateFormat
import kotlin.jvm.internal.Ref

private fun <T> ref(value: T) = Ref.ObjectRef<T>().apply { element = value }

// One active plan's row (activePlanScreen): a tap opens the plan at its day; the row itself is
// ActivePlanItem's content.
@Composable
fun ActivePlanItem(index: Int, mainActivity: MainActivity, allPlans: List<readingplans_daysdetails_and_status>,
                   navController: NavHostController, reminderViewModel: readingplan_reminder_viewmodel,
                   daysViewModel: readingplans_daysdetails_and_status_viewmodel, timeFormat: SimpleDateFormat,
                   hour: MutableState<Int>, minute: MutableState<Int>, alarmPopup: MutableState<Boolean>) {
    Card(
        modifier = Modifier
            .clickable(onClick = ActivePlanDayOpener(allPlans, index, navController))
            .height(if (utils.isTabDevice(mainActivity)) 105.dp else 100.dp)
            .padding(start = 5.dp, top = 3.dp, end = 5.dp, bottom = 4.dp),
        shape = RoundedCornerShape(10.dp),
        backgroundColor = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) Color.Black else Color.White,
        elevation = 10.dp
    ) {
        ActivePlanItem(ref(reminderViewModel), ref(allPlans), index, mainActivity, ref(daysViewModel), ref(timeFormat),
            ref(hour), ref(minute), ref(alarmPopup)).Content()
    }
    Spacer(modifier = Modifier.padding(5.dp))
}

// the bell of a plan with a reminder: opens the reminder's time to change it
@Composable
fun ActivePlanItemBadge(reminderViewModel: Ref.ObjectRef<readingplan_reminder_viewmodel>, timeFormat: Ref.ObjectRef<SimpleDateFormat>,
                        hour: Ref.ObjectRef<MutableState<Int>>, minute: Ref.ObjectRef<MutableState<Int>>,
                        allPlans: Ref.ObjectRef<List<readingplans_daysdetails_and_status>>, index: Int,
                        alarmPopup: Ref.ObjectRef<MutableState<Boolean>>) {
    IconButton(onClick = ActivePlanReminderOpener(reminderViewModel.element, timeFormat.element, hour.element, minute.element,
        allPlans.element, index, alarmPopup.element)) {
        Image(painterResource(R.drawable.active), contentDescription = null)
    }
}

// the bell of a plan without a reminder: sets one
@Composable
fun ActivePlanItemAddButton(allPlans: Ref.ObjectRef<List<readingplans_daysdetails_and_status>>, index: Int,
                            reminderViewModel: Ref.ObjectRef<readingplan_reminder_viewmodel>, timeFormat: Ref.ObjectRef<SimpleDateFormat>,
                            hour: Ref.ObjectRef<MutableState<Int>>, minute: Ref.ObjectRef<MutableState<Int>>,
                            alarmPopup: Ref.ObjectRef<MutableState<Boolean>>) {
    IconButton(onClick = ActivePlanReminderOpener(reminderViewModel.element, timeFormat.element, hour.element, minute.element,
        allPlans.element, index, alarmPopup.element)) {
        Image(painterResource(R.drawable.ic_notification_disable), contentDescription = null)
    }
}
