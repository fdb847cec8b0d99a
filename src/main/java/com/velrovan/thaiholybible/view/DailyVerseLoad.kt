/*
 * Glue for the daily verse loader. Server days arrive through getDailyverseListByYear, which
 * splits replies into success, failure and completion callbacks. For each part of a day,
 * dailyverseByEntity builds or updates one pending dailyverseEntity held in a private top-level
 * variable. loadDailyVerseApiStore then inserts that entity if its timestamp is not stored yet and
 * clears the pending slot. It also either empties the listed days or closes the loader. The
 * accessors expose the shared dailyversedatas list and LoaderContent pair under distinct JVM
 * names, and the remaining members are small callbacks and navigation helpers for the daily verse
 * screens.
 */
package com.velrovan.thaiholybible.view

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.ApiEntity.dailyver_verse_by_year.Data
import com.velrovan.thaiholybible.Entity.ApiEntity.dailyver_verse_by_year.dailyverse_list
import com.velrovan.thaiholybible.Entity.roomEntity.dailyverseEntity
import com.velrovan.thaiholybible.Entity.roomEntity.verse
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.databases.bibleDatabase
import com.velrovan.thaiholybible.navigation.navigateToHomeScreen
import com.velrovan.thaiholybible.view.receivers.convertToServerTime
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.dailyverse_by_year_viewmodel
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.dailyverse_viewmodel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

// The getter forms that the daily verse files call for dailyversedatas and LoaderContent.
@JvmName("dailyversedatasList")
fun getDailyversedatas(): ArrayList<DailyVerseList> = dailyversedatas

/**
 * Reads and writes go straight to LoaderContent with nothing copied or checked. The JvmName gives
 * each accessor its own JVM method name.
 */
@JvmName("loaderContentOf")
fun getLoaderContent(): Pair<DailyverseState, Boolean> = LoaderContent

@JvmName("loaderContentTo")
fun setLoaderContent(value: Pair<DailyverseState, Boolean>) {
    LoaderContent = value
}

/**
 * This is the property form of the same accessor: reading or assigning loaderContent reads or
 * assigns LoaderContent itself.
 */
var loaderContent: Pair<DailyverseState, Boolean>
    @JvmName("loaderContentValue") get() = LoaderContent
    @JvmName("loaderContentValueTo") set(value) {
        LoaderContent = value
    }

/**
 * One day of the daily verse list: numbers 1-based, each part of the day as (verse text, book
 * details).
 */
data class DailyVerseList(
    val id: Int,
    val s_id: String,
    val date_at: String,
    val created_at: Long,
    val update_version: String,
    val mrg_verse_enable: Int,
    val aft_verse_enable: Int,
    val eve_verse_enable: Int,
    val book_number_mrg: Int,
    val book_number_aft: Int,
    val book_number_eve: Int,
    val chapter_number_mrg: Int,
    val chapter_number_aft: Int,
    val chapter_number_eve: Int,
    val start_verse_number_mrg: Int,
    val start_verse_number_aft: Int,
    val start_verse_number_eve: Int,
    val end_verse_number_mrg: Int,
    val end_verse_number_aft: Int,
    val end_verse_number_eve: Int,
    val moringVerseAndBookName: Pair<String, String>,
    val afterNoonVerseAndBookName: Pair<String, String>,
    val eveVerseAndBookName: Pair<String, String>
)

// The Bible version the daily verse texts are read from: the one shipped database.
val selectedVersion: Int = 0

/**
 * Logs at error level under the fixed tag DailyVerse.
 */
fun Loggerror(message: String) {
    Log.e("DailyVerse", message)
}

/**
 * The form the loader calls: onSuccess with the days of a "1" reply, onFailure when the server
 * cannot be reached, onComplete when it answers with no days or an error.
 */
fun getDailyverseListByYear(
    dailyverseByYearViewmodel: dailyverse_by_year_viewmodel,
    year: String,
    update_version: String,
    onSuccess: (List<Data>) -> Unit,
    onFailure: (Throwable) -> Unit,
    onComplete: (Exception) -> Unit
) = getDailyverseListByYear(dailyverseByYearViewmodel, year, update_version, { response: Response<dailyverse_list> ->
    val body = response.body()
    // A reply counts as success only if it has a body, its result is "1" and it holds at least one
    // day. Any other reply, including an empty list, goes to onComplete with a new Exception, so
    // the server's own message is not passed on.
    if (body != null && body.result == "1" && body.data.isNotEmpty()) onSuccess(body.data)
    else onComplete(Exception("No daily verse"))
}, onFailure, onComplete)

// The day the backend gave last, filled in part by part until loadDailyVerseApiStore keeps it.
private var pendingDailyverse: dailyverseEntity? = null

/**
 * Fills the verse text of one part of a day ("mrg_verse_enable", "aft_verse_enable",
 * "eve_verse_enable") from the verses of its book.
 */
fun dailyverseByEntity(data: Data, book: Pair<String, List<verse>>, part: String) {
    val (bookName, bookVerses) = book
    val day = Calendar.getInstance()
    // date_at is read as yyyy-MM-dd into a Calendar, and convertToServerTime then shifts it. The
    // resulting milliseconds identify the day from here on.
    day.time = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(data.date_at) ?: return
    convertToServerTime(day)
    // The pending day is reused only when its timestamp equals this date's converted milliseconds,
    // so the morning, afternoon and evening calls for one date accumulate into one entity. A
    // different date starts a new entity, built from data with the enable flags read as numbers.
    // For example, "1" becomes 1, and "" or any non-number becomes 0.
    val entity = pendingDailyverse?.takeIf { it.timestamp == day.timeInMillis } ?: dailyverseEntity(
        s_id = data.id, date_at = data.date_at, created_at = day.timeInMillis, update_version = data.update_version,
        mrg_verse_enable = data.mrg_verse_enable.toIntOrNull() ?: 0,
        aft_verse_enable = data.aft_verse_enable.toIntOrNull() ?: 0,
        eve_verse_enable = data.eve_verse_enable.toIntOrNull() ?: 0,
        book_number_mrg = data.book_number_mrg, book_number_aft = data.book_number_aft, book_number_eve = data.book_number_eve,
        chapter_number_mrg = data.chapter_number_mrg, chapter_number_aft = data.chapter_number_aft,
        chapter_number_eve = data.chapter_number_eve,
        start_verse_number_mrg = data.start_verse_number_mrg, start_verse_number_aft = data.start_verse_number_aft,
        start_verse_number_eve = data.start_verse_number_eve,
        end_verse_number_mrg = data.end_verse_number_mrg, end_verse_number_aft = data.end_verse_number_aft,
        end_verse_number_eve = data.end_verse_number_eve
    )
    // The server sends 1-based numbers as text. Each is made 0-based by subtracting 1, so a
    // non-numeric value becomes -1 (0 - 1). For example, chapter "3" gives index 2.
    fun text(chapter: String, start: String, end: String): Pair<String, String> {
        // Keeps only the verses whose chapter_num equals the 0-based chapter, out of the verses of
        // the book that was passed in.
        val chapterVerses = bookVerses.filter { it.chapter_num == (chapter.toIntOrNull() ?: 0) - 1 }
        // The verse text is taken from that chapter's verses with 0-based bounds. For example,
        // start "5" and end "7" become 4 and 6.
        val content = VerseErrorHandleIfEndVerseAvilable((start.toIntOrNull() ?: 0) - 1, (end.toIntOrNull() ?: 0) - 1, chapterVerses)
        // The pair is the verse text and the book details string that PartOfDay_Verse returns as
        // its second element.
        return content to PartOfDay_Verse(Pair(content, bookName), (chapter.toIntOrNull() ?: 0) - 1,
            (start.toIntOrNull() ?: 0) - 1, (end.toIntOrNull() ?: 0) - 1).second
    }
    // Any part name other than the morning or afternoon key is treated as evening. copy keeps the
    // other parts' text, so the three parts can arrive in any order.
    pendingDailyverse = when (part) {
        "mrg_verse_enable" -> text(data.chapter_number_mrg, data.start_verse_number_mrg, data.end_verse_number_mrg)
            .let { entity.copy(morningverse = it.first, morningBookDetails = it.second) }
        "aft_verse_enable" -> text(data.chapter_number_aft, data.start_verse_number_aft, data.end_verse_number_aft)
            .let { entity.copy(afterNoonVerse = it.first, afterNoonBookDetails = it.second) }
        else -> text(data.chapter_number_eve, data.start_verse_number_eve, data.end_verse_number_eve)
            .let { entity.copy(eveningVerse = it.first, eveningBookDetails = it.second) }
    }
}

/**
 * The step after the stored days were listed: keeps the day the backend gave (a day already kept
 * stays as it is), sets the notification time once, and ends the loading when no new day was
 * kept, even when no stored day is listed.
 */
suspend fun loadDailyVerseApiStore(mainActivity: MainActivity) {
    // A day is inserted only when no row with its timestamp exists, so a stored day is never
    // overwritten. stored is true only when an insert happened. It is false when nothing was
    // pending or when the day already existed.
    val stored = pendingDailyverse?.let { day ->
        val dao = bibleDatabase.getInstance(mainActivity).dailyverseEntity_Dao()
        (dao.getParticuarTimeStamp(day.timestamp) == null).also { new -> if (new) dao.insertDailyverseData(listOf(day)) }
    } ?: false
    // The pending slot is cleared whatever the outcome, so the next dailyverseByEntity call builds
    // a new entity.
    pendingDailyverse = null
    // loadDailyVerseApiTimeSetter returns a function that is run at once with a scope built on
    // this coroutine's own context, which includes its Job.
    loadDailyVerseApiTimeSetter(mainActivity)(CoroutineScope(coroutineContext))
    // a new day is listed by the next step, which lists the stored days again
    if (stored) dailyversedatas.clear()
    else LoaderContent = DailyverseState.CLOSE to false
}

// Opens the Bible at the verse of the daily verse card's read button.
fun todayViewLaunch(navController: NavHostController, verse: verse, bookname: String) {
    // Verse numbers are 1-based, while navigation takes 0-based indexes as strings. For example,
    // book 1, chapter 3, verse 16 becomes "0", "2", "15".
    navigateToHomeScreen(
        navController, (verse.book_num - 1).toString(), (verse.chapter_num - 1).toString(),
        bookname, (verse.verse_num - 1).toString()
    )
}

// A tap on an earlier day opens it in the alert: (index, its date label).
class VersDayClick(
    private val alertpopup: MutableState<Pair<Int?, String?>>,
    private val index: Int,
    private val label: String
) : () -> Unit {
    /**
     * The index and label are stored as one Pair, so a single state write gives the alert both
     * values together.
     */
    override fun invoke() {
        alertpopup.value = Pair(index, label)
    }
}

// The Bible screen reads the chosen book and chapter from the settings itself; nothing is
// prepared before it opens.
fun readChapterDataTask() {}

// The day of a daily verse card, in its small date box.
class VersCardContent(private val daydata: Long) : @Composable () -> Unit {
    /**
     * The object holds daydata, so it can be handed around as ordinary composable content.
     * Invoking it draws DailyVerseDateText for that day.
     */
    @Composable
    override fun invoke() = DailyVerseDateText(daydata)
}

// A coroutine body that runs the loader's next step (LoadDailyVerseApiErrorHandler launches it).
fun LoadDailyVerseApiLaunch(
    mainActivity: MainActivity, byYearViewModel: dailyverse_by_year_viewmodel, verseOfTheDayViewModel: dailyverse_viewmodel,
    bookViewModel: BibleViewModel, scope: CoroutineScope
): suspend CoroutineScope.() -> Unit = {
    LoadDailyVerseApi(mainActivity, byYearViewModel, verseOfTheDayViewModel, bookViewModel, scope)
}
