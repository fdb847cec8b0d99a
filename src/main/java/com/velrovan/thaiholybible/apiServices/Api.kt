package com.velrovan.thaiholybible.apiServices

import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.GetAllUserDatas.getAllUserDatas
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.LoginEntity.loginApi
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.Register.registerEnitity
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.check_account_deleted.check_account_is_deleted
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.checkLogin.checkLogin
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.datasStore.Storedatas
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.deleteAccountApi.deleteUserAccount
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.delete_dataFromApi.deleteStoredatas
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.forgetten_password_password_otp_verify.forgettenpassword_otpverify
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.noteUpdateApi.noteUpdateEntity
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.otpverificationAPI.otpverifiycation_and_otpsend
import com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.passwordSet.passwordset
import com.velrovan.thaiholybible.Entity.ApiEntity.alarmtone.alarmtonelist
import com.velrovan.thaiholybible.Entity.ApiEntity.currency.currenyfordonation
import com.velrovan.thaiholybible.Entity.ApiEntity.forgetten_password.forgetten_password
import com.velrovan.thaiholybible.Entity.ApiEntity.subscriptionKey.subscriptionKey
import com.velrovan.thaiholybible.Entity.ApiEntity.survay.survayApi
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.artistmodel.singercategorys
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.artistsearchList.artistsearhList
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.deletedsongidandcategoryIds.deletedsongidandcategoryidsEntity
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.getnewaddSongList.getnewaddedsongList
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.getnewaddedcategoryId.getnewaddedcategorys
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.getnewlyAddedSongListinmovie.getnewlyaddedsongListinmovie
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.getnewlyaddedsonginSinger.getnewlyaddedsonginsinger
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.listenercount.listenercount
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.movieCategoryList.musiccategorySongList
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.moviecategory.moviecatgorys
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.moviesongList.moviesonglistApi
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.searchpopularsongListApi.popularListApi
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.singerDetails.singerDetails
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.singleSongDetailsWhenShare.singleSongDetailsshare
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.songlistsearch.songListsearch
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.songupdate.updatesong
import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.getPlan_readingPlan.getplans
import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.planHitcount.planhitcount
import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.plansbycategorys.planbycategories
import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.readingPlancategoryList.readingplancategoryList
import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.readingplan_search.readingplan_search
import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.relatedPlan.relatedplans
import com.velrovan.thaiholybible.Utils.Development
import com.velrovan.thaiholybible.model.adsManager
import com.velrovan.thaiholybible.model.homebanner
import com.velrovan.thaiholybible.model.playlist_model.playlist_model
import com.velrovan.thaiholybible.model.searchmovieList.searchmovieList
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

    // signs in (typeid "1" = e-mail and password); the reply carries the account and a new session token
    @FormUrlEncoded
    @POST("UserLogin")
    fun UserLogin(
        @Field("typeid") typeid: String,
        @Field("name") name: String,
        @Field("device_id") device_id: String,
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("otp") otp: String,
        @Field("oauth_id") oauth_id: String,
        @Field("profile_image_url") profile_image_url: String
    ): Call<loginApi>

    // email_otp "" = sends a sign-up code to the e-mail; else checks the code
    @FormUrlEncoded
    @POST("getOTPandVerifyOTP")
    fun getOTPandVerifyOTP(
        @Field("email") email: String,
        @Field("email_otp") email_otp: String
    ): Call<otpverifiycation_and_otpsend>

    // makes the account of an e-mail whose sign-up code was checked
    @FormUrlEncoded
    @POST("RegisterApi")
    fun RegisterApi(
        @Field("name") name: String,
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("profile_image_url") profile_image_url: String
    ): Call<registerEnitity>

    // whether the account of an e-mail was deleted ("0")
    @FormUrlEncoded
    @POST("CheckAccountisAlreadyTryToDelete")
    fun CheckAccountisAlreadyTryToDelete(@Field("email") email: String): Call<check_account_is_deleted>

    // sends a password-reset code to the e-mail of an account
    @FormUrlEncoded
    @POST("forgetten_password")
    fun forgetten_password(@Field("email") email: String): Call<forgetten_password>

    // checks a password-reset code
    @FormUrlEncoded
    @POST("forgettenPasswordOtp_Verify")
    fun forgettenPasswordOtp_Verify(
        @Field("Skey") Skey: String,
        @Field("otp") otp: String,
        @Field("email") email: String
    ): Call<forgettenpassword_otpverify>

    // sets the password of the account whose reset code (remember_token = its e-mail) was checked
    @FormUrlEncoded
    @POST("SetNewPasswordApi")
    fun SetNewPasswordApi(
        @Field("remember_token") remember_token: String,
        @Field("password") password: String
    ): Call<passwordset>

    // deletes the signed-in account
    @FormUrlEncoded
    @POST("deletuseraccount")
    fun deletuseraccount(
        @Field("user_id") user_id: String,
        @Field("reason") reason: String,
        @Field("token") token: String
    ): Call<deleteUserAccount>

    // the notes, highlights and bookmarks kept for the account
    @GET("GetAllUserDatas")
    fun GetAllUserDatas(
        @Query("user_id") user_id: String,
        @Query("token") token: String
    ): Call<getAllUserDatas>

    // uploads a JSON list of GetAllUserDatas.Data (the device's notes, highlights and bookmarks)
    @FormUrlEncoded
    @POST("storedatats")
    fun storedatats(
        @Field("user_id") user_id: String,
        @Field("data") data: String,
        @Field("token") token: String
    ): Call<Storedatas>

    // keeps one note ("3"), bookmark ("2") or highlight ("4") of a verse
    @FormUrlEncoded
    @POST("AddDatas")
    fun AddDatas(
        @Field("typeid") typeid: String,
        @Field("device_id") device_id: String,
        @Field("device_type") device_type: String,
        @Field("app_name") app_name: String,
        @Field("notes") notes: String,
        @Field("colorcode") colorcode: String,
        @Field("version_id") version_id: String,
        @Field("book_num") book_num: String,
        @Field("chapter_num") chapter_num: String,
        @Field("verse_num") verse_num: String,
        @Field("user_id") user_id: String,
        @Field("token") token: String
    ): Call<Storedatas>

    // changes the note of a verse
    @FormUrlEncoded
    @POST("UpdateNotes")
    fun UpdateNotes(
        @Field("version_id") version_id: String,
        @Field("book_num") book_num: String,
        @Field("chapter_num") chapter_num: String,
        @Field("verse_num") verse_num: String,
        @Field("notes") notes: String,
        @Field("user_id") user_id: String,
        @Field("token") token: String
    ): Call<noteUpdateEntity>

    // removes the note ("3"), bookmark ("2") or highlight ("4") of a verse
    @FormUrlEncoded
    @POST("DeleteDatas")
    fun DeleteDatas(
        @Field("typeid") typeid: String,
        @Field("version_id") version_id: String,
        @Field("book_num") book_num: String,
        @Field("chapter_num") chapter_num: String,
        @Field("verse_num") verse_num: String,
        @Field("user_id") user_id: String,
        @Field("token") token: String
    ): Call<deleteStoredatas>

    // the surveys of an app
    @GET("survayData")
    fun survayData(@Query("app_id") app_id: String): Call<survayApi>

    // the store product ids of an app's subscription plans
    @GET("getSubscriptionKey")
    fun getSubscriptionKey(@Query("app_id") app_id: String): Call<subscriptionKey>

    // the currency that donations from a country are made in
    @GET("currenyfordonation")
    fun currenyfordonation(@Query("country_code") country_code: String): Call<currenyfordonation>
    // Music (Api.musicinstance()): song lists carry the whole song; language_code picks the songs' language

    // the song categories (playlists) of a music app
    @GET("songplaylist")
    fun songplaylist(@Query("app_id") app_id: String): Call<playlist_model>

    // the songs of an album
    @GET("movieSongList")
    fun movieSongList(@Query("movie_id") movie_id: String, @Query("language_code") language_code: String): Call<moviesonglistApi>

    // the songs of a category
    @GET("musiccat_songList")
    fun musiccat_songList(@Query("cate_id") cate_id: String, @Query("language_code") language_code: String): Call<musiccategorySongList>

    // the songs of a singer
    @GET("singerDetailsApi")
    fun singerDetailsApi(@Query("singer_id") singer_id: String, @Query("language_code") language_code: String): Call<singerDetails>

    // the singers, most played first ("more": all of them, else the top ten)
    @GET("singercategory")
    fun singercategory(@Query("more") more: String): Call<singercategorys>

    // the albums, most played first ("more": all of them, else the top ten)
    @GET("topmoviecatgoryList")
    fun topmoviecatgoryList(@Query("more") more: String): Call<moviecatgorys>

    // albums, singers and songs whose name holds the search text
    @GET("movieListSearch")
    fun movieListSearch(@Query("search") search: String): Call<searchmovieList>

    @GET("artistListSearch")
    fun artistListSearch(@Query("search") search: String): Call<artistsearhList>

    @GET("songListSearch")
    fun songListSearch(@Query("app_id") app_id: String, @Query("search") search: String,
                       @Query("language_code") language_code: String): Call<songListsearch>

    // the ids of the songs and categories deleted from a music app
    @GET("deleteSongAndCategoryListByAppId")
    fun deleteSongAndCategoryListByAppId(@Query("app_id") app_id: String,
                                         @Query("language_code") language_code: String): Call<deletedsongidandcategoryidsEntity>

    // the categories added or changed after a time (epoch seconds)
    @GET("getnewadddedCategoryList")
    fun getnewadddedCategoryList(@Query("app_id") app_id: String,
                                 @Query("timestamp_input") timestamp_input: String): Call<getnewaddedcategorys>

    // the songs of a category, album or singer after the last song held (song ids rise), a page at a time
    @GET("getnewaddSongList")
    fun getnewaddSongList(@Query("category_id") category_id: String, @Query("song_id") song_id: String,
                          @Query("language_code") language_code: String): Call<getnewaddedsongList>

    @GET("getNewSongsFromArtistPager")
    fun getNewSongsFromArtistPager(@Query("movie_id") movie_id: String, @Query("song_id_last") song_id_last: String,
                                   @Query("language_code") language_code: String): Call<getnewlyaddedsongListinmovie>

    @GET("getNewSongsFromSingerPager")
    fun getNewSongsFromSingerPager(@Query("singer_id") singer_id: String, @Query("song_id_last") song_id_last: String,
                                   @Query("language_code") language_code: String): Call<getnewlyaddedsonginsinger>

    // a song if its version is newer than the one held
    @GET("getSongUpdate")
    fun getSongUpdate(@Query("song_id") song_id: String, @Query("song_version") song_version: String): Call<updatesong>

    // the most listened songs of a music app
    @GET("searchpopularsonglist")
    fun searchpopularsonglist(@Query("app_id") app_id: String, @Query("language_code") language_code: String): Call<popularListApi>

    // counts a listen of a song
    @FormUrlEncoded
    @POST("listenerApi")
    fun listenerApi(@Field("song_id") song_id: String, @Field("flag") flag: String): Call<listenercount>

    // one song, by the id of a shared link
    @GET("singleSongDetailsWhenSharedata")
    fun singleSongDetailsWhenSharedata(@Query("song_id") song_id: String,
                                       @Query("language_code") language_code: String): Call<singleSongDetailsshare>

    // the alarm clock's tones: their categories and the tones of each
    @GET("alarmtonelist")
    fun alarmtonelist(): Call<alarmtonelist>

    // the reading plans' categories of a package
    @GET("readingplancategory")
    fun readingplancategory(@Query("package_name") package_name: String): Call<readingplancategoryList>

    // the plans of a package that last a number of days ("0": every plan)
    @GET("getplanslist")
    fun getplanslist(@Query("package_name") package_name: String,
                     @Query("number_of_days") number_of_days: String): Call<getplans>

    @GET("planbycategories")
    fun planbycategories(@Query("category_id") category_id: String): Call<planbycategories>

    // the plans whose name or description holds the text
    @GET("readingplansearch")
    fun readingplansearch(@Query("plan_search") plan_search: String): Call<readingplan_search>

    // counts a start of a plan
    @FormUrlEncoded
    @POST("apiPlanHitcount")
    fun apiPlanHitcount(@Field("user_id") user_id: String, @Field("device_id") device_id: String,
                        @Field("country_code") country_code: String, @Field("plan_id") plan_id: String): Call<planhitcount>

    // the other plans of a plan's category
    @GET("relatedplan")
    fun relatedplan(@Query("plan_id") plan_id: String): Call<relatedplans>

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

        private var music: Api? = null
        private var musicUrl: String? = null

        // The service at the music backend's address (Development's getMusicUrl).
        @Synchronized
        fun musicinstance(): Api {
            val url = checkNotNull(Development().getMusicUrl()) { "no music backend address" }
            if (music == null || url != musicUrl) {
                music = Retrofit.Builder().baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(Api::class.java)
                musicUrl = url
            }
            return music!!
        }
    }
}
