/*
 * Loads the daily verses by stepping through a chain of loader states, and calls itself again
 * after each step so that the next state runs. The state and an active flag are held in the pair
 * that getLoaderContent() reads and setLoaderContent() writes. From IDLE the chain moves to
 * DAILYVERSE_API, which requests the year's verses and fetches the book texts for the morning,
 * afternoon and evening slots. It then moves to ADD_LOCALLIST, which turns the view model's
 * entries into DailyVerseList rows and stores them. When the request fails or completes, the chain
 * moves to CLOSE. Every step runs only while getDailyversedatas() is null or empty.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.mutableStateOf
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.receivers.convertToServerTime
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.dailyverse_by_year_viewmodel
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.dailyverse_viewmodel
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every recursive call receives the same arguments. The IDLE and DAILYVERSE_API steps launch their
 * work on scope and return at once, but ADD_LOCALLIST suspends this call until its rows are built.
 */
suspend fun LoadDailyVerseApi(
    mainActivity: MainActivity,
    dailyverseByYearViewmodel_obj: dailyverse_by_year_viewmodel,
    verseofthedy: dailyverse_viewmodel, bookViewModel: BibleViewModel, scope:CoroutineScope){
    // Once convertToServerTime has been applied, this calendar's time is the cutoff that
    // ADD_LOCALLIST compares against each row's created_at.
    val currentCalendar = Calendar.getInstance()
    convertToServerTime(currentCalendar)

    // The list is read once per call, so each recursive call sees whatever getDailyverseState()
    // returns at that moment.
    val state = mutableStateOf(verseofthedy.getDailyverseState())

    // This guard ends the chain: once getDailyversedatas() returns a non-empty list, a re-entry
    // does nothing, CLOSE included.
    if (getDailyversedatas().isNullOrEmpty()) {
        println("Loading State of Dailyverse Top ${getLoaderContent()}")
        // Each loader state moves on to the next one by calling LoadDailyVerseApi again
        when (getLoaderContent().first) {
            // Because the 500 ms delay runs inside the launched coroutine, this call returns at
            // once, and the new state is set before the next call reads it.
            DailyverseState.IDLE -> {

                println("Loading State  IDLE Start ${getLoaderContent()}")

                scope.launch {
                    setLoaderContent(Pair(DailyverseState.DAILYVERSE_API,true))
                    delay(500)
                    LoadDailyVerseApi(mainActivity,dailyverseByYearViewmodel_obj,verseofthedy,bookViewModel,scope)
                }

                println("Loading State  IDLE End ${getLoaderContent()}")

            }
            DailyverseState.DAILYVERSE_API -> {

                println("Loading State  DAILYVERSE_API Start ${getLoaderContent()}")

                scope.launch {

                    // The year comes from the device calendar, not from the server-adjusted one
                    // above.
                    var startdate=Calendar.getInstance().get(Calendar.YEAR).toString()

                    // The version tells the request what is already held: it is "0" when there are
                    // no entries, and otherwise the first entry's update_version, or "" if that is
                    // null.
                    var chekupdate_version = if (!state.value.isNullOrEmpty())
                    {
                        state.value.firstOrNull()?.update_version?:""
                    }
                    else "0"

                    // Only the first returned entry is used. Its three book numbers are parsed to
                    // Int, falling back to 0, and the text of each book in selectedVersion is
                    // passed to dailyverseByEntity together with that slot's enable-field name.
                    // ADD_LOCALLIST is set in this same callback once the three requests have been
                    // issued.
                    getDailyverseListByYear(dailyverseByYearViewmodel_obj,startdate, chekupdate_version,
                        onSuccess = {
                            println("Loading State Daily Verse API Call 1")
                            val moringBookId = it.firstOrNull()?.book_number_mrg?.toIntOrNull() ?: 0
                            val afternoonBookId = it.firstOrNull()?.book_number_aft?.toIntOrNull() ?: 0
                            val eveningBookId = it.firstOrNull()?.book_number_eve?.toIntOrNull() ?: 0

                            bookViewModel.getTextsDailyVerse(selectedVersion, moringBookId) { booktext ->
                                it.firstOrNull()?.let { it1 ->
                                    dailyverseByEntity(it1,booktext,
                                        "mrg_verse_enable"
                                    )
                                }
                            }
                            bookViewModel.getTextsDailyVerse(selectedVersion, afternoonBookId) { books ->
                                println("Loading State Daily Verse API Call 2")
                                // Here it still refers to the response list, because the text
                                // arrives through the lambda parameter named books.
                                it.firstOrNull()?.let { it1 ->
                                    dailyverseByEntity(it1,books,
                                        "aft_verse_enable"
                                    )
                                }
                            }
                            bookViewModel.getTextsDailyVerse(selectedVersion, eveningBookId) { book ->
                                println("Loading State Daily Verse API Call 3")
                                it.firstOrNull()?.let { it1 ->
                                    dailyverseByEntity(it1,book,
                                        "eve_verse_enable"
                                    )
                                }
                            }
                            setLoaderContent(Pair(DailyverseState.ADD_LOCALLIST,true))
                            println("Loading State Daily Verse API Call 4")
                            scope.launch {
                                LoadDailyVerseApi(mainActivity,dailyverseByYearViewmodel_obj,verseofthedy,bookViewModel,scope)
                            }
                        },
                        onFailure = {
                            scope.launch {
                                // Both failure and completion set CLOSE with the flag cleared
                                // before re-entering, so the chain does not retry.
                                setLoaderContent(Pair(DailyverseState.CLOSE,false))
                                LoadDailyVerseApi(mainActivity,dailyverseByYearViewmodel_obj,verseofthedy,bookViewModel,scope)
                            }
                            Loggerror("Error getDailyverseListByYear  $it")
                        },
                        onComplete = {
                            scope.launch {
                                // If onComplete fires after onSuccess, CLOSE here overwrites the
                                // ADD_LOCALLIST state set there.
                                setLoaderContent(Pair(DailyverseState.CLOSE,false))
                                LoadDailyVerseApi(mainActivity,dailyverseByYearViewmodel_obj,verseofthedy,bookViewModel,scope)
                            }
                            Loggerror("Error getDailyverseListByYear")
                        }
                    )
                    delay(500)
                }
                println("Loading State  DAILYVERSE_API End ${getLoaderContent()}")
            }
            // The rows are built on Dispatchers.Default, and this call does not return until they
            // are added and any follow-up step has run.
            DailyverseState.ADD_LOCALLIST -> {

                println("Loading State  ADD_LOCALLIST Start ${getLoaderContent()} ${!utils.sharedHelper.getBoolean(mainActivity,"NOTIFICATIONTIMESET")}")

                withContext(Dispatchers.Default){
                    var list: MutableList<DailyVerseList> = mutableListOf()

                    // Each entry yields one DailyVerseList. Numeric fields are read as strings
                    // with toIntOrNull, so a blank or non-numeric value becomes 0 instead of
                    // throwing.
                    for (i in state.value) {
                        val bookIdmrg = i.book_number_mrg.toIntOrNull()?: 0
                        val bookIdaft = i.book_number_aft.toIntOrNull()?: 0
                        val bookIdeve = i.book_number_eve.toIntOrNull()?: 0

                        val chapterIdmrg = i.chapter_number_mrg.toIntOrNull()?: 0
                        val chapterIdaft = i.chapter_number_aft.toIntOrNull()?: 0
                        val chapterIdeve = i.chapter_number_eve.toIntOrNull()?: 0

                        val start_verse_number_mrg = i.start_verse_number_mrg.toIntOrNull()?: 0
                        val end_verse_number_mrg = i.end_verse_number_mrg.toIntOrNull()?: 0

                        val start_verse_number_aft = i.start_verse_number_aft.toIntOrNull()?: 0
                        val end_verse_number_aft = i.end_verse_number_aft.toIntOrNull()?: 0

                        val start_verse_number_eve = i.start_verse_number_eve.toIntOrNull()?: 0
                        val end_verse_number_eve = i.end_verse_number_eve.toIntOrNull()?: 0


                        // Book names are looked up by zero-based index, so book number 1 reads
                        // index 0, and a book number that failed to parse (0) looks up index -1.
                        var mrgBookName = bookViewModel.getBookname(bookIdmrg - 1)
                        var aftBookName = bookViewModel.getBookname(bookIdaft - 1)
                        var eveBookName = bookViewModel.getBookname(bookIdeve - 1)

                        // Each slot pairs its verse text (first) with its book name (second); the
                        // non-empty filter below checks the text.
                        var mrgverseandbookName = Pair(i.morningverse, mrgBookName)
                        var affbverseandbookName = Pair(i.afterNoonVerse, aftBookName)
                        var evebverseandbookName = Pair(i.eveningVerse, eveBookName)



                        val data = DailyVerseList(
                            id = i.id,
                            aft_verse_enable = i.aft_verse_enable,
                            book_number_aft = bookIdaft,
                            book_number_eve = bookIdeve,
                            book_number_mrg = bookIdmrg,
                            chapter_number_aft = chapterIdaft,
                            chapter_number_eve = chapterIdeve,
                            chapter_number_mrg = chapterIdmrg,
                            created_at = i.created_at,
                            date_at = i.date_at,
                            end_verse_number_aft = end_verse_number_aft,
                            end_verse_number_eve = end_verse_number_eve,
                            end_verse_number_mrg = end_verse_number_mrg,
                            eve_verse_enable = i.eve_verse_enable,
                            s_id = i.s_id,
                            mrg_verse_enable = i.mrg_verse_enable,
                            start_verse_number_aft = start_verse_number_aft,
                            start_verse_number_eve = start_verse_number_eve,
                            start_verse_number_mrg = start_verse_number_mrg,
                            update_version = i.update_version,
                            moringVerseAndBookName = mrgverseandbookName,
                            afterNoonVerseAndBookName = affbverseandbookName,
                            eveVerseAndBookName = evebverseandbookName
                        )
                        list.add(data)
                    }
                    // Keep only verses created up to today
                    var older_list = list.filter {
                        // For example, a row whose created_at equals the cutoff is kept, while one
                        // a millisecond later is dropped.
                        it.created_at <= currentCalendar.timeInMillis
                    }

                    // A row is kept if at least one of its three verse texts is non-empty.
                    var filter_not_null_data = older_list.filter {
                        it.moringVerseAndBookName.first.length > 0 || it.afterNoonVerseAndBookName.first.length > 0 || it.eveVerseAndBookName.first.length > 0
                    }
                    // The rows are appended to the list checked by the guard at the top; if
                    // filtering left no rows, that list stays empty.
                    getDailyversedatas().addAll(filter_not_null_data)
                    // The state is read again here, so if a callback has meanwhile set CLOSE, the
                    // rows stay added but storing and re-entry are skipped.
                    if(getLoaderContent().first==DailyverseState.ADD_LOCALLIST) {
                        withContext(Dispatchers.IO) {
                            loadDailyVerseApiStore(mainActivity)
                        }

                        withContext(Dispatchers.Main) {
                            // The re-entry runs on Dispatchers.Main. If rows are present it stops
                            // at the guard; if none were added it finds ADD_LOCALLIST again.
                            LoadDailyVerseApi(mainActivity,dailyverseByYearViewmodel_obj,verseofthedy,bookViewModel,scope)
                        }
                    }

                }

                println("Loading State  ADD_LOCALLIST End ${getLoaderContent()}")
            }
            // CLOSE keeps the state and only clears the flag, so later calls land here again for
            // as long as no rows exist.
            DailyverseState.CLOSE -> {
                scope.launch {
                    setLoaderContent(getLoaderContent().copy(second = false))
                }
            }
            else -> {

            }
        }
    }

}
