/*
 * Builds the home banner request for a package name and language. The result is an unsent Retrofit
 * Call.
 */
package com.velrovan.thaiholybible.repository.api_rep

import com.velrovan.thaiholybible.apiServices.Api
import com.velrovan.thaiholybible.model.homebanner
import retrofit2.Call

class homebanner_rep {
    suspend fun gethomebannerApi(package_name: String, lang: String): Call<homebanner> =
        Api.audioinstance().gethomebannerApi(package_name, lang)
}
