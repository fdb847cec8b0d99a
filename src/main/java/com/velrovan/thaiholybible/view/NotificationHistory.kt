/*
 * Lists the daily verse notifications already delivered over the last 30 days. The screen asks the
 * daily verse view model once for the rows in that window. notificationHistoryItems turns each day
 * row into up to three entries, one for each part of the day whose hour has passed, and the list
 * shows them in cards. A tap turns the entry's one-based number strings into the zero-based
 * strings that navigateToHomeScreen takes.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.dailyverseEntity
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.navigation.navigateToHomeScreen
import com.velrovan.thaiholybible.view.receivers.NotificationDetailValues
import com.velrovan.thaiholybible.view.receivers.PartOfDay
import com.velrovan.thaiholybible.view.receivers.convertToServerTime
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.dailyverse_viewmodel
import java.util.Calendar

/**
 * The daily verse notifications of the last 30 days, newest first: each part of a day whose time
 * (PartOfDay) has come. A tap opens the Bible at the verse.
 */
@Composable
fun NotificationHistory(mainActivity: MainActivity, navController: NavHostController) {
    // ViewModelProvider on the activity returns activity-scoped instances, the same ones other
    // screens of this activity get.
    val dailyverse = ViewModelProvider(mainActivity)[dailyverse_viewmodel::class.java]
    val bibleViewModel = ViewModelProvider(mainActivity)[BibleViewModel::class.java]
    val isDark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    // remember has no keys, so the list is built once when the screen enters composition. A part
    // of the day whose hour passes while the screen stays open appears only after the screen is
    // opened again. NotificationHistoryHandle is called here directly, so it has to return the
    // rows at once.
    val history = remember {
        val now = Calendar.getInstance()
        // Only the start of the window goes through convertToServerTime; the end stays the
        // device's current time.
        val from = (now.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -30); convertToServerTime() }
        notificationHistoryItems(mainActivity, dailyverse.NotificationHistoryHandle(from.timeInMillis, now.timeInMillis), now)
    }
    Column(modifier = Modifier.fillMaxSize().background(if (isDark) Color.Black else Color.White)) {
        // A null or empty stored theme falls back to "#3e54af"; dark mode always uses black.
        TopAppBar(backgroundColor = if (isDark) Color.Black else Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme).takeUnless { it.isNullOrEmpty() } ?: "#3e54af"))) {
            Box(modifier = Modifier.fillMaxSize()) {
                IconButton(onClick = { navController.navigateBack() }, modifier = Modifier.align(Alignment.CenterStart)) {
                    Icon(Icons.Default.KeyboardArrowLeft, contentDescription = "Back", tint = Color.White)
                }
                Text("Notification history", modifier = Modifier.align(Alignment.Center), color = Color.White, fontWeight = FontWeight.Bold)
            }
        }
        if (history.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(mainActivity.resources.getString(R.string.no_data), color = if (isDark) Color.White else Color.Black)
            }
        } else {
            LazyColumn {
                items(history) { item ->
                    Card(
                        modifier = Modifier.fillMaxWidth().padding(10.dp).clickable {
                            // Book, chapter and verse are stored as one-based strings. Each
                            // becomes zero-based, and text that isn't a number counts as 1 and so
                            // becomes 0. For example, "43", "3" and "16" open book index 42 at "2"
                            // and "15", with the name getBookname gives for 42.
                            navigateToHomeScreen(
                                navController, ((item.BookNumber.toIntOrNull() ?: 1) - 1).toString(),
                                ((item.ChapterNumber.toIntOrNull() ?: 1) - 1).toString(),
                                bibleViewModel.getBookname((item.BookNumber.toIntOrNull() ?: 1) - 1),
                                ((item.VerseNumber.toIntOrNull() ?: 1) - 1).toString()
                            )
                        },
                        backgroundColor = if (isDark) Color(0xFF363841) else Color.White, elevation = 4.dp
                    ) {
                        PartOfDay(item.Verse, item.BookNameDetails, isDark, item.PartOfDay)
                    }
                }
            }
        }
    }
}

// The parts of the given days that have been notified by now (their hour has come), newest first.
fun notificationHistoryItems(mainActivity: MainActivity, days: List<dailyverseEntity>, now: Calendar): List<NotificationDetailValues> =
    days.sortedByDescending { it.timestamp }.flatMap { day ->
        listOf(
            Triple(PartOfDay.EVENING, R.string.evening_verse, listOf(day.eveningVerse, day.eveningBookDetails, day.book_number_eve, day.chapter_number_eve, day.start_verse_number_eve)),
            Triple(PartOfDay.AFTERNOON, R.string.afternoon_verse, listOf(day.afterNoonVerse, day.afterNoonBookDetails, day.book_number_aft, day.chapter_number_aft, day.start_verse_number_aft)),
            Triple(PartOfDay.MORNING, R.string.morning_verse, listOf(day.morningverse, day.morningBookDetails, day.book_number_mrg, day.chapter_number_mrg, day.start_verse_number_mrg))
        ).filter { (part, _, values) ->
            val at = Calendar.getInstance().apply { timeInMillis = day.timestamp; set(Calendar.HOUR_OF_DAY, part.time); set(Calendar.MINUTE, 0) }
            // Days are sorted newest first and each day lists evening, afternoon, then morning, so
            // the whole list runs newest first. A part is kept only when its verse text is not
            // empty and its time is not after now; that time is the day's timestamp with the hour
            // set to part.time and the minute to 0. With part.time 18 and now at 14:30 on the same
            // day, that part is left out. values holds verse, book details, book, chapter and
            // verse number, in the order NotificationDetailValues takes them after the title.
            values[0].isNotEmpty() && !at.after(now)
        }.map { (_, name, values) ->
            NotificationDetailValues(mainActivity.resources.getString(name), values[0], values[1], values[2], values[3], values[4])
        }
    }
