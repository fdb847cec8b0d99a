/*
 * Handles a daily-verse-by-year response and turns each returned record into a dailyverseEntity
 * row with its morning, afternoon and evening verses filled in. For each record, book, chapter and
 * verse numbers become zero-based indices. The book name comes from BibleViewModel, and the verse
 * text comes from the matching chapter in versevalues, narrowed by
 * VerseErrorHandleIfEndVerseAvilable. Rows are stored only when the body is present and its result
 * is "1". After that, every response ends as DailyVerseErrorHandler does: the loader state is set
 * and LoadDailyVerseApi is launched again.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.Entity.ApiEntity.dailyver_verse_by_year.dailyverse_list
import com.velrovan.thaiholybible.Entity.roomEntity.dailyverseEntity
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.home.versevalues
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.dailyverse_by_year_viewmodel
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.dailyverse_viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import retrofit2.Response

class DailyVerseResponseHandler(
    private val verseofthedy: dailyverse_viewmodel,
    private val scope: CoroutineScope,
    private val bookViewModel: BibleViewModel,
    private val activity: MainActivity,
    private val dailyverseByYearViewmodel: dailyverse_by_year_viewmodel
) : (Response<dailyverse_list>) -> Unit {

    /**
     * In Retrofit, body() is null for non-2xx responses, so an HTTP error skips straight to the
     * state change and reload at the end.
     */
    override fun invoke(responce: Response<dailyverse_list>) {
        val data = responce.body()
        // result is compared as a string, so any value other than "1" leaves stored data
        // untouched.
        if (data != null && data.result == "1") {
            // clearAll is called before the new rows are built, and the insert at the end follows
            // it.
            verseofthedy.clearAll()
            // dailyverseData is shared state that is assigned the response list; it is nullable,
            // which is why the map below uses ?.
            dailyverseData = data.data
            // A single copy of versevalues is taken and filtered for every record.
            val arrayversevalues = versevalues.toMutableList()

            // Builds one entity per record. The enable flags and created_at use toInt and toLong,
            // which throw on non-numeric strings, unlike the toIntOrNull conversions used for the
            // indices.
            val dailyverseEntity = dailyverseData?.map {
                // Converts to a zero-based index: "3" becomes 2, while an empty or non-numeric
                // value falls back to 0 and becomes -1.
                val book1 = (it.book_number_mrg.toIntOrNull() ?: 0) - 1
                val book2aft = (it.book_number_aft.toIntOrNull() ?: 0) - 1
                val book3eve = (it.book_number_eve.toIntOrNull() ?: 0) - 1

                // Chapters get the same conversion; a -1 chapter matches no element in the filters
                // below, which leaves an empty list.
                val chapter12mrg = (it.chapter_number_mrg.toIntOrNull() ?: 0) - 1
                val chapter13aftt = (it.chapter_number_aft.toIntOrNull() ?: 0) - 1
                val chapter14eve = (it.chapter_number_eve.toIntOrNull() ?: 0) - 1

                // Verse numbers are zero-based too: a start of "5" and an end of "7" become 4 and
                // 6.
                val startverse11mrg = (it.start_verse_number_mrg.toIntOrNull() ?: 0) - 1
                val endverse12mrg = (it.end_verse_number_mrg.toIntOrNull() ?: 0) - 1
                val startverse13aft = (it.start_verse_number_aft.toIntOrNull() ?: 0) - 1
                val endverse14aft = (it.end_verse_number_aft.toIntOrNull() ?: 0) - 1
                val startverse15eve = (it.start_verse_number_eve.toIntOrNull() ?: 0) - 1
                val endverse16eve = (it.end_verse_number_eve.toIntOrNull() ?: 0) - 1

                // Book names are looked up with the same zero-based book indices used for
                // filtering.
                val bookname1 = bookViewModel.getBookname(book1)
                val bookname2 = bookViewModel.getBookname(book2aft)
                val bookname3 = bookViewModel.getBookname(book3eve)

                // Each filter scans the whole copied list, so every record makes three full
                // passes.
                val filteredList1 =
                    arrayversevalues.filter { element -> element.book_num == book1 && element.chapter_num == chapter12mrg }
                val filteredList2 =
                    arrayversevalues.filter { element -> element.book_num == book2aft && element.chapter_num == chapter13aftt }
                val filteredList3 =
                    arrayversevalues.filter { element -> element.book_num == book3eve && element.chapter_num == chapter14eve }

                // Receives the zero-based start and end verses together with only that chapter's
                // elements.
                val versemrgerrorhandle = VerseErrorHandleIfEndVerseAvilable(
                    startverse11mrg,
                    endverse12mrg,
                    filteredList1
                )

                val verseaftererrorhandle = VerseErrorHandleIfEndVerseAvilable(
                    startverse13aft, endverse14aft, filteredList2
                )

                val verseveerrorhandle = VerseErrorHandleIfEndVerseAvilable(
                    startverse15eve, endverse16eve, filteredList3
                )

                // The first of the returned pair is stored as the verse text and the second as its
                // book details for that part of the day.
                val onepartofday = PartOfDay_Verse(
                    Pair(versemrgerrorhandle, bookname1),
                    chapter12mrg,
                    startverse11mrg,
                    endverse12mrg
                )

                val secondpartofday = PartOfDay_Verse(
                    Pair(verseaftererrorhandle, bookname2),
                    chapter13aftt,
                    startverse13aft,
                    endverse14aft
                )

                val thirdpartofda = PartOfDay_Verse(
                    Pair(verseveerrorhandle, bookname3),
                    chapter14eve,
                    startverse15eve,
                    endverse16eve
                )

                // id is passed as 0 while the server id is kept in s_id.
                dailyverseEntity(
                    id = 0,
                    aft_verse_enable = it.aft_verse_enable.toInt(),
                    book_number_aft = it.book_number_aft,
                    book_number_eve = it.book_number_eve,
                    book_number_mrg = it.book_number_mrg,
                    chapter_number_aft = it.chapter_number_aft,
                    chapter_number_eve = it.chapter_number_eve,
                    chapter_number_mrg = it.chapter_number_mrg,
                    created_at = it.created_at.toLong(),
                    date_at = it.date_at,
                    end_verse_number_aft = it.end_verse_number_aft,
                    end_verse_number_eve = it.end_verse_number_eve,
                    end_verse_number_mrg = it.end_verse_number_mrg,
                    eve_verse_enable = it.eve_verse_enable.toInt(),
                    s_id = it.id, // it.id will goes to s_id & 0 will goes to id
                    mrg_verse_enable = it.mrg_verse_enable.toInt(),
                    start_verse_number_aft = it.start_verse_number_aft,
                    start_verse_number_eve = it.start_verse_number_eve,
                    start_verse_number_mrg = it.start_verse_number_mrg,
                    update_version = it.update_version,
                    morningverse = onepartofday.first,
                    morningBookDetails = onepartofday.second,
                    afterNoonVerse = secondpartofday.first,
                    afterNoonBookDetails = secondpartofday.second,
                    eveningVerse = thirdpartofda.first,
                    eveningBookDetails = thirdpartofda.second
                )
            }

            // dailyverseEntity is null only when dailyverseData is null; an empty list still
            // reaches the insert.
            if (dailyverseEntity != null) {
                verseofthedy.insertDailyverseData(dailyverseEntity)
            }
        }
        // Runs for every response, whether rows were inserted or not.
        loaderContent = loaderContent.copy(first = DailyverseState.ADD_LOCALLIST)

        // Launched in the shared scope, so the reload happens after this handler returns rather
        // than inline.
        scope.launch {
            LoadDailyVerseApi(
                mainActivity = activity,
                dailyverseByYearViewmodel_obj = dailyverseByYearViewmodel,
                verseofthedy = verseofthedy,
                bookViewModel = bookViewModel,
                scope = scope
            )
        }
    }
}
