/*
 * Marks the current reading-plan day complete and opens the verse-reading screen. The current time
 * is recorded as the completion time, then the app navigates, then two shared home values are
 * reset.
 */
package com.velrovan.thaiholybible.view.home

import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.view.readingplans.planId
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel

import java.util.Calendar

class CompleteReadingAction(
    private val readingViewModel: readingplans_daysdetails_and_status_viewmodel,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        val currentTimeMillis = Calendar.getInstance().timeInMillis
        readingViewModel.updatetoCompleteReading(planId, currentTimeMillis)
        navController.navigate(utils.versereadscreenvalue)
        // These shared values are cleared only after the completion update and the navigation have
        // been issued.
        plancompleted_all_home.value = false
        indexvalue.value = 0
    }
}
