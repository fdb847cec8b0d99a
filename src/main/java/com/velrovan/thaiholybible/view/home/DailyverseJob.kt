/*
 * Starts the daily verse load by getting two activity-scoped verse view models and passing them,
 * with the Bible view model, to LoadDailyVerseApi.
 */
package com.velrovan.thaiholybible.view.home

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.LoadDailyVerseApi
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.dailyverse_by_year_viewmodel
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.dailyverse_viewmodel

suspend fun dailyverseJob(
    mainActivity: MainActivity,
    biblebookviewmodel: BibleViewModel,
    viewModel: homeViewmodel,
) {
    // Because these are scoped to the activity, other screens of the same activity share these
    // instances.
    ViewModelProvider(mainActivity).get(dailyverse_by_year_viewmodel::class.java).apply {
        val viewmodelverse =
            ViewModelProvider(mainActivity).get(dailyverse_viewmodel::class.java)
        if (this@apply != null) {
            // Passes the home view model's scope, which is cancelled when that view model is
            // cleared.
            LoadDailyVerseApi(
                mainActivity,
                this@apply,
                viewmodelverse, biblebookviewmodel, viewModel.viewModelScope
            )
        }
    }
}
