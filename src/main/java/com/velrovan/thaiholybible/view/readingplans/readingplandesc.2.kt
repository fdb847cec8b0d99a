/*
 * Draws the detail screen of one reading plan: a header with back and reminder buttons, the plan
 * title and day count, a horizontal strip of days, and below it either the description, publisher
 * and related plans (tab 0) or the readings of the chosen day with tick boxes. The plan's identity
 * and several once-only flags are top-level variables that this composable reads and writes, so
 * the order on first composition matters: the current day is looked up once, day activities and
 * related plans are requested once, and the back block resets those flags. Ticking a reading
 * updates day and plan status through the status view model, may move the strip to the next day
 * and, when every activity is read, marks the plan complete. Reminders are one alarm per plan day,
 * written and removed together from the reminder popup's switch and time picker. Dialogs, a
 * slide-up link panel and a loader are composed after the main Box, each shown by its own state
 * flag.
 */
package com.velrovan.thaiholybible.view.readingplans

import kotlin.jvm.internal.Ref
import androidx.compose.runtime.MutableState
import android.app.TimePickerDialog
import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.app.NotificationManagerCompat
import androidx.core.text.isDigitsOnly
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.relatedPlan.Data
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.planday_activity
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplan_reminder_Entity
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Utils.Development
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.navigateToHomeScreen
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.ui.theme.fer
import com.velrovan.thaiholybible.ui.theme.shadow
import com.velrovan.thaiholybible.view.adView_CollapsibleBannerAds_CustomShare
import com.velrovan.thaiholybible.view.bitmaptest
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.contenttest
import com.velrovan.thaiholybible.view.customProgressBar
import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.home.SimpleAlertDialogForNotificationPermissition
import com.velrovan.thaiholybible.view.home.adchanger
import com.velrovan.thaiholybible.view.home.chapernum
import com.velrovan.thaiholybible.view.home.dayTaskIncreament
import com.velrovan.thaiholybible.view.home.indexvalue
import com.velrovan.thaiholybible.view.home.markusReadRefreshStop
import com.velrovan.thaiholybible.view.home.plancompleted_all
import com.velrovan.thaiholybible.view.home.planCompletedContent
import com.velrovan.thaiholybible.view.onboardingLoader
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.popupimageEntity_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplan_reminder_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplanactivity_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readplan_planDetails_viewmodel
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch

@Composable
fun readingplandescUI(mainActivity: MainActivity, navController: NavHostController) {
    // Visibility state of the slide-up link panel; with current and target both false it starts
    // hidden, and the site link, the panel's close button and the back block flip targetState to
    // show or hide it.
    val transitionAnime = remember {
        MutableTransitionState(false).apply { targetState = false }
    }
    val commonlanguagechange=ViewModelProvider(mainActivity).get(verse_viewModel::class.java)
    // Load progress of the link panel, read by customProgressBar; the bar stays on screen until
    // this reaches 100, and each tap on the site link sets it back to 0.
    val progressstate = remember { mutableStateOf(0) }
    val context: Context = mainActivity
    // Accent color for the tick boxes, the reminder time card and the panel's top bar: black in
    // dark mode, the default blue when no theme color is saved, otherwise the saved theme string,
    // which must be a form Color.parseColor accepts, such as "#RRGGBB", or parsing throws.
    val statuebarColor =
        if (utils.sharedHelper.getBoolean(context, utils.dark)) Color.parseColor("#000000") else if (utils.sharedHelper.getString(
                context,
                utils.theme
            )
                .isNullOrEmpty()
        ) Color.parseColor("#3e54af") else Color.parseColor(
            utils.sharedHelper.getString(context, utils.theme)
        )

    val popupimage= ViewModelProvider(mainActivity).get(popupimageEntity_viewmodel::class.java)
    // Set when the bell is tapped while notifications are turned off;
    // SimpleAlertDialogForNotificationPermissition, composed near the end, reads it.
    val notificationpermisstionopen= remember { mutableStateOf(false) }
    // Shows the reminder popup; the time picker callback sets it back to false once all reminders
    // are written, and the popup's close button does the same.
    val showalarmpopup= remember { mutableStateOf(false) }
    // Every view model comes from ViewModelProvider scoped to the activity, so these are the same
    // instances that other screens of this activity receive.
    val readingPlanActivityViewmodel= ViewModelProvider(mainActivity).get(readingplanactivity_viewmodel::class.java)
    val readingplanreminderviewmodel= ViewModelProvider(mainActivity).get(readingplan_reminder_viewmodel::class.java)
    val readingplansdaysandstatusviewmodel= ViewModelProvider(mainActivity).get(readingplans_daysdetails_and_status_viewmodel::class.java)
    val planDetailsViewModel= ViewModelProvider(mainActivity).get(readplan_planDetails_viewmodel::class.java)
    // Runs on every composition of this screen, not once, because nothing here guards it.
    readingplansdaysandstatusviewmodel.getActiviePlanDetails()
    // Built again on every composition; it opens at hourvalue:minitesvalue in 12-hour mode (the
    // false argument). When a time is chosen, it writes one reminder row per plan day, schedules
    // an alarm for each, then closes the reminder popup.
    val mTimePickerDialog = TimePickerDialog(
        context,
        { _, hr, mts ->

            val calendar = Calendar.getInstance()

            calendar[Calendar.HOUR_OF_DAY] = hr
            calendar[Calendar.MINUTE] = mts

            // one reminder per plan day; existing reminder ids are reused when the plan already has reminders
            if(!readingplanreminderviewmodel.checkiftheplanidisThere(planId) && !plandayCount.isNullOrEmpty() && plandayCount.isDigitsOnly())
            {
                // Worked trace: plandayCount "3", hr 7, mts 30 gives three rows tagged "0", "1"
                // and "2", at 07:30 today, tomorrow and the day after. Seconds and milliseconds
                // stay those of the current moment, since only the hour and minute are set.
                for(i in 0 until plandayCount.toInt()) {
                    val calendar = Calendar.getInstance()

                    // Day 0 keeps today's date; each later day moves forward by i days, and
                    // Calendar carries the change into the next month or year when needed.
                    if (i > 0) {
                        calendar.add(Calendar.DAY_OF_MONTH, i)
                    }

                    // setting the hour and min.
                    calendar[Calendar.HOUR_OF_DAY] = hr
                    calendar[Calendar.MINUTE] = mts
                    // reminderTimeStamp is a shared top-level value, so after the loop it holds
                    // the last day's time.
                    reminderTimeStamp =calendar.getTimeInMillis()
                    // The id is the current epoch seconds minus the reminder's epoch milliseconds,
                    // narrowed by toInt to its low 32 bits. Day timestamps lie 86,400,000 ms
                    // apart, so each day of one run gets a different id.
                    val id=Date().time / 1000 - reminderTimeStamp
                    // Day position i goes in as a string and plandayCount fills two fields; the
                    // row starts with its done flag false.
                    val taskInfo=readingplan_reminder_Entity(id.toInt(), planId, planName, planPublisherDetails, "$i", plandayCount, calendar.getTimeInMillis(), false,categoryId,category_name,plandayCount,planImage,planPublisherDetails,planPublisherName,planSiteLink)
                    readingplanreminderviewmodel.insertreadingplanreminderEntity(taskInfo)
                    // Schedules the alarm for exactly the timestamp stored in the row just
                    // inserted.
                    setAlarm(taskInfo,mainActivity,reminderTimeStamp)
                }
            }
            else{

                // Taken when the plan already has reminders, or when the day count is not numeric.
                // Stored ids are reused by day position, so listofids needs at least plandayCount
                // entries, or listofids[i] throws.
                val listofids=readingplanreminderviewmodel.getidsfortheplans(planId)
                if (!plandayCount.isNullOrEmpty() && plandayCount.isDigitsOnly()) {
                    // Same per-day calculation as in the first branch, so changing the time moves
                    // every day's reminder to the new hour and minute.
                    for(i in 0 until plandayCount.toInt()) {
                        val calendar = Calendar.getInstance()

                        if (i > 0) {
                            calendar.add(Calendar.DAY_OF_MONTH, i)
                        }

                        // setting the hour and min.
                        calendar[Calendar.HOUR_OF_DAY] = hr
                        calendar[Calendar.MINUTE] = mts
                        reminderTimeStamp =calendar.getTimeInMillis()

                        // Same fields as a new reminder, but under the stored id for day i, so
                        // each day keeps its id across time changes.
                        val taskInfo=readingplan_reminder_Entity(listofids[i], planId, planName, planPublisherDetails, "$i", plandayCount, calendar.getTimeInMillis(), false,categoryId,category_name,plandayCount,planImage,planPublisherDetails,planPublisherName,planSiteLink)
                        readingplanreminderviewmodel.insertreadingplanreminderEntity(taskInfo)
                        setAlarm(taskInfo,mainActivity,reminderTimeStamp)
                    }
                }

            }

            // Runs after both branches, including when the day count is not numeric and no
            // reminder was written.
            showalarmpopup.value=false
        }, hourvalue.value, minitesvalue.value, false
    )

    // onetimevalueassignforday is a top-level flag. The last worked day is looked up on the first
    // composition after entering, and later recompositions keep that currentday. The back block
    // sets the flag to 0 so the next visit looks it up again.
    if (onetimevalueassignforday==0){
        currentday=readingplansdaysandstatusviewmodel.findLastWorkingPlan(planId)
        onetimevalueassignforday=1
    }

    // Selected tab of the day strip, where 0 means the description view. A started plan whose
    // currentday is 4 opens on 4. A started plan with currentday 0 opens on 1. A plan not yet
    // started opens on 0.
    val clickindex = remember { mutableStateOf(if(readingplansdaysandstatusviewmodel.checkIfThePlanIsAlreadyStarted(planId)){if(currentday==0)1 else currentday}else 0) }
    // Readings of the selected day, fetched again on each composition; because clickindex.value is
    // read here, choosing another day recomposes and swaps the list.
    val getTheparticularPlanDetailsbasedonPlanidOOurandDay=readingPlanActivityViewmodel.getParticularPlanactivityandParticularday(planId,clickindex.value)
    // Activities already marked for the selected day. The tick handler fetches it again and
    // compares its size with the day's reading count to decide whether to move to the next day.
    var currentplandayStatusUpdate=readingplansdaysandstatusviewmodel.checkifThedayAllActivitysAreMarked(planId,clickindex.value.toString())
    planDetailsViewModel.readingplanDetailsbyPlanId(relatedplanslist)
    // remember keeps the first list object. relatedplansApi receives this state together with the
    // loading flag, and clearing that flag is what redraws the section.
    val relatedplandetails = remember { mutableStateOf(relatedplansapi) }
    val bibleviewModel = ViewModelProvider(mainActivity).get(BibleViewModel::class.java)
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // Local copy of whether the plan is started. The start/end actions and the completion path
    // change it, which shows or hides the bell and the tick boxes and switches the bottom button's
    // color.
    val startplan = remember { mutableStateOf(readingplansdaysandstatusviewmodel.checkIfThePlanIsAlreadyStarted(planId)) }

    // Connectivity measured at the first composition only; the link panel's retry button measures
    // it again, and the day strip receives the same state.
    val switchisrunning = remember { mutableStateOf(checkForInternet(context)) }

    // All activities of the plan across every day, kept in a top-level var. A tapped reading's
    // position in this list becomes versereaderindex and indexvalue.
    getplandayactivity_details_obj=readingPlanActivityViewmodel.getplandayactivity_details(planId)
    // Shows the end-plan dialog; the start/end button action and the end-plan content receive it.
    val endTestPopup= remember { mutableStateOf(false) }
    // Drives the onboarding loader and the start button's content; newvoley and the start actions
    // receive it so they can change it.
    val circular_progress = remember { mutableStateOf(false) }
    // True while related plans load; the related section shows its spinner while it is set.
    val relatedplansApicall= remember { mutableStateOf(false) }
    // Passed to each day chip. The reading rows below declare their own variable with the same
    // name, so the rows never use this one.
    val individualcheckbox = remember { mutableStateOf(false) }

    // Fetches the plan's day activities once per entry (apiOneTimeRun), and only when
    // ifThePlanisInActive returns false and the device was online at first composition. The loader
    // is raised first, and relatedplanonetime is reset so the block below also requests related
    // plans in this same pass.
    if(!readingplansdaysandstatusviewmodel.ifThePlanisInActive(planId) && apiOneTimeRun==0 && switchisrunning.value)
    {
        circular_progress.value=true

        // The day count must be all digits; an empty or non-numeric count skips the fetch, but the
        // once-flags below are still set.
        if(!plandayCount.isNullOrEmpty() && plandayCount.isDigitsOnly()) {
            newvoley(mainActivity,planId, plandayCount.toInt(),circular_progress,readingPlanActivityViewmodel)
        }

        apiOneTimeRun=1
        relatedplansApicall.value=true
        relatedplanonetime=0
    }

    // Related plans are requested once until the back block resets relatedplanonetime. The loading
    // flag is raised before the call, so the section shows its spinner straight away.
    if(relatedplanonetime==0)
    {
        relatedplansApicall.value=true
        relatedplansApi(mainActivity,planId,relatedplansApicall,relatedplandetails)

        relatedplanonetime=1
    }

    // Root layer: the scrolling page is drawn first, then the bottom action card, which sits on
    // top of it at the bottom edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(if (utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor(Color.parseColor("#454545")) else ComposeColor.White)
    ) {
        // The whole page scrolls vertically as one column, so the day list and related plans use
        // their own horizontal rows inside it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(if (utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor(Color.parseColor("#454545")) else ComposeColor.White)
                .align(Alignment.Center)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Header area, 350 dp tall on tablets and 260 dp on phones; the inner card is a blank
            // backdrop behind the two icon buttons.
            Card(
                shape = RectangleShape,
                modifier = Modifier
                    .height(if (utils.isTabDevice(context)) 350.dp else 260.dp)
                    .fillMaxWidth(),
                backgroundColor = if (utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor(
                    Color.parseColor(
                        "#454545"
                    )
                ) else ComposeColor.White,
                elevation = 10.dp
            ) {

                Box(modifier = Modifier.fillMaxSize()) {
                    Card(
                        shape = RectangleShape,
                        modifier = Modifier.fillMaxSize(),
                        elevation = 10.dp
                    ) {
                        Text("")
                    }

                    // Pops the back stack directly; it does not use the route choice in the back
                    // block at the end.
                    IconButton(
                        onClick = {
                            navController.popBackStack()
                        },
                        Modifier
                            .padding(
                                start = if (utils.isTabDevice(context)) 10.dp else 5.dp,
                                top = if (utils.isTabDevice(context)) 10.dp else 5.dp
                            )
                            .align(Alignment.TopStart)
                    ) {

                        Icon(
                            Icons.Default.KeyboardArrowRight,
                            contentDescription = "",
                        )

                    }
                    // The bell appears only on a started plan. A tap opens the reminder popup when
                    // NotificationManagerCompat reports notifications enabled, and the permission
                    // dialog otherwise.
                    if (startplan.value) {
                        IconButton(
                            onClick = {
                                if (NotificationManagerCompat.from(mainActivity).areNotificationsEnabled()) {
                                    showalarmpopup.value = true
                                } else {
                                    notificationpermisstionopen.value = true
                                }
                            },
                            Modifier
                                .padding(
                                    top = if (utils.isTabDevice(context)) 10.dp else 5.dp,
                                    end = if (utils.isTabDevice(context)) 10.dp else 5.dp
                                )
                                .align(Alignment.TopEnd)
                        ) {

                            Icon(
                                Icons.Default.Notifications,
                                contentDescription = ""
                            )
                        }

                    }
                }

            }

            Spacer(
                modifier = Modifier
                    .padding(9.dp)
                    .background(if (utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor(Color.parseColor("#454545")) else ComposeColor.White)
            )

            Text(
                text = planName,
                modifier = Modifier.padding(start = 14.dp, end = 14.dp),
                color = if (utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor.White else ComposeColor.Black,
                fontSize = 17.nonScaledSp,
                fontWeight = FontWeight.Bold
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(6.dp)
            )
            {

                // Raw day count followed by the localized suffix: count "30" reads as "30" plus a
                // space plus the daysplan string.
                Text(
                    text = plandayCount + " " + mainActivity.resources.getString(R.string.daysplan),
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 8.dp),
                    color = if (utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor.White else ComposeColor.Black,
                    fontSize = if (utils.isTabDevice(context)) 19.nonScaledSp else 15.nonScaledSp
                )

                Text(
                    text = "",
                    modifier = Modifier.align(Alignment.Center),
                    color = if (utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor.White else ComposeColor.Black,
                    fontSize = if (utils.isTabDevice(context)) 19.nonScaledSp else 15.nonScaledSp,
                    fontWeight = FontWeight.Light
                )

                // Writes the top-level share state that the share sheet reads: no image, and text
                // made of the plan name and the day count separated by blank lines, such as "Name
                // \n \n 7 <daysplan> \n \n ". It also clears the sheet's banner ad reference, then
                // sets customShare.targetState to true to show the sheet.
                IconButton(
                    onClick = {
                        val shareUrl = Development().getShareUrl() + "com.velrovan.thaiholybible"
                        val shareContent = planName + " \n \n " + plandayCount + " " + mainActivity.resources.getString(R.string.daysplan) + " \n \n "
                        bitmaptest = null
                        contenttest = shareContent
                        customShare.targetState = true
                        adView_CollapsibleBannerAds_CustomShare = null
                    },
                    modifier = Modifier.align(Alignment.CenterEnd)
                ) {
                    Icon(
                        Icons.Default.Share,
                        contentDescription = "",
                        tint = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) ComposeColor.White else ComposeColor.Black
                    )
                }

            }

            // Day strip. Position 0 holds an empty item and the days follow as items with index 0
            // until plandayCount, so list position p shows the item with index p − 1; the scroll
            // after a finished day relies on this.
            LazyRow(
                modifier = Modifier.padding(start = 10.dp), state = listState
            )
            {
                item {
                    Text("")
                }

                // With an empty or non-numeric day count, the strip holds only the empty leading
                // item.
                if (!plandayCount.isNullOrEmpty() && plandayCount.isDigitsOnly()) {

                    // Each day chip gets the shared selection, tick and connectivity state, plus
                    // the list state and scope, so it can change clickindex and scroll the strip;
                    // ReadingplanDayItem decides what a chip shows.
                    items(plandayCount.toInt()) { index ->

                        ReadingplanDayItem(readingPlanActivityViewmodel, readingplansdaysandstatusviewmodel, statuebarColor, clickindex,
                            individualcheckbox, switchisrunning, mainActivity, coroutineScope, listState).run { Content(index) }

                    }
                }

            }

            Spacer(modifier = Modifier.padding(10.dp))

            // Tab 0 shows the plan description, publisher and related plans; any other value lists
            // the readings of that day.
            if (clickindex.value == 0) {

                Text(
                    text = if (!planDesc.isNullOrEmpty()) planDesc else "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 17.dp, end = 17.dp),
                    color = if (utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor.White else ComposeColor.Black,
                    fontSize = if (utils.isTabDevice(context)) 20.nonScaledSp else 17.nonScaledSp,
                    textAlign = TextAlign.Justify
                )
                Spacer(modifier = Modifier.padding(18.dp))

                // The whole site link is styled and tagged, because indexOf of a string in itself
                // is 0. For "example.org" the span runs from 0 to 11, with a blue underline and a
                // "URL" annotation that carries the link.
                val annotatedString = buildAnnotatedString {
                    val siteLink = planSiteLink
                    val startIndex = siteLink.indexOf(planSiteLink)
                    val endIndex = startIndex + planSiteLink.length
                    append(siteLink)
                    // startIndex is 0 here, so the check passes even for an empty link, whose span
                    // then runs from 0 to 0.
                    if (startIndex >= 0 && endIndex >= 0) {
                        addStyle(
                            style = SpanStyle(
                                color = ComposeColor(0xff64B5F6),
                                fontSize = 18.nonScaledSp, fontFamily = FontFamily(
                                    Font(R.font.regular)
                                ),
                                textDecoration = TextDecoration.Underline
                            ), start = startIndex, end = endIndex
                        )
                    }

                    addStringAnnotation(
                        tag = "URL",
                        annotation = planSiteLink,
                        start = startIndex,
                        end = endIndex
                    )
                }

                Text(
                    text = mainActivity.resources.getString(R.string.about_the_publisher),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 17.dp, end = 17.dp),
                    color = if (utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor.White else ComposeColor.Black,
                    fontSize = (if (utils.isTabDevice(context)) 23 else 20).nonScaledSp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textAlign = TextAlign.Justify
                )

                Text(
                    text = planPublisherName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 17.dp, end = 17.dp),
                    color = if (utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor.White else ComposeColor.Black,
                    fontSize = (if (utils.isTabDevice(context)) 20 else 17).nonScaledSp,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textAlign = TextAlign.Justify
                )
                Spacer(modifier = Modifier.padding(18.dp))

                Text(
                    text = planPublisherDetails,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 17.dp, end = 17.dp),
                    color = if (utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor.White else ComposeColor.Black,
                    fontSize = (if (utils.isTabDevice(context)) 20 else 17).nonScaledSp,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textAlign = TextAlign.Justify
                )

                // The tap handler ignores both the offset and the "URL" annotation: any tap on the
                // link resets panel progress to 0 and toggles the slide-up panel, so a second tap
                // hides it again.
                ClickableText(
                    text = annotatedString,
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    onClick = { offset ->
                        progressstate.value = 0
                        transitionAnime.targetState=!transitionAnime.targetState
                    }
                )
                Spacer(modifier = Modifier.padding(10.dp))

                Column {
                    // Same list object that relatedplandetails holds, read once for the item count
                    // and for the cards.
                    val planList = relatedplandetails.value

                    // The related-plans section shows while they load (its spinner) and when there
                    // are some. The list is filled in place, so the loading flag read here is what
                    // draws it again once the reply has come.
                    if (relatedplansApicall.value || !(relatedplandetails.value.isNullOrEmpty())) {

                        Divider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 15.dp, end = 15.dp)
                                .background(if (utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor.White else ComposeColor.Black)
                        )
                        Spacer(modifier = Modifier.padding(10.dp))
                        Text(
                            text = mainActivity.getString(R.string.related_plans),
                            modifier = Modifier.padding(start = 15.dp, top = 10.dp),
                            color = if (utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor.White else ComposeColor.Black,
                            fontWeight = FontWeight.Bold,
                            fontSize = utils.fontsizefortoppar.nonScaledSp,
                            fontFamily = FontFamily(
                                Font(
                                    R.font.regular
                                )
                            )
                        )
                        Spacer(modifier = Modifier.padding(10.dp))
                        // After the reply clears the flag, the same branch shows the list instead
                        // of the spinner.
                        if (relatedplansApicall.value) {
                            Box(
                                modifier = Modifier.fillMaxWidth()
                            ) {

                                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                            }
                        } else {
                            if (!(relatedplandetails.value.isNullOrEmpty())) {
                                LazyRow(
                                    contentPadding = PaddingValues(
                                        start = 10.dp,
                                        end = 10.dp
                                    )
                                ) {

                                    // Each card receives the loading flag and the plan list,
                                    // wrapped in Ref.ObjectRef holders as PlanItemCardContent
                                    // expects. The returned content is invoked with this
                                    // LazyItemScope and the position.
                                    items(planList.size) { index ->

                                        PlanItemCardContent(mainActivity, Ref.ObjectRef<MutableState<Boolean>>().apply { element = relatedplansApicall },
                                            Ref.ObjectRef<ArrayList<Data>>().apply { element = planList }, navController)(this, index)

                                    }
                                }
                            } else {
                                Text(
                                    text = mainActivity.resources.getString(R.string.label_something_went_wrong),
                                    modifier = Modifier.fillMaxWidth(),
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                }
                // Blank card as tall as the bottom action card (100 dp on tablets, 70 dp on
                // phones), so the end of the scrolled content can rise above the card that covers
                // the bottom edge.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(if (utils.isTabDevice(context)) 100.dp else 70.dp),
                    backgroundColor = if (utils.sharedHelper.getBoolean(
                            context,
                            utils.dark
                        )
                    ) ComposeColor(
                        Color.parseColor(
                            "#454545"
                        )
                    ) else ComposeColor.White, elevation = 0.dp
                )
                {
                    Text("")
                }

            }

            else {

                // Header of the day view, shown even when the day has no readings.
                Text(
                    text = mainActivity.resources.getString(R.string.listtoread),
                    modifier = Modifier
                        .padding(
                            start = 13.dp
                        ),
                    color = if (utils.sharedHelper.getBoolean(context, utils.dark)
                    ) ComposeColor.White else ComposeColor.Black,
                    fontSize = (if (utils.isTabDevice(context)) 19 else 16).nonScaledSp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(
                        Font(
                            R.font.regular
                        )
                    )
                )
                Spacer(modifier = Modifier.padding(3.dp))

                // A null or empty list for the selected day falls through to the centred no-tasks
                // message in the else branch.
                if (!getTheparticularPlanDetailsbasedonPlanidOOurandDay.isNullOrEmpty())
                {

                    Column(modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 10.dp) ,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start) {

                        for (index in 0 until getTheparticularPlanDetailsbasedonPlanidOOurandDay.size) {
                            // Each row's own state: one state shared by the rows, written with each
                            // row's value while composing, made the rows recompose without end once
                            // a reading was read.
                            val individualcheckbox = mutableStateOf(
                                readingplansdaysandstatusviewmodel.checkIftheVerseisRead(
                                    planId,
                                    clickindex.value,
                                    getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].booknum,
                                    getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].chapternum,
                                    getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].versenum
                                ))

                            // A day whose only reading has a numeric book number that readAllList
                            // does not contain shows the no-tasks message in place of a row, and
                            // continue skips the row test. With two or more readings, such an
                            // entry draws nothing.
                            if (!getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].booknum.isNullOrEmpty() && getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].booknum.isDigitsOnly() && !bibleviewModel.readAllList()
                                    .contains(
                                        getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].booknum.toInt()
                                    ) && getTheparticularPlanDetailsbasedonPlanidOOurandDay.size == 1
                            ) {

                                Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally)
                                {
                                    Text(
                                        text = mainActivity.resources.getString(R.string.noplanstaskavailable),
                                        modifier = Modifier.offset(y = if (utils.isTabDevice(context)) 200.dp else 50.dp),
                                        color = if (utils.sharedHelper.getBoolean(
                                                context,
                                                utils.dark
                                            )
                                        ) ComposeColor.White else ComposeColor.Black,
                                        fontSize = 19.nonScaledSp,
                                        fontWeight = FontWeight.ExtraBold,
                                        fontFamily = FontFamily(Font(R.font.regular))
                                    )
                                }
                                continue
                            }

                            // Rows are drawn only for readings whose book number is numeric and
                            // appears in readAllList; other entries leave no trace in the list.
                            if (!getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].booknum.isNullOrEmpty() && getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].booknum.isDigitsOnly() && bibleviewModel.readAllList()
                                    .contains(
                                        getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].booknum.toInt()
                                    )
                            ) {

                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(5.dp)
                                        .clickable {
                                            // markusReadRefreshStop is set to 0 on every tap,
                                            // before the started check.
                                            markusReadRefreshStop = 0
                                            // Before the plan starts, a tap only opens the start
                                            // prompt with its message; the reader opens only on a
                                            // started plan.
                                            if (!startplan.value) {
                                                beforestartplanpopup.value = true
                                                content = mainActivity.getString(R.string.start_the_plan_to_read)
                                            } else {
                                                // 1-based position of the tapped reading within its
                                                // day, so the third row gives 3.
                                                dayTaskIncreament.value = index + 1
                                                // Rebuilds the tapped reading as a planday_activity
                                                // with the same six fields so it can be found in the
                                                // plan-wide list. indexOf compares with equals and
                                                // gives -1 when no element matches.
                                                val relatedSelectedEntityObject_particular_values =
                                                    planday_activity(
                                                        id = getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].id,
                                                        planId = getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].planId,
                                                        day = getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].day,
                                                        booknum = getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].booknum,
                                                        chapternum = getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].chapternum,
                                                        versenum = getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].versenum
                                                    )

                                                versereaderindex = getplandayactivity_details_obj.indexOf(relatedSelectedEntityObject_particular_values)
                                                // The top-level reading state (plan, book, day,
                                                // verse, chapter) is set before navigating, so the
                                                // reader and later day logic see the tapped reading.
                                                planId = getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].planId
                                                // Numeric book text becomes its number, so "12"
                                                // gives 12; anything else gives 0.
                                                booknum =
                                                    if (!getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].booknum.isNullOrEmpty() && getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].booknum.isDigitsOnly()) getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].booknum.toInt() else 0
                                                currentday = clickindex.value

                                                // A verse range keeps its first number: "5-10" gives
                                                // "5", "7" stays "7", and an empty verse gives "-1".
                                                versenum = if (!getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].versenum.isNullOrEmpty()) getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].versenum.split("-")[0] else "-1"

                                                // The chapter is passed as stored. The row display
                                                // adds 1, so a stored "2" is shown as 3 but sent to
                                                // the reader as 2; non-numeric text gives 0.
                                                chapternum =
                                                    if (!getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].chapternum.isNullOrEmpty() && getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].chapternum.isDigitsOnly()) getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].chapternum.toInt() else 0

                                                // Mirrors book and chapter into utils and chapernum,
                                                // so the screens that read those values open on the
                                                // same passage.
                                                utils.libearyChapterNo = chapternum
                                                utils.booknum.value = booknum
                                                chapernum.value = chapternum
                                                // Opens the reader with book, chapter, book name and
                                                // first verse, all as strings; getBookname gets the
                                                // same number that booknum now holds.
                                                navigateToHomeScreen(
                                                    navController,
                                                    booknum.toString(),
                                                    chapternum.toString(),
                                                    bibleviewModel.getBookname(booknum).toString(),
                                                    versenum.toString()
                                                )
                                                // Same lookup as versereaderindex, so both hold the
                                                // tapped reading's position in the plan-wide list,
                                                // or -1.
                                                indexvalue.value = getplandayactivity_details_obj.indexOf(relatedSelectedEntityObject_particular_values)
                                            }
                                        }
                                ) {
                                    Row(
                                        modifier = Modifier.align(Alignment.CenterStart),
                                        verticalAlignment = Alignment.CenterVertically
                                    )
                                    {
                                        // Tick boxes appear only on a started plan; before that, a
                                        // row shows only the reference and the arrow.
                                        if (startplan.value) {
                                            Checkbox(
                                                checked = individualcheckbox.value,
                                                onCheckedChange = {
                                                    individualcheckbox.value = it
                                                    if (!readingplansdaysandstatusviewmodel.checkIftheVerseisRead(
                                                            planId,
                                                            clickindex.value,
                                                            getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].booknum,
                                                            getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].chapternum,
                                                            getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].versenum
                                                        )
                                                    ) {
                                                        readingplansdaysandstatusviewmodel.updateReadActivity(
                                                            planId,
                                                            clickindex.value,
                                                            getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].booknum,
                                                            getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].chapternum,
                                                            getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].versenum
                                                        )
                                                    } else {
                                                        readingplansdaysandstatusviewmodel.updateUnReadActivity(
                                                            planId,
                                                            clickindex.value,
                                                            getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].booknum,
                                                            getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].chapternum,
                                                            getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].versenum
                                                        )
                                                    }
                                                    if (readingplansdaysandstatusviewmodel.checkiftheAllplansAreCompleted(planId).size == readingPlanActivityViewmodel.getplandayactivity_details(planId).size) {
                                                        endTestPopup.value = false
                                                        val timeInMillis = Calendar.getInstance().timeInMillis
                                                        readingplansdaysandstatusviewmodel.updatetoCompleteReading(planId, timeInMillis)
                                                        startplan.value = false
                                                        adchanger.value = false
                                                        plancompleted_all.value = true
                                                    }
                                                    currentplandayStatusUpdate = readingplansdaysandstatusviewmodel.checkifThedayAllActivitysAreMarked(planId, clickindex.value.toString())
                                                    // move on to the next day once every activity of this day is marked
                                                    if (!plandayCount.isNullOrEmpty() && plandayCount.isDigitsOnly() && clickindex.value != plandayCount.toInt() && getTheparticularPlanDetailsbasedonPlanidOOurandDay.size == currentplandayStatusUpdate.size) {
                                                        // Example: day 2 of 5 with three readings. Ticking
                                                        // the third makes the marked list 3 long, equal to
                                                        // the day's 3, so clickindex becomes 3 and the strip
                                                        // scrolls to position 3. On the last day, where
                                                        // clickindex equals the count, nothing advances.
                                                        clickindex.value = clickindex.value + 1
                                                        // animateScrollToItem suspends, so it runs in the
                                                        // remembered scope rather than inside the click
                                                        // handler itself.
                                                        coroutineScope.launch {
                                                            listState.animateScrollToItem(clickindex.value)
                                                        }
                                                    }
                                                },
                                                colors = CheckboxDefaults.colors(
                                                    checkedColor = ComposeColor(statuebarColor),
                                                    uncheckedColor = ComposeColor.Black,
                                                    checkmarkColor = ComposeColor.White
                                                )
                                            )
                                        }

                                        Row {
                                            // Uses the same test as the row guard above, so the
                                            // book name is shown for every drawn row.
                                            Text(
                                                text = if (!getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].booknum.isNullOrEmpty() && getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].booknum.isDigitsOnly() && bibleviewModel.readAllList()
                                                        .contains(
                                                            getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].booknum.toInt()
                                                        )
                                                ) bibleviewModel.getBookname(
                                                    getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].booknum.toInt()
                                                ) else "",
                                                color = if (utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor.White else ComposeColor.Black,
                                                fontWeight = FontWeight.Bold,
                                                fontSize = (if (utils.isTabDevice(context)) 21 else 18).nonScaledSp,
                                                fontFamily = FontFamily(Font(R.font.regular))
                                            )

                                            // The chapter is shown 1-based: a stored "0" reads "
                                            // 1 :". A non-numeric chapter leaves this part out.
                                            if (!getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].chapternum.isNullOrEmpty() && getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].chapternum.isDigitsOnly()) {
                                                Text(
                                                    text = "  " + ((getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].chapternum.toInt() + 1).toString()) + " :",
                                                    color = if (utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor.White else ComposeColor.Black,
                                                    fontSize = (if (utils.isTabDevice(context)) 21 else 18).nonScaledSp,
                                                    fontFamily = FontFamily(Font(R.font.regular))
                                                )
                                            }

                                            // The verse is shown as stored, ranges included, so a
                                            // full reference reads like "Name  3 : 1-5".
                                            Text(
                                                text = " " + getTheparticularPlanDetailsbasedonPlanidOOurandDay[index].versenum,
                                                color = if (utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor.White else ComposeColor.Black,
                                                fontSize = (if (utils.isTabDevice(context)) 21 else 18).nonScaledSp,
                                                fontFamily = FontFamily(Font(R.font.regular))
                                            )
                                        }
                                    }

                                    // Arrow pinned to the row's end edge, sized from
                                    // utils.iconfortopbar.
                                    Icon(
                                        Icons.Default.KeyboardArrowRight,
                                        null,
                                        modifier = Modifier
                                            .size(utils.iconfortopbar.dp)
                                            .align(Alignment.CenterEnd),
                                        tint = if (utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor.White else ComposeColor.Black
                                    )

                                }

                            }

                        }

                        // Same bottom filler as on the description tab, so the last reading row
                        // can scroll above the overlaid bottom card.
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(if (utils.isTabDevice(context)) 100.dp else 70.dp),
                            backgroundColor = if (utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor(
                                Color.parseColor("#454545")
                            ) else ComposeColor.White, elevation = 0.dp
                        ) {
                            Text("")
                        }
                    }

                }
                else
                {
                    // Shown when the selected day has no readings at all; the 50 dp offset on
                    // phones and 200 dp on tablets push it down from the header.
                    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally)
                    {
                        Text(
                            text = mainActivity.resources.getString(R.string.noplanstaskavailable),
                            modifier = Modifier.offset(y = if (utils.isTabDevice(context)) 200.dp else 50.dp),
                            color = if (utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor.White else ComposeColor.Black,
                            fontSize = 19.nonScaledSp,
                            fontWeight = FontWeight.ExtraBold,
                            fontFamily = FontFamily(Font(R.font.regular))
                        )
                    }

                }
            }

        }

        // Bottom action bar, aligned to the bottom of the root Box so it stays in place while the
        // page scrolls beneath it.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .height(if (utils.isTabDevice(context)) 100.dp else 70.dp),
            backgroundColor = if (utils.sharedHelper.getBoolean(context, utils.dark)) ComposeColor(
                Color.parseColor("#454545")
            ) else ComposeColor.White
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                // The start/end action receives the selection, loader, started flag, status and
                // reminder view models and the end-dialog flag, each in a Ref.ObjectRef holder.
                // The button is green while the plan is not started and black once it is.
                Button(
                    onClick = StartPlanClick(Ref.ObjectRef<MutableState<Int>>().apply { element = clickindex },
                        Ref.ObjectRef<MutableState<Boolean>>().apply { element = circular_progress },
                        Ref.ObjectRef<MutableState<Boolean>>().apply { element = startplan },
                        Ref.ObjectRef<readingplans_daysdetails_and_status_viewmodel>().apply { element = readingplansdaysandstatusviewmodel },
                        mainActivity, Ref.ObjectRef<MutableState<Boolean>>().apply { element = endTestPopup },
                        Ref.ObjectRef<readingplan_reminder_viewmodel>().apply { element = readingplanreminderviewmodel }),
                    modifier = Modifier.align(Alignment.Center),
                    shape = RoundedCornerShape(40.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = if (!startplan.value) ComposeColor(Color.parseColor("#00D100")) else ComposeColor.Black
                    )
                ) {
                    // The label is chosen from the loader and started states that the same holders
                    // carry.
                    StartEndButtonContent(Ref.ObjectRef<MutableState<Boolean>>().apply { element = circular_progress },
                        Ref.ObjectRef<MutableState<Boolean>>().apply { element = startplan }, mainActivity)(this)
                }
            }
        }

    }

    // Composed on every pass; the dialog itself reads notificationpermisstionopen to decide
    // whether to show.
    SimpleAlertDialogForNotificationPermissition(mainActivity, notificationpermisstionopen)

    // Start prompt raised by tapping a reading before the plan starts; beforestartplanpopup and
    // content are top-level, so other code can raise the prompt too.
    if(beforestartplanpopup.value)
    {
        // Same color choice as statuebarColor, but read through utils.activity, which must be set
        // or the !! throws.
        val popupColor =
            if (utils.sharedHelper.getBoolean(utils.activity!!, utils.dark)) Color.parseColor("#000000")
            else if (utils.sharedHelper.getString(utils.activity!!, utils.theme).isNullOrEmpty()) Color.parseColor("#3e54af")
            else Color.parseColor(utils.sharedHelper.getString(utils.activity!!, utils.theme))
        // onDismissRequest does nothing, so tapping outside or pressing back leaves the prompt
        // open; only Cancel or Start close it.
        AlertDialog(
            onDismissRequest = { },
            buttons = {

                Card(modifier = Modifier
                    .height(570.dp)
                    .width(450.dp), shape = RoundedCornerShape(20.dp)) {

                   Column(verticalArrangement = Arrangement.SpaceEvenly, horizontalAlignment = Alignment.CenterHorizontally) {
                       Text(text = content, color = ComposeColor(popupColor))
                       Row {
                           // Cancel only hides the prompt and leaves the plan unstarted.
                           Button(onClick = { beforestartplanpopup.value = false }, colors = ButtonDefaults.buttonColors(backgroundColor = ComposeColor.Gray)) {
                               ReadingplandescCancelLabel(mainActivity)(this)
                           }
                           Spacer(modifier = Modifier.padding(10.dp))
                           // Start gets the same state set as the bottom button, but through
                           // ReadingplandescStartPlanAction.
                           Button(onClick = ReadingplandescStartPlanAction(Ref.ObjectRef<MutableState<Int>>().apply { element = clickindex },
                               Ref.ObjectRef<MutableState<Boolean>>().apply { element = circular_progress },
                               Ref.ObjectRef<MutableState<Boolean>>().apply { element = startplan },
                               Ref.ObjectRef<readingplans_daysdetails_and_status_viewmodel>().apply { element = readingplansdaysandstatusviewmodel },
                               mainActivity, Ref.ObjectRef<MutableState<Boolean>>().apply { element = endTestPopup },
                               Ref.ObjectRef<readingplan_reminder_viewmodel>().apply { element = readingplanreminderviewmodel }),
                               colors = ButtonDefaults.buttonColors(backgroundColor = ComposeColor(popupColor))) {
                               ReadingplandescStartPlanLabel(mainActivity)(this)
                           }
                       }
                   }

                }

            },
            shape = RoundedCornerShape(10.dp)
        )

    }

    // Loader and generic alert; openalert and content are top-level values that other code may
    // set.
    onboardingLoader(circular_progress, mainActivity)
    alertdialogue(openalert, mainActivity, content)

    // The link panel slides up from below its full height and slides back down on exit, 800 ms
    // each way, covering the page while visible.
    AnimatedVisibility(visibleState = transitionAnime,
        enter = slideInVertically(
            initialOffsetY = { fullHeight -> fullHeight },
            animationSpec = tween(800)
        ),
        exit = slideOutVertically(
            targetOffsetY = { fullHeight -> fullHeight },
            animationSpec = tween(800)
        )
    )
    {

        Column(modifier = Modifier
            .background(ComposeColor.White)
            .fillMaxSize()) {

            TopAppBar(backgroundColor = ComposeColor(statuebarColor)) {
                // Closing only sets the target; AnimatedVisibility then runs the exit slide.
                IconButton(onClick = { transitionAnime.targetState = false }) {
                    Icon(Icons.Default.Close, contentDescription = "", tint = ComposeColor.White)
                }
            }

            // Offline branch: the retry button measures connectivity again, and a positive result
            // switches this panel to the online branch.
            if (!switchisrunning.value) {
                Column(
                    modifier = Modifier
                        .background(if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) ComposeColor(Color.parseColor("#7d7c7c")) else ComposeColor.White)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(100.dp)
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.nowifi),
                            contentDescription = "",
                            modifier = Modifier
                                .size(40.dp)
                                .align(Alignment.TopCenter)
                        )
                        OutlinedButton(
                            onClick = {
                                switchisrunning.value = checkForInternet(mainActivity)
                            },
                            modifier = Modifier.align(Alignment.BottomCenter),
                            shape = RoundedCornerShape(20.dp),
                            border = BorderStroke(2.dp, fer)
                        ) {
                            Text("")
                        }
                    }
                }

            } else {

                // The progress bar shows until progressstate reaches exactly 100.
                if (progressstate.value != 100 ){
                    customProgressBar(progressstate)
                }

                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    // Hosts a plain FrameLayout inside the scrolling column of the panel.
                    AndroidView(factory = { context ->
                        FrameLayout(context)
                    }, modifier = Modifier, update = {
                    })
                }
            }
        }

    }

    // End-plan dialog that cannot be dismissed from outside. ReadingplanEndPlanContent gets its
    // own flag, the reminder and status view models and the started flag, so it decides what
    // ending the plan changes.
    if (endTestPopup.value)
    {
        AlertDialog(
            onDismissRequest = { },
            buttons = {

                Card(modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(), shape = RoundedCornerShape(10.dp), backgroundColor = ComposeColor.White) {

                    ReadingplanEndPlanContent(mainActivity, statuebarColor, Ref.ObjectRef<MutableState<Boolean>>().apply { element = endTestPopup },
                        Ref.ObjectRef<readingplan_reminder_viewmodel>().apply { element = readingplanreminderviewmodel },
                        Ref.ObjectRef<readingplans_daysdetails_and_status_viewmodel>().apply { element = readingplansdaysandstatusviewmodel },
                        Ref.ObjectRef<MutableState<Boolean>>().apply { element = startplan }, navController).Content()

                }

            },
            modifier = Modifier.padding(start = 5.dp, end = 5.dp),
            shape = RoundedCornerShape(10.dp)
        )

    }

    if (showalarmpopup.value)
    {
        // Reminder ids read when the popup composes; the switch uses this list to remove every
        // reminder of the plan.
        val getplanid = readingplanreminderviewmodel.getidsfortheplans(planId)
        // Twelve-hour clock with a marker, so 19:30 is shown as "07:30 PM" in English locales.
        val timeformet = SimpleDateFormat("hh:mm a")
        // Reminder row of this plan whose timestamp fills the time card once reminders exist.
        val planvalue = readingplanreminderviewmodel.getplantime(planId)
        // remember sits inside the if, so the value is dropped when the popup closes, and each
        // opening reads again whether the plan has reminders.
        val dogglebutton = remember { mutableStateOf(readingplanreminderviewmodel.checkiftheplanidisThere(planId)) }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(shadow)
        ) {
            // The card is 440 dp tall while the switch is on, to fit the time card, and 400 dp
            // while it is off.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(7.dp))
                    .height(if (dogglebutton.value) 440.dp else 400.dp)
                    .width(330.dp)
                    .align(Alignment.Center)
                    .background(ComposeColor.White),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(220.dp)
                ) {
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(220.dp),
                        shape = RoundedCornerShape(7.dp)
                    ) {
                        Text("")
                    }
                    Card(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(5.dp)
                            .size(25.dp),
                        shape = RoundedCornerShape(50),
                        backgroundColor = ComposeColor.Black
                    ) {
                        Box(modifier = Modifier.fillMaxSize()) {
                            IconButton(
                                onClick = { showalarmpopup.value = false },
                                modifier = Modifier.align(Alignment.Center)
                            ) {
                                Icon(Icons.Default.Close, contentDescription = "", tint = ComposeColor.White)
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.padding(6.dp))

                Text(
                    text = planName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, end = 10.dp),
                    fontWeight = FontWeight.ExtraBold,
                    textAlign = TextAlign.Justify,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )

                Spacer(modifier = Modifier.padding(6.dp))

                Row(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 10.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = mainActivity.resources.getString(R.string.notify_me_everyday_to_read_at),
                        modifier = Modifier.weight(1f),
                        fontSize = 14.nonScaledSp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    // The switch flips its state. Turning it off cancels the alarm and deletes the
                    // row for every stored id; turning it on writes nothing until a time is
                    // picked.
                    Switch(
                        checked = dogglebutton.value,
                        onCheckedChange = {
                            if (!dogglebutton.value) {
                                dogglebutton.value = true
                            } else {
                                dogglebutton.value = false
                            }
                            if (!dogglebutton.value) {
                                // Each id is used twice: once to cancel its alarm and once to
                                // delete its reminder row, in that order.
                                for (i in 0 until getplanid.size) {
                                    removeAlarm(getplanid[i], mainActivity)
                                    readingplanreminderviewmodel.deletereadingplandata(getplanid[i])
                                }
                            }
                        },
                        modifier = Modifier.weight(1f)
                    )
                }

                if (dogglebutton.value) {
                    Spacer(modifier = Modifier.padding(10.dp))
                    Card(
                        modifier = Modifier
                            .width(100.dp)
                            .clickable(enabled = dogglebutton.value) {
                                mTimePickerDialog.show()
                            }
                            .height(50.dp),
                        shape = RoundedCornerShape(7.dp),
                        backgroundColor = if (!dogglebutton.value) ComposeColor.LightGray else ComposeColor(statuebarColor)
                    ) {
                        Box(modifier = Modifier.fillMaxSize()) {
                            // Shows the saved time once the plan has reminders, otherwise the "set
                            // time" label; the check queries the view model again on each
                            // composition.
                            Text(
                                text = if (readingplanreminderviewmodel.checkiftheplanidisThere(planId)) timeformet.format(planvalue.remindertimestamp) else mainActivity.resources.getString(R.string.set_time),
                                modifier = Modifier.align(Alignment.Center),
                                color = ComposeColor.White
                            )
                        }
                    }
                } else {
                    Spacer(modifier = Modifier.padding(5.dp))
                }
            }
        }
    }

    // Raised by the tick handler when the last activity of the plan is read; the dialog cannot be
    // dismissed from outside.
    if(plancompleted_all.value)
    {
        AlertDialog(
            onDismissRequest = { },
            buttons = {

                Card(modifier = Modifier
                    .height(555.dp)
                    .width(450.dp)) {

                    planCompletedContent(mainActivity, navController)

                }

            },
            shape = RoundedCornerShape(10.dp)
        )

    }

    BackHandler(false) {

        // Resets the three once-values, so the next visit looks up the current day again and
        // fetches related plans again.
        onetimevalueassignforday=0
        relatedplanonetime=0
        currentday=0
        // Back closes the link panel first, then the share sheet; only when neither is open does
        // it navigate to the list route saved in screenHandling_variableForReadingPlans.
        if (transitionAnime.currentState){
            transitionAnime.targetState = false
        }
        else if (customShare.targetState) {
            customShare.targetState = false
        }
        else if(utils.screenHandling_variableForReadingPlans==Screen.readingplanshome.route ){
            navController.navigate(Screen.readingplanshome.route)
        }
        else if(utils.screenHandling_variableForReadingPlans==Screen.plansbycategory.route ){
            navController.navigate(Screen.plansbycategory.route)
        }
        else if(utils.screenHandling_variableForReadingPlans==Screen.readingplansearchScreen.route ){
            navController.navigate(Screen.readingplansearchScreen.route)
        }
        else if(utils.screenHandling_variableForReadingPlans==Screen.overAllreadingPlans.route ){
            navController.navigate(Screen.overAllreadingPlans.route)
        }
        else{
            // Any other saved route, or none, leads to the active plans screen.
            navController.navigate(Screen.activePlanScreen.route)
        }

    }

}
