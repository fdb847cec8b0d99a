/*
 * Serves as the failure callback for the daily-verse request: for any Throwable it sets the shared
 * loader state to ADD_LOCALLIST and then launches LoadDailyVerseApi in the given scope, with the
 * same activity and view models.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.dailyverse_by_year_viewmodel
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.dailyverse_viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DailyVerseErrorHandler(
    private val scope: CoroutineScope,
    private val activity: MainActivity,
    private val dailyverseByYearViewmodel: dailyverse_by_year_viewmodel,
    private val verseofthedy: dailyverse_viewmodel,
    private val bookViewModel: BibleViewModel
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        // The state is set before the coroutine is launched, so it is already in place when
        // LoadDailyVerseApi starts.
        loaderContent = loaderContent.copy(first = DailyverseState.ADD_LOCALLIST)
        scope.launch {
            LoadDailyVerseApi(
                mainActivity = activity,
                dailyverseByYearViewmodel_obj = dailyverseByYearViewmodel,
                verseofthedy = verseofthedy,
                bookViewModel = bookViewModel,
                scope = scope
            )
        }
        // The error is only printed and not rethrown, so the caller sees no exception.
        t.printStackTrace()
    }
}
