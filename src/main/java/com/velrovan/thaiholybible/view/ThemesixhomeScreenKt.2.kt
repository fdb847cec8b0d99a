/*
 * Finds the verse-of-the-day record dated today and shows a clickable row that shares that verse
 * as text. The record's one-based book, chapter and verse numbers become zero-based positions,
 * which are used to read the verse text and book name from the bible database. Clicking builds the
 * share message and sets the two flags opendailyversepopup and verseofthedaybottomsheet to false.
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
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.ViewModelProvider
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.databases.bibleDatabase
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.viewModel.verse_of_the_day_viewModel
import java.text.SimpleDateFormat
import java.util.Calendar

object ThemesixhomeScreenKt {

    // Finds today's verse of the day and draws a row that shares it as text when clicked.
    @JvmStatic
    @Composable
    fun shareAsText(mainActivity: MainActivity) {
        val currentDate = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("MM/dd/yyyy")
        val currentDateString = dateFormat.format(currentDate.timeInMillis)
        // Formatting and then parsing drops the time of day, so 3:45 PM on a date becomes midnight
        // of that date, and the comparison below matches days only.
        val currentDateFormatted = dateFormat.parse(currentDateString)

        val viewModel: verse_of_the_day_viewModel = ViewModelProvider(mainActivity).get(verse_of_the_day_viewModel::class.java)
        // Takes the first record that falls on today; if none does, matchingRecord is null and
        // every position below falls back to 0.
        val matchingRecord = viewModel.getdata().firstOrNull { record ->
            val recordDateString = dateFormat.format(record.timestamp)
            val recordDateFormatted = dateFormat.parse(recordDateString)
            recordDateFormatted == currentDateFormatted
        }

        // The verse number is a string, so "5" becomes position 4, while null or empty gives 0.
        val versePosition = if (matchingRecord?.verse.isNullOrEmpty()) 0 else matchingRecord?.verse?.toInt()?.minus(1) ?: 0
        // For example, chapter 3 becomes position 2; a missing record gives 0.
        val chapterPosition = matchingRecord?.chapter?.minus(1) ?: 0
        val bookPosition = matchingRecord?.book_Id?.minus(1) ?: 0

        val db = bibleDatabase.getInstance(mainActivity)
        val verseis = db.verseDao().getVerse(bookPosition, chapterPosition, versePosition)
        val verseTitle = db.bookDao().getBookName(bookPosition)

        Column(
            modifier = Modifier.fillMaxWidth()
                .clickable {
                    // When APPTYPE is 2 the chapter number is left out of the reference.
                    val readingTitle = if (utils.APPTYPE == 2) {
                        ""
                    } else {
                        (chapterPosition + 1).toString()
                    }
                    // Adding 1 back turns the positions into reference numbers, such as "Genesis 3
                    // : 5" below the verse text.
                    ShareText(mainActivity, "$verseis \n $verseTitle $readingTitle : ${(versePosition + 1)}", mainActivity)
                    opendailyversepopup.value = false
                    verseofthedaybottomsheet.value = false
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(text = mainActivity.resources.getString(R.string.label_share_as_text), modifier = Modifier.align(Alignment.Center),  fontSize = getNonScaledSp(19),
                    fontWeight = FontWeight.ExtraBold)
            }
        }
    }
}
