/*
 * Builds the Call for a year's daily verses.
 */
package com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.ApiEntity.dailyver_verse_by_year.dailyverse_list
import com.velrovan.thaiholybible.repository.api_rep.dailyverse_rep
import kotlinx.coroutines.runBlocking
import retrofit2.Call

// The backend's daily verses of a year.
class dailyverse_by_year_viewmodel(application: Application) : AndroidViewModel(application) {
    private val rep = dailyverse_rep()

    /**
     * year and update_version go to the repository unchanged; the calling thread waits in
     * runBlocking until the Call is returned.
     */
    fun daily_verse_by_year(year: String, update_version: String): Call<dailyverse_list> =
        runBlocking { rep.daily_verse_by_year(year, update_version) }
}
