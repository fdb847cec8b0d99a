package com.velrovan.thaiholybible.apiServices

import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.checkLogin.checkLogin
import com.velrovan.thaiholybible.Utils.Development
import com.velrovan.thaiholybible.model.adsManager
import com.velrovan.thaiholybible.model.homebanner
import com.velrovan.thaiholybible.model.updateDeviceToken
import com.velrovan.thaiholybible.navigation.audiobible
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The calls to the app's backend, one method a call. Each path is the name of its method; reads
 * send their values as a query, writes as a form. Every reply carries `result` ("1" = done).
 */
interface Api {

    // the app's configuration for a package: feature ids, flags, audio paths, the Bible list
    @GET("audiobible")
    fun audiobible(
        @Query("language_code") language_code: String,
        @Query("app_version") app_version: String,
        @Query("package_name") package_name: String,
        @Query("device_id") device_id: String?,
        @Query("country_code") country_code: String?,
        @Query("apptype") apptype: String
    ): Call<audiobible>

    // the ad settings of a package for a device type ("1" = Android)
    @GET("getAds")
    fun getAds(
        @Query("package_name") package_name: String,
        @Query("device_type") device_type: String
    ): Call<adsManager>

    // registers the device's push token
    @FormUrlEncoded
    @POST("sendPosts")
    fun sendPosts(
        @Field("push_app_id") push_app_id: Int,
        @Field("status") status: Int,
        @Field("device_udid") device_udid: String,
        @Field("device_token") device_token: String,
        @Field("fcm_token") fcm_token: String,
        @Field("device_type") device_type: String,
        @Field("is_develop_or_prod") is_develop_or_prod: String,
        @Field("app_name") app_name: String,
        @Field("badge") badge: String,
        @Field("device_model") device_model: String,
        @Field("os_version") os_version: String,
        @Field("app_version") app_version: String,
        @Field("language") language: String,
        @Field("country_code") country_code: String
    ): Call<updateDeviceToken?>

    // tells that a push notification was opened on the device
    @FormUrlEncoded
    @POST("fetchPushNotify")
    fun fetchPushNotify(
        @Field("push_app_id") push_app_id: Int,
        @Field("package_name") package_name: String,
        @Field("device_udid") device_udid: String,
        @Field("notification_id") notification_id: String
    ): Call<updateDeviceToken>

    // the home banners of a package in a language
    @GET("gethomebannerApi")
    fun gethomebannerApi(
        @Query("package_name") package_name: String,
        @Query("lang") lang: String
    ): Call<homebanner>

    // whether the account's login session is still the current one
    @FormUrlEncoded
    @POST("checkLoginOrNot")
    fun checkLoginOrNot(
        @Field("id") id: String,
        @Field("token") token: String
    ): Call<checkLogin>

    companion object {
        private var api: Api? = null
        private var baseUrl: String? = null

        // The service at the backend's address (Development's getOlyBible), built again when the
        // address changes.
        @Synchronized
        fun audioinstance(): Api {
            val url = checkNotNull(Development().getOlyBible()) { "no backend address" }
            if (api == null || url != baseUrl) {
                api = Retrofit.Builder().baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(Api::class.java)
                baseUrl = url
            }
            return api!!
        }
    }
}
