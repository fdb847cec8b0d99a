/*
 * Groups several backend requests (audio bible, ads, survey, subscription key, donation currency
 * and chapter videos), each built on the service returned by Api.audioinstance(). Every method
 * only creates a Retrofit Call; the caller runs it with execute or enqueue and reads the body.
 */
package com.velrovan.thaiholybible.repository.api_rep

import com.velrovan.thaiholybible.Entity.ApiEntity.currency.currenyfordonation
import com.velrovan.thaiholybible.Entity.ApiEntity.subscriptionKey.subscriptionKey
import com.velrovan.thaiholybible.Entity.ApiEntity.survay.survayApi
import com.velrovan.thaiholybible.apiServices.Api
import com.velrovan.thaiholybible.model.adsManager
import com.velrovan.thaiholybible.navigation.audiobible
import com.velrovan.thaiholybible.Entity.ApiEntity.chapterwisevideo.chapterwisevideo
import retrofit2.Call

class audiobible_rep {
    /**
     * device_id and country_code may be null. The other four strings are required and are passed
     * in the same order.
     */
    suspend fun audiobible(language_code: String, app_version: String, package_name: String, device_id: String?,
                           country_code: String?, apptype: String): Call<audiobible> =
        Api.audioinstance().audiobible(language_code, app_version, package_name, device_id, country_code, apptype)

    suspend fun getAds(package_name: String, device_type: String): Call<adsManager> =
        Api.audioinstance().getAds(package_name, device_type)

    suspend fun survayData(app_id: String): Call<survayApi> = Api.audioinstance().survayData(app_id)

    suspend fun getSubscriptionKey(app_id: String): Call<subscriptionKey> = Api.audioinstance().getSubscriptionKey(app_id)

    suspend fun currenyfordonation(country_code: String): Call<currenyfordonation> =
        Api.audioinstance().currenyfordonation(country_code)

    /**
     * Book and chapter numbers travel as strings, for example "1" and "3", not as ints.
     */
    suspend fun chapterwiseVideoApi(app_id: String, book_num: String, chapter_num: String): Call<chapterwisevideo> =
        Api.audioinstance().chapterwiseVideoApi(app_id, book_num, chapter_num)
}
