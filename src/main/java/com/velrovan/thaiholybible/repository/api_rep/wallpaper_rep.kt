/*
 * Each method forwards its String arguments to one Api.audioinstance() method and returns the
 * Retrofit Call unexecuted; no state is kept between calls.
 */
package com.velrovan.thaiholybible.repository.api_rep

import com.velrovan.thaiholybible.apiServices.Api
import com.velrovan.thaiholybible.model.imagecatapp
import com.velrovan.thaiholybible.model.imagecatergories
import com.velrovan.thaiholybible.model.textquotesApi
import retrofit2.Call

/** Wallpapers, image and text quotes, and the verse editor's backgrounds. */
class wallpaper_rep {
    suspend fun wallpaperCategoryrep(appid: String): Call<imagecatapp> = Api.audioinstance().getWallpaperCategorys(appid)
    /**
     * Calls the same service method as Imageshow below, so the two are interchangeable.
     */
    suspend fun listofwallpapersformcategory(categoryid: String): Call<imagecatergories> = Api.audioinstance().Imageshow(categoryid)
    suspend fun verseeditorApicall(categoryid: String): Call<imagecatergories> = Api.audioinstance().verseeditorApicall(categoryid)
    /**
     * Unlike wallpaperCategoryrep, this method and textcategory declare a nullable imagecatapp
     * body, so callers must handle a null result.
     */
    suspend fun Imagecategories(id: String): Call<imagecatapp?> = Api.audioinstance().Imagecategories(id)
    suspend fun textcategory(id: String, page: String): Call<imagecatapp?> = Api.audioinstance().textcategory(id, page)
    suspend fun Imageshow(categoryId: String): Call<imagecatergories> = Api.audioinstance().Imageshow(categoryId)
    suspend fun texteditview(categoryId: String): Call<textquotesApi> = Api.audioinstance().texteditview(categoryId)
}
