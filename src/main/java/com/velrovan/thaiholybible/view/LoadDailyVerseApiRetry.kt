/*
 * Builds a coroutine block that resets the shared loader state to CLOSE with false. It then calls
 * LoadDailyVerseApi again with the same activity, view models and scope.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.dailyverse_by_year_viewmodel
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.dailyverse_viewmodel
import kotlinx.coroutines.CoroutineScope

/**
 * Nothing runs until the returned block is launched. Each launch does one reset followed by one
 * load.
 */
fun loadDailyVerseApiRetry(
    mainActivity: MainActivity,
    byYearViewModel: dailyverse_by_year_viewmodel,
    verseOfTheDayViewModel: dailyverse_viewmodel,
    bookViewModel: BibleViewModel,
    scope: CoroutineScope
): suspend CoroutineScope.() -> Unit = {

        loaderContent = DailyverseState.CLOSE to false

        LoadDailyVerseApi(
            mainActivity,
            byYearViewModel,
            verseOfTheDayViewModel,
            bookViewModel,
            scope
        )

    }
