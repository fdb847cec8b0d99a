/*
 * Renders the reading-plans screen that lists the user's active plans, with a themed top bar, a
 * bottom tab bar for active, new and completed plans, and a reminder overlay. Both view models are
 * taken with MainActivity as owner, so other screens that use the activity as owner share their
 * data. Each ActivePlanItem row receives the shared selectedHour, selectedMinute and
 * showActionableAlarmTriggered states. While showActionableAlarmTriggered is true, an overlay for
 * the current planId lets the user switch daily reminders off or open the TimePickerDialog.
 * Picking a time writes one readingplan_reminder_Entity per plan day, calls setAlarm for each one
 * and then hides the overlay, while system back is routed by utils.APPTHEME and
 * utils.screenBackHandler.
 */
package com.velrovan.thaiholybible.view.readingplans

import android.app.TimePickerDialog
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen
import com.velrovan.thaiholybible.ui.theme.shadow
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplan_reminder_Entity
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplan_reminder_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Theme and dark-mode flags are read from utils.sharedHelper in the body, so a theme change shows
 * once the screen recomposes. mainActivity serves as the context, the view-model owner and the
 * source of strings.
 */
@Composable
fun activePlanScreen(mainActivity: MainActivity,navController: NavHostController){

    // Drives the reminder overlay near the end of this function. Nothing here sets it to true; it
    // is handed to each ActivePlanItem, and only the time-picker callback and the overlay's close
    // button set it back to false.
    val showActionableAlarmTriggered = remember {
        mutableStateOf(false)
    }

    // ViewModelProvider with the activity as owner returns the same instance to every caller that
    // passes MainActivity, so plan and reminder state survive navigation between these screens.
    val activePlansViewModel = ViewModelProvider(mainActivity).get(readingplans_daysdetails_and_status_viewmodel::class.java)
    var readingPlanReminderViewModel = ViewModelProvider(mainActivity)[readingplan_reminder_viewmodel::class.java]

    // Read directly in the composable body rather than observed, so it is fetched again on each
    // recomposition; below it is treated as a nullable list.
    val activiePlanDetails = activePlansViewModel.getActiviePlanDetails()
    // 24-hour pattern handed to every ActivePlanItem; the overlay declares its own 12-hour format
    // under the same name.
    val timeformat  = SimpleDateFormat("HH:mm")

    // Start values for the TimePickerDialog below. Both begin at 0, which is midnight, and the
    // same state objects are also passed to ActivePlanItem.
    val selectedHour = remember { mutableStateOf(0) }
    val selectedMinute = remember { mutableStateOf(0) }
    val sHelper = utils.sharedHelper
    val mContext = mainActivity

    // Theme color as an ARGB int: black in dark mode, otherwise the stored theme string, or
    // #3e54af when none is stored. The stored string goes straight to parseColor, so it must be in
    // a form parseColor accepts, such as #RRGGBB.
    val colorcode = if (sHelper.getBoolean(mContext, utils.dark)) android.graphics.Color.parseColor("#000000") else {
        if (sHelper.getString(
                mContext,
                utils.theme
            ).isNullOrEmpty()
        ) android.graphics.Color.parseColor("#3e54af")
        else android.graphics.Color.parseColor(
            sHelper.getString(
                mContext,
                utils.theme
            )
        )

    }

   // Rebuilt on every recomposition from the current selectedHour and selectedMinute. is24HourView
   // is false, so it shows a 12-hour clock. It is opened only from the overlay's time card.
   val mTimePicker = TimePickerDialog(
        mContext,
        { _, hour: Int, minute: Int ->
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = hour
            calendar[Calendar.MINUTE] = minute

            // First-time setup for this plan writes one reminder row and one alarm per day.
            // Example with plandayCount "3" and 07:00 picked: days 0, 1 and 2 get today, tomorrow
            // and the day after at 07:00. Only hour and minute are set, so seconds and
            // milliseconds keep their values from the current time. Day 0 keeps today's date even
            // when 07:00 has already passed.
            if(!readingPlanReminderViewModel.checkiftheplanidisThere(planId)){
                // plandayCount is a string, hence toInt(). A non-numeric value throws
                // NumberFormatException, and a zero or negative count makes the loop run no times.
                for(i in 0 until plandayCount.toInt()){
                    val  reminderDay = Calendar.getInstance()
                    // Day 0 stays on the current date, and each later index moves the date forward
                    // by i days; Calendar rolls over month and year ends.
                    if (i > 0) {
                        reminderDay.add(Calendar.DAY_OF_MONTH, i) // Add 1 for tomorrow, 2 for day after tomorrow, etc.
                    }
                    reminderDay.set(Calendar.HOUR_OF_DAY, hour)
                    reminderDay.set(Calendar.MINUTE, minute)
                    reminderTimeStamp = reminderDay.timeInMillis
                    var remindertimehi = reminderTimeStamp
                    val id = (Date().time/1000 - remindertimehi).toInt()
                    // Arguments follow readingplan_reminder_Entity's constructor order: the day
                    // index is stored as a string, the timestamp is the computed reminder time,
                    // and every new row gets the Boolean false.
                    val entity = readingplan_reminder_Entity(id,planId, planName,
                        planPublisherDetails,i.toString(), plandayCount,reminderDay.timeInMillis,false,
                        categoryId, category_name, plandayCount, planImage, planPublisherDetails, planPublisherName, planSiteLink)
                    // Each row is inserted before its alarm is set. remindertimehi holds the same
                    // millisecond value as the entity's timestamp.
                    readingPlanReminderViewModel.insertreadingplanreminderEntity(entity)
                    setAlarm(entity, mainActivity, remindertimehi)

                }
            }
            else{
                // Reminders already exist, so the stored ids are reused by day index. listoftheids
                // must hold at least plandayCount entries, or listoftheids[i] throws
                // IndexOutOfBoundsException. Each row is written again with the new time, and the
                // entity carrying its old id is passed to setAlarm again.
                val listoftheids = readingPlanReminderViewModel.getidsfortheplans(planId)
                for(i in 0 until plandayCount.toInt()){
                    val  reminderDay = Calendar.getInstance()
                    if (i > 0) {
                        reminderDay.add(Calendar.DAY_OF_MONTH, i) // Add 1 for tomorrow, 2 for day after tomorrow, etc.
                    }
                    reminderDay.set(Calendar.HOUR_OF_DAY, hour)
                    reminderDay.set(Calendar.MINUTE, minute)
                    reminderTimeStamp = reminderDay.timeInMillis
                    var remindertimehi = reminderTimeStamp
                    val entity = readingplan_reminder_Entity(listoftheids[i],planId, planName,
                        planPublisherDetails,i.toString(), plandayCount,reminderDay.timeInMillis,false,
                        categoryId, category_name, plandayCount, planImage, planPublisherDetails, planPublisherName, planSiteLink)
                    readingPlanReminderViewModel.insertreadingplanreminderEntity(entity)
                    setAlarm(entity, mainActivity, remindertimehi)
                }
            }
            // Closes the overlay once every day is scheduled; TimePickerDialog dismisses itself
            // after its callback.
            showActionableAlarmTriggered.value = false

        }, selectedHour.value, selectedMinute.value,false)


    // TopStart is the default; the tab card below aligns itself to BottomCenter and overlaps the
    // list.
    Box(contentAlignment = Alignment.TopStart) {
        // In dark mode the background is #454545, the same grey used by the empty-state column,
        // the tab card and the overlay's dark branches.
        Column(
            modifier = Modifier
                .background(
                    color = if (sHelper.getBoolean(mContext, utils.dark)) Color(
                        android.graphics.Color.parseColor(
                            "#454545"
                        )
                    ) else Color.White
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Fixed 60.dp bar tinted with colorcode. The back arrow pops the back stack and the
            // home icon calls navigateBackToHomeScreen. System back behaves differently: the
            // BackHandler at the end routes it by theme.
            TopAppBar(
                modifier = Modifier
                    .height(60.dp)
                    .fillMaxWidth(),
                backgroundColor = Color(colorcode)
            ) {

                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                    IconButton(
                        onClick = {
                            navController.popBackStack()
                        },
                        modifier = Modifier.align(Alignment.CenterStart)
                    ) {
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = "",
                            tint = Color.White
                        )
                    }
                    Text(
                        text = mainActivity.resources.getString(R.string.activeplans),
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.White,
                        fontSize = utils.fontsizefortoppar.getNonScaledSp(),
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular))
                    )

                    IconButton(
                        onClick = { navigateBackToHomeScreen(navController) },
                        modifier = Modifier.align(Alignment.CenterEnd)
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Home,
                            contentDescription = "",
                            tint = Color.White
                        )
                    }
                }


            }

            // A null or empty result shows a centered message instead of the list, on the same
            // dark-mode background.
            if (activiePlanDetails.isNullOrEmpty()) {
                Column(modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = if (sHelper.getBoolean(mContext, utils.dark)) Color(
                            android.graphics.Color.parseColor(
                                "#454545"
                            )
                        ) else Color.White
                    ), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
                )
                {
                    Text(text = mainActivity.getString(R.string.No_active_Plan_is_here),
                        fontSize = 20.getNonScaledSp(),
                        color = if (sHelper.getBoolean(mContext, utils.dark)) Color.White else Color.Black,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular)))
                }
            } else {
                // This branch runs only for a non-null, non-empty list, so !! cannot throw here.
                val  sizeofthelist = activiePlanDetails!!.size
                LazyColumn(modifier = Modifier
                    .fillMaxSize()
                    .padding(7.dp)) {
                    // Each row gets the whole list plus its own index, along with both view models
                    // and the shared picker and overlay states. The index check always holds,
                    // because items passes indices 0 until sizeofthelist.
                    items(sizeofthelist){ index->
                        if(index < sizeofthelist){
                            val plandetails = activiePlanDetails!!
                            ActivePlanItem(index,mainActivity,plandetails,navController,readingPlanReminderViewModel,activePlansViewModel,  timeformat,  selectedHour, selectedMinute,showActionableAlarmTriggered)
                        }
                    }
                    // Trailing space of 70.dp equals the bottom tab card's phone height, so the
                    // last row can scroll out from under the card.
                    item { Spacer(modifier = Modifier.height(70.dp)) }
                }
            }
        }

        // The tab card appears only when getAllplan returns a non-empty result. It is drawn after
        // the column inside the Box, so it sits over the list at the bottom.
        val allthePlans = activePlansViewModel.getAllplan()
        if(!allthePlans.isNullOrEmpty()){
            // The card is 100.dp tall on tablets and 70.dp on phones. Its background is #454545 in
            // dark mode and #cce9ff in light mode.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(
                        if (utils.isTabDevice(mContext)) 100.dp
                        else 70.dp
                    )
                    .align(Alignment.BottomCenter), backgroundColor =
                if (sHelper.getBoolean(mContext, utils.dark)) Color(
                    android.graphics.Color.parseColor("#454545")
                )
                else Color(android.graphics.Color.parseColor("#cce9ff"))
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = if (utils.isTabDevice(mContext)) 9.dp else 3.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each tab is disabled while utils.screenHandling_variableForReadingPlans
                    // already holds its route, so tapping the current tab does not push the same
                    // screen again.
                    Column(
                        modifier = Modifier
                            .clickable(enabled = utils.screenHandling_variableForReadingPlans != Screen.activePlanScreen.route) {
                                navController.navigate(Screen.activePlanScreen.route)
                            },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally

                    ) {
                        // Selected-tab color: in dark mode colorcode is black, so the stored theme
                        // color is used instead, or #3e54af when none is stored. In light mode
                        // colorcode is used. Unselected tabs are white on dark and black on light.
                        Icon(
                            painter = painterResource(id = R.drawable.active_plans),
                            "",
                            modifier = Modifier.size(25.dp),
                            tint =   if(utils.screenHandling_variableForReadingPlans == Screen.activePlanScreen.route &&
                                (sHelper.getBoolean(mContext, utils.dark))){ Color(android.graphics.Color.parseColor(sHelper.getString(mContext, utils.theme).takeUnless { it.isNullOrEmpty() } ?: "#3e54af")) }
                            else if(utils.screenHandling_variableForReadingPlans == Screen.activePlanScreen.route &&
                                !(sHelper.getBoolean(mContext, utils.dark))){ Color(colorcode)}
                            else if (sHelper.getBoolean(mContext, utils.dark)) Color.White else Color.Black
                        )
                        Text(
                            text = mainActivity.getString(R.string.activeplans), modifier = Modifier.padding(1.dp),
                            color = if(utils.screenHandling_variableForReadingPlans == Screen.activePlanScreen.route &&
                                                                                            (sHelper.getBoolean(mContext, utils.dark))){ Color(android.graphics.Color.parseColor(sHelper.getString(mContext, utils.theme).takeUnless { it.isNullOrEmpty() } ?: "#3e54af")) }
                            else if(utils.screenHandling_variableForReadingPlans == Screen.activePlanScreen.route &&
                                !(sHelper.getBoolean(mContext, utils.dark))){ Color(colorcode)}
                            else if (sHelper.getBoolean(mContext, utils.dark)) Color.White else Color.Black,
                            fontSize =  if(utils.isTabDevice(mainActivity))15.getNonScaledSp() else
                                12.getNonScaledSp(),
                            fontWeight = FontWeight.ExtraBold,
                            fontFamily =  FontFamily(Font(R.font.regular))
                        )
                    }

                    // Navigates to Screen.readingplanshome.route, using the same enable rule as
                    // the active-plans tab.
                    Column(
                        modifier = Modifier
                            .clickable(enabled = utils.screenHandling_variableForReadingPlans != Screen.readingplanshome.route) {
                                navController.navigate(Screen.readingplanshome.route)
                            },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally

                    ) {
                        // Same coloring rule as the active-plans tab, except that in dark mode the
                        // stored theme string is parsed without the #3e54af fallback.
                        Icon(
                            painter = painterResource(id = R.drawable.new_plans),
                            "",
                            modifier = Modifier.size(25.dp),
                            tint = if(utils.screenHandling_variableForReadingPlans == Screen.readingplanshome.route &&
                                (sHelper.getBoolean(mContext, utils.dark))){ Color(android.graphics.Color.parseColor(sHelper.getString(mContext, utils.theme))) }
                            else if(utils.screenHandling_variableForReadingPlans == Screen.readingplanshome.route &&
                                !(sHelper.getBoolean(mContext, utils.dark))){ Color(colorcode)}
                            else if (sHelper.getBoolean(mContext, utils.dark)) Color.White else Color.Black
                        )
                        Text(
                            text = mainActivity.getString(R.string.newplans), modifier = Modifier.padding(1.dp),
                            color = if(utils.screenHandling_variableForReadingPlans == Screen.readingplanshome.route &&
                                (sHelper.getBoolean(mContext, utils.dark))){ Color(android.graphics.Color.parseColor(sHelper.getString(mContext, utils.theme))) }
                            else if(utils.screenHandling_variableForReadingPlans == Screen.readingplanshome.route &&
                                !(sHelper.getBoolean(mContext, utils.dark))){ Color(colorcode)}
                            else if (sHelper.getBoolean(mContext, utils.dark)) Color.White else Color.Black,
                            fontSize =  if(utils.isTabDevice(mainActivity))15.getNonScaledSp() else
                                12.getNonScaledSp(),
                            fontWeight = FontWeight.ExtraBold,
                            fontFamily =  FontFamily(Font(R.font.regular))
                        )
                    }

                    // Navigates to Screen.completedPlans.route and is disabled while that route is
                    // current.
                    Column(
                        modifier = Modifier
                            .clickable(enabled = utils.screenHandling_variableForReadingPlans != Screen.completedPlans.route) {
                                navController.navigate(Screen.completedPlans.route)
                            },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally

                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.completed_plan),
                            "",
                            modifier = Modifier.size(25.dp),
                            tint = if(utils.screenHandling_variableForReadingPlans == Screen.completedPlans.route &&
                                (sHelper.getBoolean(mContext, utils.dark))){ Color(android.graphics.Color.parseColor(sHelper.getString(mContext, utils.theme))) }
                            else if(utils.screenHandling_variableForReadingPlans == Screen.completedPlans.route &&
                                !(sHelper.getBoolean(mContext, utils.dark))){ Color(colorcode)}
                            else if (sHelper.getBoolean(mContext, utils.dark)) Color.White else Color.Black
                        )
                        // Same color rule as the new-plans tab. Only this label adds letter
                        // spacing: 1 on phones and 2 on tablets.
                        Text(
                            text = mainActivity.getString(R.string.completedplans),
                            modifier = Modifier.padding(1.dp),
                            color = if(utils.screenHandling_variableForReadingPlans == Screen.completedPlans.route &&
                                (sHelper.getBoolean(mContext, utils.dark))){ Color(android.graphics.Color.parseColor(sHelper.getString(mContext, utils.theme))) }
                            else if(utils.screenHandling_variableForReadingPlans == Screen.completedPlans.route &&
                                !(sHelper.getBoolean(mContext, utils.dark))){ Color(colorcode)}
                            else if (sHelper.getBoolean(mContext, utils.dark)) Color.White else Color.Black,
                            fontSize =  if(utils.isTabDevice(mainActivity))15.getNonScaledSp() else
                                12.getNonScaledSp(),
                            fontWeight = FontWeight.ExtraBold,
                            fontFamily =  FontFamily(Font(R.font.regular)), letterSpacing = if(!utils.isTabDevice(mainActivity))1.getNonScaledSp() else 2.getNonScaledSp(),
                        )
                    }
                }
            }
        }


    }
    // Overlay for the current planId. Its values and the remembered switch state exist only while
    // the flag is true, so each time the overlay opens, the switch starts again from what is
    // stored.
    if(showActionableAlarmTriggered.value){
        // Read on each recomposition of the overlay. The switch handler uses the list as it was at
        // the last composition.
        val listofids = readingPlanReminderViewModel.getidsfortheplans(planId)
        // 12-hour pattern with an AM/PM marker. For example, a stored 19:05 shows as 07:05
        // followed by the locale's PM text. It shadows the outer HH:mm format inside this block.
        val timeformat  = SimpleDateFormat("hh:mm a")
        val planvalue = readingPlanReminderViewModel.getplantime(planId)
        // remember without keys keeps the switch position across recompositions while the overlay
        // is shown. It starts from whether reminder rows exist for planId.
        val checkifthereornot = remember{ mutableStateOf(readingPlanReminderViewModel.checkiftheplanidisThere(planId))}
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(shadow),
            contentAlignment = Alignment.TopStart
        ) {
            // The dialog is 440.dp tall when the switch is on and 400.dp when it is off; the extra
            // 40.dp fits the time card.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(7.dp))
                    .height(if (checkifthereornot.value) 440.dp else 400.dp)
                    .width(330.dp)
                    .align(Alignment.Center)
                    .background(Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally

            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(220.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(220.dp),
                        shape = RoundedCornerShape(7.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Notifications,
                            contentDescription = ""
                        )
                    }
                    // Small round close button over the header card's top-right corner. It only
                    // hides the overlay and leaves stored reminders and alarms unchanged.
                    Card(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(5.dp)
                            .size(25.dp),
                        shape = RoundedCornerShape(50),
                        backgroundColor = Color.Black
                    ) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            IconButton(
                                onClick = {
                                    showActionableAlarmTriggered.value = false
                                },
                                modifier = Modifier.align(Alignment.Center)
                            ) {
                                Icon(
                                    imageVector = Icons.Filled.Close,
                                    contentDescription = "",
                                    tint = Color.White
                                )
                            }
                        }
                    }

                }
                Spacer(modifier = Modifier.padding(6.dp))
                Text(
                    text = planName,
                    modifier = Modifier.padding(start = 10.dp, end = 10.dp),
                    fontWeight = FontWeight.ExtraBold,
                    textAlign = TextAlign.Justify,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
                Spacer(modifier = Modifier.padding(6.dp))
                Row(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 10.dp)
                        .height(60.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = mainActivity.resources.getString(R.string.notify_me_everyday_to_read_at),
                        modifier = Modifier.weight(1f),
                        fontSize = 14.getNonScaledSp(),
                        fontWeight = FontWeight.ExtraBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    // Flips the local state only. Turning it on just reveals the time card; no row
                    // or alarm exists until the picker callback runs.
                    Switch(
                        checked = checkifthereornot.value,
                        onCheckedChange = {
                            if (!checkifthereornot.value) {
                                checkifthereornot.value = true
                            } else {
                                checkifthereornot.value = false
                            }
                            // Switching off removes every scheduled reminder of the plan
                            if (!checkifthereornot.value && readingPlanReminderViewModel.checkiftheplanidisThere(planId)) {
                                for (i in 0 until listofids.size) {
                                    // Each alarm is removed before its row is deleted, both by the
                                    // same id.
                                    removeAlarm(listofids[i], mainActivity)
                                    readingPlanReminderViewModel.deletereadingplandata(listofids[i])
                                }
                            }
                        },
                        modifier = Modifier.weight(1f)
                    )
                }
                if (checkifthereornot.value) {
                    Spacer(modifier = Modifier.padding(10.dp))
                    // Tapping opens mTimePicker. Its callback writes the reminders with the chosen
                    // time and then closes this overlay.
                    Card(
                        modifier = Modifier
                            .width(100.dp)
                            .clickable(enabled = checkifthereornot.value) {
                                mTimePicker.show()
                            }
                            .height(50.dp),
                        shape = RoundedCornerShape(7.dp),
                        backgroundColor = if (!checkifthereornot.value) Color.LightGray else Color(colorcode)
                    ) {
                        Box {
                            // Shows the stored time for the plan in the 12-hour pattern when rows
                            // exist, otherwise the set-time prompt. planvalue comes from
                            // getplantime when the overlay composes.
                            Text(
                                text = if (readingPlanReminderViewModel.checkiftheplanidisThere(planId)) timeformat.format(planvalue.remindertimestamp)
                                else mainActivity.resources.getString(R.string.set_time),
                                modifier = Modifier.align(Alignment.Center),
                                color = Color.White
                            )
                        }
                    }
                } else {
                    Spacer(modifier = Modifier.padding(10.dp))
                }
            }
        }
    }

    // Replaces the default back behavior: it always navigates to a route and never pops. Themes 2
    // and 4 go to their menu screens when screenBackHandler is "Menu", and theme 6 goes to its
    // home when it is "themeSixHomeScreen". Every other case calls navigateBackToHomeScreen.
    // Example: APPTHEME 4 with "Menu" navigates to hambarMenuScreen.
    BackHandler {
        if (utils.APPTHEME == 2) {
            if (utils.screenBackHandler == "Menu") {
                navController.navigate(Screen.menu.route)
            } else {
                navigateBackToHomeScreen(navController)
            }
        } else if (utils.APPTHEME == 6) {
            if (utils.screenBackHandler == "themeSixHomeScreen") {
                navController.navigate(Screen.themesixhomeScreen.route)
            } else {
                navigateBackToHomeScreen(navController)
            }
        } else if (utils.APPTHEME == 4) {
            if (utils.screenBackHandler == "Menu") {
                navController.navigate(Screen.hambarMenuScreen.route)
            } else {
                navigateBackToHomeScreen(navController)
            }
        } else {
            navigateBackToHomeScreen(navController)
        }
    }


}
