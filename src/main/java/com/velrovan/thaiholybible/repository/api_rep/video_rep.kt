/*
 * Two thin video requests that forward their Strings to Api.audioinstance() and return unexecuted
 * Retrofit Calls.
 */
package com.velrovan.thaiholybible.repository.api_rep

import com.velrovan.thaiholybible.apiServices.Api
import com.velrovan.thaiholybible.model.imagecatapp
import com.velrovan.thaiholybible.modell.video.videolist
import retrofit2.Call

class video_rep {
    /**
     * Makes the same service call as wallpaper_rep.Imagecategories; the body type is nullable.
     */
    suspend fun Imagecategories(app_id: String): Call<imagecatapp?> = Api.audioinstance().Imagecategories(app_id)

    suspend fun videoview(category_id: String, page: String): Call<videolist> =
        Api.audioinstance().videoview(category_id, page)
}
