/*
 * Builds the daily verse request for a year, sending the year and an update version string. The
 * caller executes the returned Call.
 */
package com.velrovan.thaiholybible.repository.api_rep

import com.velrovan.thaiholybible.Entity.ApiEntity.dailyver_verse_by_year.dailyverse_list
import com.velrovan.thaiholybible.apiServices.Api
import retrofit2.Call

class dailyverse_rep {
    suspend fun daily_verse_by_year(year: String, update_version: String): Call<dailyverse_list> =
        Api.audioinstance().daily_verse_by_year(year, update_version)
}
