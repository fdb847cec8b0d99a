/*
 * Renders one day's entry from getDailyversedatas(), chosen by index, which every step below
 * re-reads instead of caching. Up to three part-of-day sections are shown, each formatted by
 * PartOfDay_Verse and drawn by PartOfDay. A row of three equal-width buttons follows. Copy and
 * share build a citation string from the morning fields only and hand it on through shared state:
 * the clipboard plus toast, or contenttest plus customShare. Read passes the index and the morning
 * book name to readChapter.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.home.adchanger
import kotlinx.coroutines.CoroutineScope

// Lays out the enabled morning, afternoon and evening verses of one day,
// followed by the copy, read and share buttons.
@Composable
fun dailyversecontent(
    index: Int,
    mainActivity: MainActivity,
    toast: MutableState<Boolean>,
    LoadIssueHandler: MutableState<Boolean>,
    navController: NavHostController,
    scope: CoroutineScope,
    isDark: Boolean,
) {

    // The first element of the morning pair becomes the body text placed after the citation in
    // both copied and shared strings.
    val versetextWords = getDailyversedatas()[index].moringVerseAndBookName.first

    // The second element of the morning pair is the book name that starts the citation and is also
    // what the read button passes to readChapter.
    var booknamecap = getDailyversedatas()[index].moringVerseAndBookName.second

    Column(
        Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {




        // A section appears only when its flag is exactly 1, so 0 or any other value hides it
        // without leaving an empty heading.
        if (getDailyversedatas()[index].mrg_verse_enable == 1) {


            // Stored chapter and verse numbers are shifted down by one before formatting, so
            // chapter 3, verses 16 to 17 reach PartOfDay_Verse as 2, 15 and 16.
            val partOfDayDetails = PartOfDay_Verse(
                getDailyversedatas()[index].moringVerseAndBookName,
                getDailyversedatas()[index].chapter_number_mrg - 1,
                getDailyversedatas()[index].start_verse_number_mrg - 1,
                getDailyversedatas()[index].end_verse_number_mrg - 1
            )

            // The returned pair is split into PartOfDay's first two arguments, followed by the
            // theme flag and the localized section heading.
            PartOfDay(partOfDayDetails.first,partOfDayDetails.second,isDark,mainActivity.resources.getString(R.string.morning_verse))
        }

        // Mirrors the morning block, using the afternoon pair and numbers, and the same rule that
        // the flag must be exactly 1.
        if (getDailyversedatas()[index].aft_verse_enable == 1) {


            val partOfDayDetails = PartOfDay_Verse(
                getDailyversedatas()[index].afterNoonVerseAndBookName,
                getDailyversedatas()[index].chapter_number_aft - 1,
                getDailyversedatas()[index].start_verse_number_aft - 1,
                getDailyversedatas()[index].end_verse_number_aft - 1
            )

            PartOfDay(partOfDayDetails.first,partOfDayDetails.second,isDark,mainActivity.resources.getString(R.string.afternoon_verse))
        }
        // The evening block follows the same pattern, so the sections always appear in the order
        // morning, afternoon, evening.
        if (getDailyversedatas()[index].eve_verse_enable == 1) {

            val partOfDayDetails = PartOfDay_Verse(
                getDailyversedatas()[index].eveVerseAndBookName,
                getDailyversedatas()[index].chapter_number_eve - 1,
                getDailyversedatas()[index].start_verse_number_eve - 1,
                getDailyversedatas()[index].end_verse_number_eve - 1
            )


            PartOfDay(partOfDayDetails.first,partOfDayDetails.second,isDark,mainActivity.resources.getString(R.string.evening_verse))
        }


        // Each button takes weight 1f, so the three share the row width equally whatever their
        // label lengths.
        Row(
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {


            // Copy sets ALERTCONTENT before raising toast, which supplies the message for the
            // alert that reacts to that flag, and then clears the popup banner ad and adchanger.
            Button(
                modifier = Modifier
                    .weight(1f)
                    .padding(10.dp),

                colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                onClick = {

                    val  chapternum:Any= if (utils.APPTYPE == 1) {
                        // Copy keeps the chapter only when APPTYPE is 1; otherwise the chapter is
                        // empty, as in "John  : 16-17". With chapter 3 the text reads "John 3 :
                        // 16-17", then a blank line, then the verse text.
                        getDailyversedatas()[index].chapter_number_mrg
                    } else {
                        ""
                    }
                    val  versepartnum= getDailyversedatas()[index].start_verse_number_mrg
                    val  versepartnumend= getDailyversedatas()[index].end_verse_number_mrg

                    val textforshare = booknamecap + " " + chapternum + " : " + versepartnum + "-" + versepartnumend + "\n\n" + versetextWords

                    utils.CopyText(mainActivity, textforshare)
                    utils.ALERTCONTENT = mainActivity.resources.getString(R.string.label_copied_successfully)
                    toast.value = true
                    adView_BannerAds_popup = null
                    adchanger.value = false


                }
            ) {


                // Phones get a fixed size of 15, while tablets use utils.fontsizefortoppar. The
                // same rule repeats for all three labels.
                Text(
                    mainActivity.resources.getString(R.string.daily_verse_copy),
                    color = Color.Black,
                    fontSize = if (!utils.isTabDevice(mainActivity)) {
                        getNonScaledSp(15)
                    } else {
                        getNonScaledSp(utils.fontsizefortoppar)
                    },
                    fontFamily = FontFamily(Font(R.font.regular)),
                )

            }
            // Read does no formatting here, and LoadIssueHandler, scope and navController are
            // passed on so that readChapter can flag load problems and navigate.
            Button(
                modifier = Modifier
                    .weight(1f)
                    .padding(10.dp),

                colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                onClick = {

                    readChapter(mainActivity, index, LoadIssueHandler = LoadIssueHandler, scope = scope, navController = navController, bookname = booknamecap)

                }
            ) {


                // This label uses the same phone and tablet size rule as the copy label.
                Text(
                    mainActivity.resources.getString(R.string.daily_verse_read),
                    color = Color.Black,
                    fontSize = if (!utils.isTabDevice(mainActivity)) {
                        getNonScaledSp(15)
                    } else {
                        getNonScaledSp(utils.fontsizefortoppar)
                    },
                    fontFamily = FontFamily(Font(R.font.regular)),
                )

            }



            // Share stores its text in contenttest and sets customShare.targetState to true. It
            // also clears the collapsible banner tied to that share view.
            Button(
                modifier = Modifier
                    .weight(1f)
                    .padding(10.dp),

                colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                onClick = {

                    val  chapternum= if (utils.APPTYPE == 2) {
                        ""
                    } else {
                        // This test is the reverse of copy's: share drops the chapter only when
                        // APPTYPE is 2, so an APPTYPE of 0 keeps it here but drops it when
                        // copying.
                        getDailyversedatas()[index].chapter_number_mrg
                    }
                    val  versepartnum=getDailyversedatas()[index].start_verse_number_mrg
                    val  versepartnumend=getDailyversedatas()[index].end_verse_number_mrg


                    contenttest = booknamecap + " " + chapternum + " : " + versepartnum + "-" + versepartnumend + "\n\n" + versetextWords

                    customShare.targetState=true
                    adView_CollapsibleBannerAds_CustomShare = null

                }
            ) {


                // The share label follows the same sizing rule as the other two buttons.
                Text(
                    mainActivity.resources.getString(R.string.daily_verse_share),
                    color = Color.Black,
                    fontSize = if (!utils.isTabDevice(mainActivity)) {
                        // On phones the label stays at 15, matching the copy and read labels.
                        getNonScaledSp(15)
                    } else {
                        // On tablets it uses the shared utils.fontsizefortoppar value, so changing
                        // that value resizes all three labels together.
                        getNonScaledSp(utils.fontsizefortoppar)
                    },
                    fontFamily = FontFamily(Font(R.font.regular)),
                )

            }



        }




    }
}
