/*
 * Renders one day's devotional card from getDailyversedatas()[index]: a header row with the date
 * label and read, copy and share buttons, then the enabled morning, afternoon and evening verse
 * parts. While the composable body runs, it appends each part it shows to ShareVerseandBookname,
 * and the copy and share click handlers read that text later. When the date label is the "today"
 * string, the afternoon and evening parts are held back until the device clock reaches 12:00 and
 * 18:00. The read button writes the chosen book and chapter to utils and shared preferences, then
 * starts navigation in the given coroutine scope.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.verse
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.home.adchanger
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Daily verse card: date header with read, copy and share actions, followed by the
// morning, afternoon and evening verse parts of the day.
@Composable
fun todayView(
    theme: Color, dateFormat: String, index: Int, mainActivity: MainActivity,
    toast: MutableState<Boolean>,
    LoadIssueHandler: MutableState<Boolean>,
    scope: CoroutineScope,
    navController: NavHostController,
    isDark: Boolean,
    AlertPopup: MutableState<Pair<Int?, String?>>? = null,
    modifier: Modifier = Modifier
) {

    // Rebuilt from empty on every recomposition and extended by compainThreeDayPart below. The
    // click lambdas capture the variable itself, not its value at that moment, so copy and share
    // see the full text built by the end of the body.
    var ShareVerseandBookname = ""

    // This is always the morning entry's second element, even when the read button later picks the
    // afternoon or evening verse. It is passed unchanged to todayViewLaunch.
    var bookname = getDailyversedatas()[index].moringVerseAndBookName.second
    val isdark = isDark

    // Outer card surface, black in dark mode and white otherwise. The rounded clip comes before
    // the background so the fill follows the 9dp corners.
    Column(modifier = Modifier
        .padding(10.dp)
        .clip(RoundedCornerShape(9.dp))
        .wrapContentSize()
        .background(if (isdark) Color.Black else Color.White)
        .shadow(0.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        // The caller's modifier is applied only when AlertPopup is supplied; otherwise it is
        // ignored. The light background is the theme colour at 10% alpha composited over white,
        // which gives an opaque tint.
        Column(modifier = Modifier
            .fillMaxWidth()
            .then(if (AlertPopup == null) Modifier else modifier)
            .clip(RoundedCornerShape(9.dp))
            .background(if (isdark) Color(0xFF363841) else theme.copy(0.1f).compositeOver(Color.White)), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Spacer(modifier = Modifier.padding(5.dp))
            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)) {

                Text(text = dateFormat,
                    modifier = Modifier.align(Alignment.CenterStart), style = TextStyle(fontSize = utils.textcontent.getNonScaledSp(),
                        fontWeight = FontWeight.Bold, fontFamily = FontFamily(Font(R.font.regular)), color = if (isdark) Color.White else theme))

                Row(modifier = Modifier.align(Alignment.CenterEnd),verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {

                    // Read action: pick a verse, store its zero-based book and chapter, dismiss
                    // any open alert popup, raise LoadIssueHandler, then launch todayViewLaunch.
                    // The flag is set before the coroutine starts, so it is already true while
                    // navigation runs.
                    IconButton(
                        onClick = {


                var verse = verse(0, 0, 0, 0, "")
                if(!getDailyversedatas()[index].moringVerseAndBookName.first.isNullOrEmpty()){
                    // Uses the first part whose verse text is non-empty, checked in the order
                    // morning, afternoon, evening. If all three are empty, the zero verse stays,
                    // so -1 is stored for both book and chapter (0 - 1). For example, book 43
                    // chapter 3 is stored as 42 and 2.
                    verse = verse(0, getDailyversedatas()[index].book_number_mrg, getDailyversedatas()[index].chapter_number_mrg, getDailyversedatas()[index].start_verse_number_mrg, "")
                }else if(!getDailyversedatas()[index].afterNoonVerseAndBookName.first.isNullOrEmpty()){
                    verse = verse(0, getDailyversedatas()[index].book_number_aft, getDailyversedatas()[index].chapter_number_aft, getDailyversedatas()[index].start_verse_number_aft, "")
                }else if(!getDailyversedatas()[index].eveVerseAndBookName.first.isNullOrEmpty()){
                    verse = verse(0, getDailyversedatas()[index].book_number_eve, getDailyversedatas()[index].chapter_number_eve, getDailyversedatas()[index].start_verse_number_eve, "")
                }

                utils.libearyChapterNo = verse.chapter_num - 1
                utils.sharedHelper.putInt(mainActivity, utils.booknum_key, verse.book_num - 1)
                utils.sharedHelper.putInt(mainActivity, utils.chapternum, verse.chapter_num - 1)
                utils.sharedHelper.putBoolean(mainActivity,"onetimeshowhomescreen",true)
                if (AlertPopup != null && AlertPopup.value.first != null && AlertPopup.value.second != null) AlertPopup.value = Pair(
                    first = null, second = null)

                LoadIssueHandler.value = true
                scope.launch { todayViewLaunch(navController,verse,bookname) }
            },
                    ) {
                        Icon(painter = painterResource(id = R.drawable.readchaper_newlogo), contentDescription = null,modifier = Modifier.size(22.dp),
                            tint = if (isdark) Color(0xFFA2A2A7) else theme)
                    }

                    // Copy action: dismiss the popup only if both its fields are set, copy the
                    // accumulated share text, set the alert message to the "copied" string, and
                    // raise the toast flag. It also clears the popup banner ad and resets
                    // adchanger.
                    IconButton(onClick = {
                        if (AlertPopup != null && AlertPopup.value.first != null && AlertPopup.value.second != null) AlertPopup.value = Pair(
                            first = null, second = null)
                        utils.CopyText(mainActivity,ShareVerseandBookname)

                        utils.ALERTCONTENT = mainActivity.resources.getString(R.string.label_copied_successfully)

                        toast.value = true
                        adView_BannerAds_popup = null
                        adchanger.value = false

                    }) {
                        androidx.compose.material.Icon(painter = painterResource(id = R.drawable.copy), contentDescription = null,modifier = Modifier.size(22.dp),
                            tint = if (isdark) Color(0xFFA2A2A7) else theme)
                    }


                    // Share action: hand the accumulated text to the shared contenttest holder and
                    // set customShare's target state to true. It also drops the collapsible banner
                    // ad reference.
                    IconButton(onClick = {
                        if (AlertPopup != null && AlertPopup.value.first != null && AlertPopup.value.second != null) AlertPopup.value = Pair(
                            first = null, second = null)
                        contenttest = ShareVerseandBookname
                        customShare.targetState = true
                        adView_CollapsibleBannerAds_CustomShare = null
                    }) {
                        Icon(painter = painterResource(id = R.drawable.share), contentDescription = null,modifier = Modifier.size(22.dp),
                            tint = if (isdark) Color(0xFFA2A2A7) else theme)
                    }


                }

            }
            Spacer(modifier = Modifier.padding(2.dp))
            // The divider colour is the theme at 30% alpha over white, a stronger tint than the
            // header's 10%.
            Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
                    color = theme.copy(0.3f).compositeOver(Color.White),
                )
            Card(modifier = Modifier
                .fillMaxWidth()
                .height(230.dp)
                .padding(10.dp), shape = RoundedCornerShape(8.dp)) {
            }
            // Read once per composition and used for both the afternoon and evening checks, so the
            // display only changes when the card recomposes.
            val instance = Calendar.getInstance()
            // Verse positions are passed to PartOfDay_Verse minus one, so 1-based stored numbers
            // become zero-based; chapter 5, verses 1 to 3 become 4, 0 and 2.
            if (getDailyversedatas()[index].mrg_verse_enable == 1) {
                val verseobj = PartOfDay_Verse(getDailyversedatas()[index].moringVerseAndBookName,getDailyversedatas()[index].chapter_number_mrg-1,
                    getDailyversedatas()[index].start_verse_number_mrg-1,
                    getDailyversedatas()[index].end_verse_number_mrg-1,
                )
                // Both branches below are the same, so the morning part appears for any date
                // whenever its first and second values are non-empty.
                if (dateFormat == mainActivity.resources.getString(R.string.daily_verse_today_Captial)) {

                    if (!verseobj.first.isNullOrEmpty() && !verseobj.second.isNullOrEmpty()) {
                        ShareVerseandBookname = ShareVerseandBookname.compainThreeDayPart(
                            mainActivity.resources.getString(
                                R.string.morning_verse
                            ), verseobj.first, verseobj.second
                        )
                        PartOfDay(
                            verseobj.first,
                            verseobj.second,
                            isdark,
                            mainActivity.resources.getString(R.string.morning_verse)
                        )

                    }
                } else {

                    if (!verseobj.first.isNullOrEmpty() && !verseobj.second.isNullOrEmpty()) {
                        ShareVerseandBookname = ShareVerseandBookname.compainThreeDayPart(
                            mainActivity.resources.getString(
                                R.string.morning_verse
                            ), verseobj.first, verseobj.second
                        )
                        PartOfDay(
                            verseobj.first,
                            verseobj.second,
                            isdark,
                            mainActivity.resources.getString(R.string.morning_verse)
                        )

                    }
                }
            }
            // Afternoon part, shown only when aft_verse_enable is exactly 1; any other value hides
            // it.
            if (getDailyversedatas()[index].aft_verse_enable == 1) {
                val verseobj = PartOfDay_Verse(
                    getDailyversedatas()[index].afterNoonVerseAndBookName,
                    getDailyversedatas()[index].chapter_number_aft-1,
                    getDailyversedatas()[index].start_verse_number_aft-1,
                    getDailyversedatas()[index].end_verse_number_aft-1,

                    )
                if (dateFormat == mainActivity.resources.getString(R.string.daily_verse_today_Captial)) {
                    // Uses the 24-hour field, so for today the afternoon part appears from 12:00.
                    // At 11:59 it and its share text are skipped; at 14:00 the morning and
                    // afternoon parts show and the evening part does not.
                    if (12 <= instance.get(Calendar.HOUR_OF_DAY)) {
                        // In this branch the text is appended whenever the hour check passes,
                        // before the emptiness check. PartOfDay is drawn only if both values are
                        // non-empty.
                        ShareVerseandBookname = ShareVerseandBookname.compainThreeDayPart(
                            mainActivity.resources.getString(
                                R.string.afternoon_verse
                            ), verseobj.first, verseobj.second
                        )
                        if (!verseobj.first.isNullOrEmpty() && !verseobj.second.isNullOrEmpty()) PartOfDay(
                            verseobj.first,
                            verseobj.second,
                            isdark,
                            mainActivity.resources.getString(R.string.afternoon_verse)
                        )


                    }
                } else {

                    // For any other date label there is no clock check, and the part is appended
                    // and drawn only when both values are non-empty.
                    if (!verseobj.first.isNullOrEmpty() && !verseobj.second.isNullOrEmpty()) {
                        ShareVerseandBookname = ShareVerseandBookname.compainThreeDayPart(
                            mainActivity.resources.getString(
                                R.string.afternoon_verse
                            ), verseobj.first, verseobj.second
                        )

                        PartOfDay(
                            verseobj.first,
                            verseobj.second,
                            isdark,
                            mainActivity.resources.getString(R.string.afternoon_verse)
                        )
                    }
                }
            }

            // Evening part, shown only when eve_verse_enable is exactly 1. Its text is appended
            // after the morning and afternoon text, so the shared text follows the order of the
            // day.
            if (getDailyversedatas()[index].eve_verse_enable == 1) {
                val verseobj = PartOfDay_Verse(
                    getDailyversedatas()[index].eveVerseAndBookName,
                    getDailyversedatas()[index].chapter_number_eve-1,
                    getDailyversedatas()[index].start_verse_number_eve - 1,
                    getDailyversedatas()[index].end_verse_number_eve - 1,

                    )

                if (dateFormat == mainActivity.resources.getString(R.string.daily_verse_today_Captial)) {
                    // For today the evening part needs hour 18 or later. At 19:00 all three
                    // enabled parts show; at 17:59 the evening part is left out of both the card
                    // and the shared text.
                    if (18 <= instance.get(Calendar.HOUR_OF_DAY)) {
                        ShareVerseandBookname = ShareVerseandBookname.compainThreeDayPart(
                            mainActivity.resources.getString(
                                R.string.evening_verse
                            ), verseobj.first, verseobj.second
                        )
                        if (!verseobj.first.isNullOrEmpty() && !verseobj.second.isNullOrEmpty()) PartOfDay(
                            verseobj.first,
                            verseobj.second,
                            isdark,
                            mainActivity.resources.getString(R.string.evening_verse)
                        )

                    }
                } else {

                    // For past or future days the evening part needs only non-empty first and
                    // second values. Both values come from the evening pair built by
                    // PartOfDay_Verse above.
                    if (!verseobj.first.isNullOrEmpty() && !verseobj.second.isNullOrEmpty()) {
                        ShareVerseandBookname = ShareVerseandBookname.compainThreeDayPart(
                            mainActivity.resources.getString(
                                R.string.evening_verse
                            ), verseobj.first, verseobj.second
                        )

                        PartOfDay(
                            verseobj.first,
                            verseobj.second,
                            isdark,
                            mainActivity.resources.getString(R.string.evening_verse)
                        )
                    }
                }
            }
        }
    }


    }
