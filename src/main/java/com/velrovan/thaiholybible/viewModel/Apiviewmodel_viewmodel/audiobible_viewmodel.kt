/*
 * Builds the Retrofit Calls for app-wide backend data: the audio bible listing, ads settings, a
 * survey, a subscription key, donation currency and a chapter's videos. Each method blocks in
 * runBlocking until audiobible_rep returns the Call, and leaves running it to the caller.
 */
package com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.ApiEntity.currency.currenyfordonation
import com.velrovan.thaiholybible.Entity.ApiEntity.subscriptionKey.subscriptionKey
import com.velrovan.thaiholybible.Entity.ApiEntity.survay.survayApi
import com.velrovan.thaiholybible.model.adsManager
import com.velrovan.thaiholybible.navigation.audiobible
import com.velrovan.thaiholybible.repository.api_rep.audiobible_rep
import kotlinx.coroutines.runBlocking
import com.velrovan.thaiholybible.Entity.ApiEntity.chapterwisevideo.chapterwisevideo
import retrofit2.Call

class audiobible_viewmodel(application: Application) : AndroidViewModel(application) {
    var audiobibleRep_obj = audiobible_rep()

    /**
     * A method, not a constructor, although it shares the class's name; device_id and country_code
     * may be left out and then reach the repository as null.
     */
    fun audiobible_viewmodel(language_code: String, app_version: String, packagename: String, device_id: String? = null,
                             country_code: String? = null, apptype: String): Call<audiobible> {
        return runBlocking { audiobibleRep_obj.audiobible(language_code, app_version, packagename, device_id, country_code, apptype) }
    }
    fun getAds(packagename: String, device_type: String): Call<adsManager> {
        return runBlocking { audiobibleRep_obj.getAds(packagename, device_type) }
    }
    fun survayData(appid: String): Call<survayApi> {
        return runBlocking { audiobibleRep_obj.survayData(appid) }
    }
    fun getSubscriptionKey(appid: String): Call<subscriptionKey> {
        return runBlocking { audiobibleRep_obj.getSubscriptionKey(appid) }
    }
    fun currenyfordonation(country_code: String): Call<currenyfordonation> {
        return runBlocking { audiobibleRep_obj.currenyfordonation(country_code) }
    }
    /**
     * The videos of one chapter, chosen by app_id, booknum and chapternum.
     */
    fun chapterwiseVideoApi(app_id: String, booknum: String, chapternum: String): Call<chapterwisevideo> {
        return runBlocking { audiobibleRep_obj.chapterwiseVideoApi(app_id, booknum, chapternum) }
    }
}
