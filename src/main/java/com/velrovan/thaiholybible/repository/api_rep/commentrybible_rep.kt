/*
 * Builds the chapter commentary request from Api.audioinstance(). Book and chapter numbers go as
 * strings, and the returned Call is unsent.
 */
package com.velrovan.thaiholybible.repository.api_rep

import com.velrovan.thaiholybible.Entity.ApiEntity.cmmentrybible.commentrybible
import com.velrovan.thaiholybible.apiServices.Api
import retrofit2.Call

/** The backend's commentary of a chapter. */
class commentrybible_rep {
    suspend fun commentrybibledetails(appId: String, booknum: String, chapternum: String): Call<commentrybible> =
        Api.audioinstance().commentrybibledetails(appId, booknum, chapternum)
}
