/*
 * Builds the font list request from the package name and language code via Api.audioinstance().
 * The Call runs only when the caller executes it.
 */
package com.velrovan.thaiholybible.repository.api_rep

import com.velrovan.thaiholybible.Entity.ApiEntity.fontFamilyApi.fontFamilyApi
import com.velrovan.thaiholybible.apiServices.Api
import retrofit2.Call

/** The backend's downloadable fonts of a language. */
class fontfamily_rep {
    suspend fun fontfamily(packageName: String, languageCode: String): Call<fontFamilyApi> =
        Api.audioinstance().fontfamily(packageName, languageCode)
}
