/*
 * Renders the completed reading plans screen in Jetpack Compose and turns a past timestamp into a
 * relative-time phrase. completedPlans reads the completed-plan list and the full plan list from
 * view models scoped to the activity. It shows one card per completed plan, or a centred message
 * when there are none, and lays a bottom tab bar over the list for switching between the active,
 * new and completed plan screens whenever any plan exists. Colours come from a dark-mode flag and
 * a stored theme hex string in shared preferences. Two boolean states passed into every card
 * decide whether the delete and restart dialogs appear; getTimeAgo builds its phrase from string
 * resources.
 */
package com.velrovan.thaiholybible.view.readingplans

import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplans_daysdetails_and_status
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplanactivity_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel
import com.velrovan.thaiholybible.R
import java.util.Calendar

/**
 * Public top-level vars, so their values live for the whole process rather than for one
 * composition of this screen.
 */
var timestamp: Long = 0
var restart_plan_index: Int = 0
/**
 * Millisecond spans used by getTimeAgo: a minute is 60,000, an hour 3,600,000 and a day
 * 86,400,000, all small enough to fit in Int.
 */
private const val SECOND_MILLIS = 1000
private const val MINUTE_MILLIS = 60 * SECOND_MILLIS
private const val HOUR_MILLIS = 60 * MINUTE_MILLIS
private const val DAY_MILLIS = 24 * HOUR_MILLIS

/**
 * The mainActivity parameter serves as the Context for shared preferences and string resources,
 * and as the owner of both view models.
 */
@Composable
fun completedPlans(mainActivity:MainActivity,navController: NavHostController){

    // Colour int for the app bar and for selected tabs: black in dark mode, otherwise the stored
    // theme hex string, or the default theme colour when nothing is stored. parseColor throws
    // IllegalArgumentException if the stored string is not a valid colour. This is recomputed from
    // preferences on every recomposition.
    val statuebarColor = if (utils.sharedHelper.getBoolean(mainActivity,utils.dark)){
        android.graphics.Color.parseColor("#000000")
    }else{
        if(utils.sharedHelper.getString(mainActivity,utils.theme).isNullOrEmpty()) android.graphics.Color.parseColor("#3e54af") else android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity,utils.theme))
    }
    // Both flags are remembered across recompositions and handed to every item card. The dialogs
    // near the end of this function are shown while these flags are true.
    val opendialogue = remember { mutableStateOf(false) }
    val restartplan = remember { mutableStateOf(false) }
    // ViewModelProvider with the activity as owner returns the same instance for a given class
    // each time. Other screens that use the activity as owner therefore share this plan data.
    val readplanPlandetailsViewmodel = ViewModelProvider(mainActivity)[readingplanactivity_viewmodel::class.java]
    val viewmodel = ViewModelProvider(mainActivity)[readingplans_daysdetails_and_status_viewmodel::class.java]

    // Read once per composition. The list below switches between cards and the empty message based
    // on this value.
    val completedplandetails  = viewmodel.completedPlanDetails

    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp
    val screenWidth = configuration.screenWidthDp.dp

    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart) {
        // Full-screen content column drawn beneath the bottom tab bar card, which is added later
        // inside the same Box. Its background is dark grey in dark mode and white otherwise.
        Column(modifier = Modifier
            .fillMaxSize()
            .background(
                if (utils.sharedHelper.getBoolean(
                        mainActivity as Context, utils.dark
                    )
                ) Color(android.graphics.Color.parseColor("#454545")) else Color.White
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            TopAppBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp),
                backgroundColor =Color(statuebarColor),
                elevation = 10.dp
            ) {

                //   ---------box for function and name-----------

                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {

                    // The back target depends on utils.APPTHEME and on the screen recorded in
                    // utils.screenBackHandler. For APPTHEME 2 or 4, "Menu" leads to the menu route
                    // or the hambar menu route, and for 6, "themeSixHomeScreen" leads to that home
                    // screen. Every other case falls back to navigateBackToHomeScreen. The
                    // BackHandler at the end of this function repeats this logic, so the two
                    // blocks must be changed together.
                    IconButton(onClick = {
                        if (utils.APPTHEME == 2) {
                            if (utils.screenBackHandler == "Menu"){
                                navController.navigate(Screen.menu.route)
                            }else {
                                navigateBackToHomeScreen(navController)
                            }
                        } else if (utils.APPTHEME == 6) {
                            if (utils.screenBackHandler == "themeSixHomeScreen"){
                                navController.navigate(Screen.themesixhomeScreen.route)
                            }else {
                                navigateBackToHomeScreen(navController)
                            }
                        } else if (utils.APPTHEME == 4) {
                            if (utils.screenBackHandler == "Menu"){
                                navController.navigate(Screen.hambarMenuScreen.route)
                            }else {
                                navigateBackToHomeScreen(navController)
                            }
                        } else {
                            navigateBackToHomeScreen(navController)
                        }
                             },
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                    ) {
                        Icon(
                            Icons.Default.ArrowBack,
                            contentDescription = "",
                            tint = Color.White,
                            modifier = Modifier
                                .size(25.dp)
                        )
                    }

                    // getNonScaledSp sizes the title, so the title size follows
                    // utils.fontsizefortoppar.
                    Text(
                        text = mainActivity.getString(R.string.completedplans),
                        modifier = Modifier
                            .align(Alignment.Center),
                        fontWeight = FontWeight.Bold,
                        color = Color.White,
                        fontSize = getNonScaledSp(utils.fontsizefortoppar),
                        fontFamily = FontFamily(Font(R.font.regular)),
                    )

                    IconButton(onClick = { },
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                    ) {
                        Icon(
                            Icons.Default.MoreVert, contentDescription = "",
                            tint = Color.Unspecified,
                            modifier = Modifier
                                .size(25.dp)
                        )
                    }
                }
            }
            // A null or empty list both lead to the centred "no completed plan" message.
            if (!completedplandetails.isNullOrEmpty()) {
                LazyColumn(
                    modifier = Modifier
                        .padding(7.dp)
                        .fillMaxSize()
                ) {
                    // Emits one entry per completed plan, and the lambda parameter it is the index
                    // of that plan. Each argument is wrapped in a Ref.ObjectRef holder whose
                    // element is set before the call. The value returned by CompletedPlansItemCard
                    // is then invoked with this LazyItemScope and the index.
                    items(completedplandetails.size) {

                        CompletedPlansItemCard(mainActivity, Ref.ObjectRef<List<readingplans_daysdetails_and_status>>().apply { element = completedplandetails },
                            Ref.ObjectRef<MutableState<Boolean>>().apply { element = opendialogue },
                            Ref.ObjectRef<readingplans_daysdetails_and_status_viewmodel>().apply { element = viewmodel },
                            Ref.ObjectRef<MutableState<Boolean>>().apply { element = restartplan },
                            Ref.ObjectRef<readingplanactivity_viewmodel>().apply { element = readplanPlandetailsViewmodel })(this, it)
                    }
                    // Adds a 10dp gap after the last card so it does not end flush with the list
                    // edge.
                    item {
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }
            } else {
                // Shown instead of the list. It uses the same dark-grey or white background as the
                // outer column and centres the message both ways.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) Color(
                                android.graphics.Color.parseColor("#454545")
                            ) else Color.White
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = mainActivity.getString(R.string.no_completed_plan_is_here),
                        fontFamily = FontFamily(Font(R.font.regular)),
                        color = if (utils.sharedHelper.getBoolean(
                                mainActivity as Context, utils.dark
                            )
                        ) Color.White else Color.Black,
                        fontSize = getNonScaledSp(20),
                        fontWeight = FontWeight.Bold
                    )
                }
            }

        }

        // The bottom tab bar appears only when the view model holds at least one plan of any
        // status. Having no completed plans alone does not hide it.
        val getallplans = viewmodel.allplan
        if (!getallplans.isNullOrEmpty()) {
            //  ---------row for three  icon like active, new----------

            Card(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(if (utils.isTabDevice(mainActivity as Context))100.dp else 70.dp),
                backgroundColor = Color(
                    android.graphics.Color.parseColor(
                        if (!utils.sharedHelper.getBoolean(
                                mainActivity, utils.dark
                            )
                        ) "#cce9ff" else "#454545"
                    )
                )
            )  {
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = if (utils.isTabDevice(mainActivity as Context)) 9.dp else 3.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each tab is clickable only while
                    // utils.screenHandling_variableForReadingPlans differs from that tab's route,
                    // so tapping the current tab does nothing. Tapping another tab navigates to
                    // its route. popUpTo with inclusive = true first removes the named route and
                    // everything above it from the back stack, so switching tabs does not pile up
                    // entries.
                    Column(modifier = Modifier
                        .clickable(
                            enabled = (utils.screenHandling_variableForReadingPlans != Screen.activePlanScreen.route),
                            onClick = {
                                navController.navigate(Screen.activePlanScreen.route) {
                                    popUpTo(Screen.readingplanshome.route) {
                                        inclusive = true
                                    }

                                }
                            }),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Selected tab in dark mode takes the stored theme colour, selected tab in
                        // light mode takes the app bar colour, and unselected tabs are white or
                        // black by mode. For this tab, the stored theme string is parsed as is,
                        // without the default used elsewhere.
                        Icon(
                            painter = painterResource(id = R.drawable.active_plans),
                            contentDescription = "",
                            modifier = Modifier.size(25.dp),
                            tint = if (utils.screenHandling_variableForReadingPlans == Screen.activePlanScreen.route){
                                if (utils.sharedHelper.getBoolean(
                                        mainActivity as Context, utils.dark
                                    )
                                )
                                    Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme)))
                                else Color(statuebarColor)
                            }else {
                                if (utils.sharedHelper.getBoolean(mainActivity, utils.dark))
                                    Color.White
                                else Color.Black
                            }
                        )

                        // The label follows the same four-way colour choice as the icon above it.
                        // Its text size is 15 on tablets and 12 otherwise, in non-scaled sp.
                        Text(
                            text = mainActivity.getString(R.string.activeplans),
                            modifier = Modifier.padding(1.dp),
                            color = if (utils.screenHandling_variableForReadingPlans == Screen.activePlanScreen.route && utils.sharedHelper.getBoolean(mainActivity,
                                    utils.dark)) Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme)))
                            else if (utils.screenHandling_variableForReadingPlans == Screen.activePlanScreen.route && !utils.sharedHelper.getBoolean(mainActivity,
                                    utils.dark)) Color(statuebarColor)
                            else if (utils.sharedHelper.getBoolean(mainActivity, utils.dark))
                                Color.White
                            else Color.Black,
                            fontSize = if (utils.isTabDevice(mainActivity as Context))getNonScaledSp(15) else  getNonScaledSp(12),
                            fontWeight = FontWeight.ExtraBold,
                            fontFamily = FontFamily(Font(R.font.regular)),

                            )

                    }


                    // The new-plans tab pops back to and including the active plan route before
                    // pushing the reading plans home route.
                    Column(modifier = Modifier
                        .clickable(
                            enabled = (utils.screenHandling_variableForReadingPlans != Screen.readingplanshome.route),
                            onClick =
                            {
                                navController.navigate(Screen.readingplanshome.route) {
                                    popUpTo(Screen.activePlanScreen.route) {
                                        inclusive = true
                                    }
                                }
                            }),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The same selected-or-unselected colour rule as the active tab, checked
                        // against the reading plans home route.
                        Icon(
                            painter = painterResource(id = R.drawable.new_plans),
                            contentDescription = "",
                            modifier = Modifier.size(25.dp),
                            tint = if (utils.screenHandling_variableForReadingPlans ==Screen.readingplanshome.route && utils.sharedHelper.getBoolean(mainActivity,
                                    utils.dark))  Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme)))
                            else if (utils.screenHandling_variableForReadingPlans ==Screen.readingplanshome.route && !utils.sharedHelper.getBoolean(mainActivity,
                                    utils.dark)) Color(statuebarColor)
                            else if (utils.sharedHelper.getBoolean(mainActivity, utils.dark))
                                Color.White
                            else Color.Black
                        )

                        // Label colour mirrors the icon tint above. Any change to one should be
                        // made to both.
                        Text(
                            text = mainActivity.getString(R.string.newplans),
                            modifier = Modifier.padding(1.dp),
                            color = if (utils.screenHandling_variableForReadingPlans == Screen.readingplanshome.route && utils.sharedHelper.getBoolean(mainActivity,
                                    utils.dark)) Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme)))
                            else if (utils.screenHandling_variableForReadingPlans == Screen.readingplanshome.route && !utils.sharedHelper.getBoolean(mainActivity,
                                    utils.dark)) Color(statuebarColor)
                            else if (utils.sharedHelper.getBoolean(mainActivity, utils.dark))
                                Color.White
                            else Color.Black,
                            fontSize = if (utils.isTabDevice(mainActivity as Context))getNonScaledSp(15) else  getNonScaledSp(12),
                            fontWeight = FontWeight.ExtraBold,
                            fontFamily = FontFamily(Font(R.font.regular)),

                            )

                    }

                    //   ------------------column for completed plans------------
                    Column(modifier = Modifier
                        .clickable(
                            enabled = (utils.screenHandling_variableForReadingPlans != Screen.completedPlans.route),
                            onClick = {

                                navController.navigate(Screen.completedPlans.route) {
                                    // The completed tab pops the reading plans home route,
                                    // inclusive, before pushing this screen's own route.
                                    popUpTo(Screen.readingplanshome.route) {
                                        inclusive = true
                                    }
                                }
                            },

                            ),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // When the stored theme string is null or empty, takeUnless makes the
                        // elvis operator substitute the same default colour used for the app bar.
                        // This prevents parseColor from failing on empty input in dark mode.
                        Icon(
                            painter = painterResource(id = R.drawable.completed_plan),
                            contentDescription = "",
                            modifier = Modifier.size(25.dp),
                            tint =if (utils.screenHandling_variableForReadingPlans == Screen.completedPlans.route && utils.sharedHelper.getBoolean(mainActivity,
                                    utils.dark)) Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme).takeUnless { it.isNullOrEmpty() } ?: "#3e54af"))
                        else if (utils.screenHandling_variableForReadingPlans ==Screen.completedPlans.route && !utils.sharedHelper.getBoolean(mainActivity,
                                    utils.dark)) Color(statuebarColor)
                            else if (utils.sharedHelper.getBoolean(mainActivity, utils.dark))
                               Color.White
                            else Color.Black
                        )

                        // Unlike the other two labels, this one adds letter spacing: 2 on tablets
                        // and 1 otherwise.
                        Text(
                            text = mainActivity.getString(R.string.completedplans),
                            modifier = Modifier.padding(1.dp),
                            color = if (utils.screenHandling_variableForReadingPlans == Screen.completedPlans.route && utils.sharedHelper.getBoolean(mainActivity,
                                    utils.dark)) Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme).takeUnless { it.isNullOrEmpty() } ?: "#3e54af"))
                            else if (utils.screenHandling_variableForReadingPlans ==Screen.completedPlans.route && !utils.sharedHelper.getBoolean(mainActivity,
                                    utils.dark)) Color(statuebarColor)
                            else if (utils.sharedHelper.getBoolean(mainActivity, utils.dark))
                                Color.White
                            else Color.Black,
                            fontSize = if (utils.isTabDevice(mainActivity as Context))getNonScaledSp(15) else  getNonScaledSp(12),
                            fontWeight = FontWeight.ExtraBold,
                            fontFamily = FontFamily(Font(R.font.regular)),
                            letterSpacing =if (utils.isTabDevice(mainActivity as Context))getNonScaledSp(2) else getNonScaledSp(1)

                        )
                    }


                }
            }
        }
    }
    // The delete dialog is shown while opendialogue is true. Its content receives the same state
    // holder, the view model and the nav controller.
    if (opendialogue.value) {
        AlertDialog(
            onDismissRequest = {
                openalert.value =false
            },
            buttons = {
                Card(
                    modifier = Modifier
                        .width(320.dp)
                        .height(150.dp),
                    backgroundColor = Color.White
                ) {
                    deletePlanDialogContent(mainActivity,statuebarColor ,opendialogue ,viewmodel,navController)

                }
            },
            shape = RoundedCornerShape(10.dp),
        )
    }

    // The restart dialog has an empty onDismissRequest, so tapping outside or pressing back does
    // not close it. It stays until restartplan is set false, and RestartPlanContent receives that
    // state holder along with the view model.
    if (restartplan.value) {
        AlertDialog(
            onDismissRequest = {
            },
            buttons = {
                Card(
                    modifier = Modifier
                        .width(380.dp)
                        .height(150.dp),
                    backgroundColor = Color.White
                ) {
                    RestartPlanContent(mainActivity, statuebarColor, restartplan, viewmodel)

                }
            },
            shape = RoundedCornerShape(10.dp),
        )
    }

    alertdialogue(openalert, mainActivity, content)

    // System back uses the same branching as the app bar back button: APPTHEME together with
    // screenBackHandler picks a menu or home route, and everything else goes to
    // navigateBackToHomeScreen.
    BackHandler {

        if (utils.APPTHEME == 2) {
            if (utils.screenBackHandler == "Menu"){
                navController.navigate(Screen.menu.route)
            }else {
                navigateBackToHomeScreen(navController)
            }
        } else if (utils.APPTHEME == 6) {
            if (utils.screenBackHandler == "themeSixHomeScreen"){
                navController.navigate(Screen.themesixhomeScreen.route)
            }else {
                navigateBackToHomeScreen(navController)
            }
        } else if (utils.APPTHEME == 4) {
            if (utils.screenBackHandler == "Menu"){
                navController.navigate(Screen.hambarMenuScreen.route)
            }else {
                navigateBackToHomeScreen(navController)
            }
        } else {
            navigateBackToHomeScreen(navController)
        }

    }

}
/**
 * Returns null for a future or non-positive time, otherwise a phrase built from the gap to the
 * current time. Results can be a fixed string, a number joined by a space to a string resource, or
 * a day count.
 */
fun getTimeAgo(time: Long,mainActivity:MainActivity): String? {
    var time = time
    // Values below 10^12 are treated as seconds and multiplied by 1000. For example, 1,700,000,000
    // becomes 1,700,000,000,000 ms, while a value already in milliseconds is left alone. Zero
    // stays zero and is rejected by the next check.
    if (time < 1000000000000L) {
        // if timestamp given in seconds, convert to millis
        time *= 1000
    }
    // The current time in milliseconds from Calendar, compared against the possibly converted
    // input.
    val now = Calendar.getInstance().timeInMillis
    if (time > now || time <= 0) {
        return null
    }
    // Each branch checks a growing threshold, and the integer division truncates. A 30-minute gap
    // of 1,800,000 ms gives "30 " plus the minute string. A 75-minute gap of 4,500,000 ms is below
    // 5,400,000 and gives the single-hour string. A 5-hour gap of 18,000,000 ms gives "5 " plus
    // the hour string.
    val diff = now - time
    return if (diff < MINUTE_MILLIS) {
        mainActivity.getString(R.string.just_now)
    } else if (diff < 2 * MINUTE_MILLIS) {
        mainActivity.getString(R.string.a_minute_ago)
    } else if (diff < 50 * MINUTE_MILLIS) {
        (diff / MINUTE_MILLIS).toString() + " " + mainActivity.getString(R.string.a_minute_ago)
    } else if (diff < 90 * MINUTE_MILLIS) {
        // Gaps from 50 up to 89 minutes all map to the single-hour string, so 50 minutes reads as
        // one hour.
        mainActivity.getString(R.string.a_hour_ago)
    } else if (diff < 24 * HOUR_MILLIS) {
        (diff / HOUR_MILLIS).toString() + " "+mainActivity.getString(R.string.a_hour_ago)
    } else if (diff < 48 * HOUR_MILLIS) {
        // Gaps from 24 up to 47 hours use the yesterday string. From 48 hours on, the whole-day
        // count is used, for example 3 for 259,200,000 ms.
        mainActivity.getString(R.string.daily_verse_yesterday)
    } else {
        (diff / DAY_MILLIS).toString() + " "+mainActivity.getString(R.string.days_ago)
    }
}
