/*
 * Draws the reading-plan header on the home screen: a back arrow, a centred "Day N (x of y)" label
 * and a forward button that turns into a check mark on the day's last reading. Both buttons move a
 * shared position kept in dayTaskIncreament, which is 1-based within the current day, and
 * indexvalue, which is an index into versereader. Moving forward updates the read colour, the
 * current day, the book and chapter state, and then scrolls the list to the first verse. Finishing
 * a day or the last entry marks each of the day's readings as read and may complete the plan.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.planday_activity
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.AutoIntertialLoadEnbale_DurationCheck
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.readingplans.planId
import com.velrovan.thaiholybible.view.readingplans.currentday
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplanactivity_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * versereader is indexed by indexvalue across entries, while getdataByDaybase holds only the
 * current day's readings, and its size is the "y" in "x of y".
 */
@Composable
internal fun HomeTopBarContent(
    mainActivity: MainActivity,
    versereader: List<planday_activity>,
    getdataByDaybase: List<planday_activity>,
    readingplanActivityViewModel: readingplanactivity_viewmodel,
    markasreadcolor: MutableState<Color>,
    readingplansDaysdetailsAndStatusViewModel: readingplans_daysdetails_and_status_viewmodel,
    verModel: verse_viewModel,
    scope: CoroutineScope,
    pagerStateforlazycolumn: LazyListState,
    loadinDialogAds: MutableState<Boolean>,
    navController: NavHostController
) {

    Box(
        modifier = Modifier.fillMaxWidth()
    ) {

        // The back button is hidden on the first reading of the day, because dayTaskIncreament
        // counts from 1.
        if (dayTaskIncreament.value != 1) {
            IconButton(
                modifier = Modifier
                    .align(Alignment.CenterStart),
                onClick = {
                    PreviousDayClick(readingplanActivityViewModel,
                        versereader,
                        markasreadcolor,
                        readingplansDaysdetailsAndStatusViewModel,
                        verModel,
                        scope,
                        mainActivity,
                        pagerStateforlazycolumn,
                        loadinDialogAds)()

                }
            ) {
                Icon(
                    imageVector = Icons.Default.KeyboardArrowLeft,
                    contentDescription = null,
                    tint = Color.White,
                )
            }
        }
        // An empty versereader shows day "1" instead of indexing into the list. For example, day 5
        // at position 2 of a 3-reading day renders as "Day 5 (2 of 3) ", including the trailing
        // space.
        Text(
            modifier = Modifier
                .align(Alignment.Center),
            text = "${mainActivity.getString(R.string.day)} ${
                if (versereader.isEmpty()) {
                    "1"
                } else {
                    versereader[indexvalue.value].day.toString()
                }
            } (${dayTaskIncreament.value} of ${getdataByDaybase.size}) ",
            color = Color.White,
            fontSize = com.velrovan.thaiholybible.getNonScaledSp(18),
            fontWeight = FontWeight.ExtraBold,
            fontFamily = FontFamily(Font(R.font.regular)),
        )

        //forward button
        IconButton(
            modifier = Modifier
                .align(Alignment.CenterEnd),
            onClick = {

                if (indexvalue.value < versereader.size - 1) {
                    // This branch runs only while indexvalue has at least one entry after it. If
                    // the day position already equals the day's reading count, the press finishes
                    // the day instead of stepping.
                    if (dayTaskIncreament.value == getdataByDaybase.size) {

                        // Each reading of the current day is marked read, so finishing a day
                        // records all its readings, not only the one on screen.
                        for (i in 0..<getdataByDaybase.size) {
                            readingplansDaysdetailsAndStatusViewModel.updateReadActivity(  //updateReadActivity - initially updating last dayreading activity
                                planId,
                                getdataByDaybase[i].day,
                                getdataByDaybase[i].booknum,
                                getdataByDaybase[i].chapternum,
                                getdataByDaybase[i].versenum
                            )
                        }

                        // The user leaves for the plan description screen after finishing the day,
                        // and the counters are not advanced.
                        navController.navigate(Screen.readingplansdesc.route)

                    } else {


                        // Both counters move together so the 1-based day position and the list
                        // index stay in step. For example, position 1 with index 4 becomes
                        // position 2 with index 5.
                        dayTaskIncreament.value = dayTaskIncreament.value + 1

                        indexvalue.value = indexvalue.value + 1

                        // The mark-as-read colour is recomputed for the entry just moved to. It
                        // turns green if that verse range is already recorded as read for this
                        // plan, otherwise white.
                        markasreadcolor.value =
                            if (readingplansDaysdetailsAndStatusViewModel.checkIftheVerseisRead(
                                    planId,
                                    versereader[indexvalue.value].day,
                                    versereader[indexvalue.value].booknum,
                                    versereader[indexvalue.value].chapternum,
                                    versereader[indexvalue.value].versenum,
                                )
                            ) {
                                Color.Green
                            } else {
                                Color.White
                            }

                        markasreadcolor.value =
                            if (readingplansDaysdetailsAndStatusViewModel.checkIftheVerseisRead(
                                    planId,
                                    versereader[indexvalue.value].day,
                                    versereader[indexvalue.value].booknum,
                                    versereader[indexvalue.value].chapternum,
                                    versereader[indexvalue.value].versenum,
                                )
                            ) {
                                Color.Green
                            } else {
                                Color.White
                            }



                        // currentday follows the new entry so that other screens using it see the
                        // day now being shown.
                        currentday = versereader[indexvalue.value].day

                        // These are the verse numbers of the new entry's chapter. They are copied
                        // into an ArrayList below for the scroll helper.
                        val verses = verModel.getparticularChaperversecount(
                            versereader[indexvalue.value].booknum.toInt(),
                            versereader[indexvalue.value].chapternum.toInt()
                        ).map { it.verse_num }
                        // The book and chapter state are switched to the new entry so the
                        // displayed chapter follows the plan.
                        utils.booknum.value = versereader[indexvalue.value].booknum.toInt()
                        chapernum.value = versereader[indexvalue.value].chapternum.toInt()
                        // A range such as "3-7" splits into ["3", "7"], and a single verse "3"
                        // gives ["3"]. The scroll helper receives either form.
                        val verseString = versereader[indexvalue.value].versenum.split("-")



                        // Scrolling a LazyListState suspends, so it runs in the supplied coroutine
                        // scope instead of inside the click handler.
                        scope.launch {
                            ScrollToStartVerse(
                                pagerStateforlazycolumn,
                                versereader,
                                ArrayList(verses),
                                verseString
                            )()
                        }
                    }

                } else {

                    // This branch runs at the last entry of versereader. An empty list also lands
                    // here, because 0 < -1 is false. The day's readings are marked read before the
                    // completion check below.
                    for (i in 0..<getdataByDaybase.size) {
                        readingplansDaysdetailsAndStatusViewModel.updateReadActivity(
                            planId,
                            getdataByDaybase[i].day,
                            getdataByDaybase[i].booknum,
                            getdataByDaybase[i].chapternum,
                            getdataByDaybase[i].versenum
                        )
                    }

                    //this is for after a alldaytask completed means (allplanscompleted alert box - oly after complete the last day)

                    if (readingplansDaysdetailsAndStatusViewModel.checkiftheAllplansAreCompleted(
                            planId
                        ).size == (readingplanActivityViewModel.getplandayactivity_details(planId).size)
                    ) {
                        if (readingplansDaysdetailsAndStatusViewModel.checkiftheAllplansAreCompleted(
                                planId
                            ).size == (readingplanActivityViewModel.getplandayactivity_details(
                                planId
                            ).size)
                        ) {
                            // The plan is stamped complete with the current time in milliseconds.
                            // This happens once the number of completed records equals the plan's
                            // number of day activities.
                            readingplansDaysdetailsAndStatusViewModel.updatetoCompleteReading(
                                planId, Calendar.getInstance().timeInMillis
                            )
                        }

                        // These flags raise the all-plans-completed alert on the home screen and
                        // set adchanger to false. The user stays here instead of navigating away.
                        plancompleted_all_home.value = true
                        adchanger.value = false

                    } else {

                        if (readingplansDaysdetailsAndStatusViewModel.checkiftheAllplansAreCompleted(
                                planId
                            ).size == (readingplanActivityViewModel.getplandayactivity_details(
                                planId
                            ).size)
                        ) {
                            readingplansDaysdetailsAndStatusViewModel.updatetoCompleteReading(
                                planId, Calendar.getInstance().timeInMillis
                            )
                        }

                        // If the plan is not yet fully read, the user returns to the plan
                        // description screen, as when finishing an ordinary day.
                        navController.navigate(Screen.readingplansdesc.route)
                    }
                }

                try {
                    // The interstitial-ad duration check runs after every forward press, but only
                    // when a connection is reported. Any exception is printed so the click itself
                    // still completes.
                    if (checkForInternet(mainActivity)) {
                        //***********INTERSTITIAL ADS******************
                        AutoIntertialLoadEnbale_DurationCheck(
                            mainActivity,
                            ChapterAdShownAtStart,
                            AutoInterstitialDisableAtStart(mainActivity, loadinDialogAds, scope)
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }) {
            Icon(
                imageVector = if (dayTaskIncreament.value == getdataByDaybase.size) {
                    Icons.Default.Check
                } else {
                    Icons.Default.KeyboardArrowRight
                },
                contentDescription = null,
                tint = Color.White,
            )
        }
    }
}
