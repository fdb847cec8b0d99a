/*
 * Shows a centered "read full chapter" label that, when tapped, opens today's verse of the day in
 * the reader. It finds today's entry in the daily-verse view model by calendar date and subtracts
 * one from its book, chapter and verse numbers to get indices. On click it saves book and chapter
 * to shared preferences, resets the text-to-speech verse, closes the sheet and popup flags and
 * navigates to the home screen.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.databases.bibleDatabase
import com.velrovan.thaiholybible.navigation.navigateToHomeScreen
import com.velrovan.thaiholybible.view.home.counter
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.verse_of_the_day_viewModel
import java.text.SimpleDateFormat
import java.util.Calendar

@Composable
fun readchapterbutton(mainActivity: MainActivity, navController: NavHostController) {

    val libraryViewModel: BibleViewModel = ViewModelProvider(mainActivity)[BibleViewModel::class.java]
    bibleDatabase.getInstance(mainActivity)
    val simpleDateFormat = SimpleDateFormat("MM/dd/yyyy")
    var currentmillis = Calendar.getInstance().timeInMillis
    // Formatting and then parsing drops the time of day, so a 15:30 timestamp becomes midnight of
    // the same date and matches any entry from that day.
    var currentdate = simpleDateFormat.parse(simpleDateFormat.format(currentmillis))

    val dailyViewModel: verse_of_the_day_viewModel = ViewModelProvider(mainActivity)[verse_of_the_day_viewModel::class.java]
    var todaydailyverse = dailyViewModel.getdata()

    // Today's verse of the day, matched by calendar date only
    val dailyversedata = todaydailyverse.find {
        // Each entry's timestamp gets the same trimming before comparison; a null element in the
        // list throws here.
        simpleDateFormat.parse(
            simpleDateFormat.format(
                it!!.timestamp
            )
        ) == currentdate
    }
    // With no entry or an empty verse the index is 0; verse "5" becomes 4, and non-numeric text
    // throws.
    var versenumNew = if (dailyversedata?.verse.isNullOrEmpty())0 else dailyversedata!!.verse.toInt()-1
    // Chapter 3 becomes index 2; with no entry for today, book 0 and chapter 0 are used.
    var chapternumnumNew = if (dailyversedata==null)0 else dailyversedata.chapter-1
    var booknumNew = if (dailyversedata==null)0 else dailyversedata.book_Id-1

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // Resets the text-to-speech position to the first verse of the chapter being
                // opened.
                utils.sharedHelper.putInt(mainActivity, utils.tts_currentverse, 0)
                utils.sharedHelper.putBoolean(
                    mainActivity,
                    "THEMESIXHOMESCREENBOOKSHOWPOPUPONETIMESHOW",
                    true
                )
                // Storing the indices lets the reader reopen at this book and chapter.
                utils.sharedHelper.putInt(mainActivity, utils.booknum_key, booknumNew)
                utils.sharedHelper.putInt(mainActivity, utils.chapternum, chapternumnumNew)
                counter.value = false
                bookshowingSheet.value = false

                utils.libearyChapterNo = chapternumnumNew

                // All values go as strings, and the book name is looked up by the index.
                navigateToHomeScreen(
                    navController,
                    booknumNew.toString(),
                    chapternumnumNew.toString(),
                    libraryViewModel.getBookname(booknumNew).toString(),
                    versenumNew.toString(),
                )
                // The popup and bottom sheet are cleared only after navigation is requested.
                opendailyversepopup.value = false
                verseofthedaybottomsheet.value = false
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            Text(
                mainActivity.resources.getString(R.string.read_full_chapter),
                modifier = Modifier
                    .align(Alignment.Center),
                fontSize = getNonScaledSp(19),
                fontWeight = FontWeight.ExtraBold,
                fontFamily = FontFamily(Font(R.font.regular))
            )
        }
    }


}
