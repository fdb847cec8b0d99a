/*
 * Handles a failed daily verse load. It prints the exception, switches the shared loader state to
 * the local-list fallback, and starts LoadDailyVerseApiLaunch in the given scope with the same
 * activity and view models.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.dailyverse_by_year_viewmodel
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.dailyverse_viewmodel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoadDailyVerseApiErrorHandler(private val scope: CoroutineScope, private  val mainActivity: MainActivity, private val byYearViewModel: dailyverse_by_year_viewmodel, private val verseOfTheDayViewModel: dailyverse_viewmodel, private val bookViewModel: BibleViewModel) :
    Function1<Exception, Unit> {
    override fun invoke(it: Exception) {
        it.printStackTrace()

        // Only the first element of the loaderContent pair changes, and the second keeps its
        // value. This runs before the launch, so the new state is already in place when the block
        // starts.
        loaderContent = loaderContent.copy(first = DailyverseState.ADD_LOCALLIST)
        scope.launch(
            block = LoadDailyVerseApiLaunch(
                mainActivity,
                byYearViewModel,
                verseOfTheDayViewModel,
                bookViewModel,
                scope
            )
        )
    }
}
