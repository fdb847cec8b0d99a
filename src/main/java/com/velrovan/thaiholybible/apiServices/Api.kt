/*
 * Declares the Retrofit description of the backend. Each method becomes an HTTP request whose path
 * is appended to the base URL of the service it is called on, and it returns an unsent Call whose
 * JSON body Gson maps to the named entity class. The companion builds two cached services:
 * audioinstance for the main backend and musicinstance for the music group. A caller picks the
 * service, makes a Call, then executes or enqueues it once; a used Call must be cloned to be sent
 * again. For @Query parameters of nullable type, such as audiobible's device_id, Retrofit leaves
 * the parameter out of the URL when the value is null.
 */
package com.velrovan.thaiholybible.apiServices

import com.velrovan.thaiholybible.Entity.ApiEntity.calendar.festivalContent
import com.velrovan.thaiholybible.Entity.ApiEntity.cmmentrybible.commentrybible
import com.velrovan.thaiholybible.Entity.ApiEntity.fontFamilyApi.fontFamilyApi
import com.velrovan.thaiholybible.Entity.ApiEntity.calendar.festivalList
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
import com.velrovan.thaiholybible.Entity.ApiEntity.dailyver_verse_by_year.dailyverse_list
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
import com.velrovan.thaiholybible.Entity.ApiEntity.parises.categoryListbyAppid.categoryList
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.childreplayshowModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.commentModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.commentreplayModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.createchildreplayModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.versecommand.getcommentModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.versecommand.getreplyModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.myprayerModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.parises.pariseslistbycategory.pariseslist
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.postcommentModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.prayerpostModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.prayerreqpostModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.prayertagModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.versecommand.putcommentModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.versecommand.putreplyModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.reportModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.reportcommentModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.versecommand.versecommendUseradd
import com.velrovan.thaiholybible.Entity.ApiEntity.versecommand.versecommentreportModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.getPlan_readingPlan.getplans
import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.planHitcount.planhitcount
import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.plansbycategorys.planbycategories
import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.readingPlancategoryList.readingplancategoryList
import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.readingplan_search.readingplan_search
import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.relatedPlan.relatedplans
import com.velrovan.thaiholybible.Utils.Development
import com.velrovan.thaiholybible.model.adsManager
import com.velrovan.thaiholybible.model.homebanner
import com.velrovan.thaiholybible.model.imagecatapp
import com.velrovan.thaiholybible.modell.video.videolist
import com.velrovan.thaiholybible.Entity.ApiEntity.chapterwisevideo.chapterwisevideo
import com.velrovan.thaiholybible.model.playlist_model.playlist_model
import com.velrovan.thaiholybible.model.searchmovieList.searchmovieList
import com.velrovan.thaiholybible.model.updateDeviceToken
import com.velrovan.thaiholybible.navigation.audiobible
import com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.NewCategory.appid
import com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.NewQuestionV2.NewQuestionV2
import com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.Newquestion.questions
import com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.Trendingwords.trendingwords
import com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.UpdateQuestion.updatedquestions
import com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.search.search
import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.city.getCity
import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.cityList.cityList
import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.countryList.countryListmodel
import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.long_lat_church.nearby_long_lat_church
import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.stateList.stateList
import retrofit2.Call
import com.velrovan.thaiholybible.model.imagecatergories
import com.velrovan.thaiholybible.model.textquotesApi
import com.velrovan.thaiholybible.Entity.ApiEntity.popular_verse.category.popularversecategorModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.popular_verse.popularverseModelClass
import retrofit2.Retrofit
import com.velrovan.thaiholybible.Entity.ApiEntity.product.bibleproduct.bibleProduct
import com.velrovan.thaiholybible.Entity.ApiEntity.product.productCategoryList.productCategory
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

    /**
     * Sends only the search text, as ?search=...; Retrofit URL-encodes the value, so spaces and
     * Thai letters need no escaping by the caller.
     */
    @GET("artistListSearch")
    fun artistListSearch(@Query("search") search: String): Call<artistsearhList>

    /**
     * Unlike the two searches above, it is scoped by app_id and language_code. The three values go
     * out as separate query parameters in declared order, e.g.
     * songListSearch?app_id=5&search=grace&language_code=th.
     */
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

    /**
     * Pages an album by movie_id. Its last-id parameter is named song_id_last, not song_id as in
     * getnewaddSongList, so a call sends e.g. movie_id=12&song_id_last=340&language_code=th.
     */
    @GET("getNewSongsFromArtistPager")
    fun getNewSongsFromArtistPager(@Query("movie_id") movie_id: String, @Query("song_id_last") song_id_last: String,
                                   @Query("language_code") language_code: String): Call<getnewlyaddedsongListinmovie>

    /**
     * Same paging shape as the album pager, keyed by singer_id instead of movie_id. The reply is
     * parsed into getnewlyaddedsonginsinger rather than the album's type.
     */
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

    // the daily verses of a year newer than the given update_version ("0": all)
    @GET("daily_verse_by_year")
    fun daily_verse_by_year(@Query("year") year: String,
                            @Query("update_version") update_version: String): Call<dailyverse_list>
    // categories of one app id: image quotes, text quotes ("page" is the list's page), wallpapers
    @GET("Imagecategories")
    fun Imagecategories(@Query("app_id") app_id: String): Call<imagecatapp?>

    /**
     * Of the three category calls, only the text list is paged. page is a String, so the caller
     * turns the page number into text; "2" sends &page=2.
     */
    @GET("textcategory")
    fun textcategory(@Query("app_id") app_id: String, @Query("page") page: String): Call<imagecatapp?>

    /**
     * Shares the imagecatapp reply shape with Imagecategories and textcategory, so one entity
     * parses all three. Here the request carries only app_id and no page.
     */
    @GET("getWallpaperCategorys")
    fun getWallpaperCategorys(@Query("app_id") app_id: String): Call<imagecatapp>

    // the images of one category (image quotes, wallpapers) and the verse editor's backgrounds
    @GET("Imageshow")
    fun Imageshow(@Query("category_id") category_id: String): Call<imagecatergories>

    /**
     * Keyed by app_id rather than by a category id like Imageshow, yet parsed into the same
     * imagecatergories shape.
     */
    @GET("verseeditorApicall")
    fun verseeditorApicall(@Query("app_id") app_id: String): Call<imagecatergories>

    // the text quotes of one category
    @GET("texteditview")
    fun texteditview(@Query("category_id") category_id: String): Call<textquotesApi>

    // popular verses: the categories of an app id, and the verses of one category
    @GET("popular_verse_category")
    fun popular_verse_category(@Query("app_id") app_id: String, @Query("search") search: String): Call<popularversecategorModelClass>

    /**
     * Takes a category_id such as one from a popular_verse_category reply. Unlike the category
     * call, it has no search value.
     */
    @GET("popularverse")
    fun popularverse(@Query("category_id") category_id: String): Call<popularverseModelClass>

    // the videos of a video category, from a page on ("0" = all)
    @GET("videoview")
    fun videoview(@Query("category_id") category_id: String, @Query("page") page: String): Call<videolist>

    // the video of a Bible chapter (book and chapter numbers as the reader counts them)
    @GET("chapterwiseVideoApi")
    fun chapterwiseVideoApi(@Query("app_id") app_id: String, @Query("book_num") book_num: String,
                            @Query("chapter_num") chapter_num: String): Call<chapterwisevideo>

    // the Bible-story categories of an app (the config's questionbank_story_id)
    @GET("storyCategories")
    fun storyCategories(@Query("app_id") app_id: String): Call<appid>

    // the questions of a story category
    @GET("storyQuestions")
    fun storyQuestions(@Query("category_id") category_id: String, @Query("app_id") app_id: String): Call<questions>

    // a story question's answer
    @GET("storyAnswer")
    fun storyAnswer(@Query("question_id") question_id: String): Call<NewQuestionV2>

    // the story questions that hold the words searched for
    @GET("storySearch")
    fun storySearch(@Query("search") search: String, @Query("app_id") app_id: String): Call<search>

    // the words most searched for in an app's stories
    @GET("storyTrendingWords")
    fun storyTrendingWords(@Query("app_id") app_id: String): Call<trendingwords>

    // a story question's text when the server holds a newer version
    @GET("storyUpdateQuestion")
    fun storyUpdateQuestion(@Query("question_id") question_id: String,
                            @Query("question_version") question_version: String): Call<updatedquestions>

    // the Bible-shop categories of an app (the config's product_app_id)
    @GET("getProductCategoryListbyAppid")
    fun getProductCategoryListbyAppid(@Query("app_id") app_id: String,
                                      @Query("language_code") language_code: String): Call<productCategory>

    // a page of a Bible-shop category's products, leaving out the products the device holds
    @GET("BibleProductList")
    fun BibleProductList(@Query("country") country: String, @Query("next_page_key") next_page_key: String,
                         @Query("category_id") category_id: String, @Query("platform") platform: String,
                         @Query("package_name") package_name: String, @Query("version") version: String,
                         @Query("language_code") language_code: String,
                         @Query("product_ids") product_ids: String): Call<bibleProduct>

    // the prayer wall (posts, my posts, tags, report reasons, reactions), its comments and replies,
    // the comments of a verse, and the praises
    @GET("prayerrequestlist")
    fun prayerrequestlist(
        @Query("app_id") app_id: String,
        @Query("user_id") user_id: String,
        @Query("package_name") package_name: String,
        @Query("page") page: Int
    ): Call<prayerreqpostModelClass>

    /**
     * Same query as prayerrequestlist without package_name. page is an Int, which Retrofit sends
     * as its decimal text, e.g. page=3.
     */
    @GET("myprayerlist")
    fun myprayerlist(
        @Query("app_id") app_id: String,
        @Query("user_id") user_id: String,
        @Query("page") page: Int
    ): Call<myprayerModelClass>

    /**
     * The request carries only app_id, with no user or page.
     */
    @GET("prayertags")
    fun prayertags(
        @Query("app_id") app_id: String
    ): Call<prayertagModelClass>

    /**
     * Carries only app_id. A reason from this reply is what reportpost, reportcomment and
     * versecommentreport send back as report_reason.
     */
    @GET("reportlist")
    fun reportlist(
        @Query("app_id") app_id: String
    ): Call<reportModelClass>

    /**
     * A form POST: Retrofit URL-encodes each field into the body as
     * app_id=..&user_id=..&post_id=... tags_ids is one String, so several tags have to be joined
     * by the caller into a single value.
     */
    @FormUrlEncoded
    @POST("createprayerpost")
    fun createprayerpost(
        @Field("app_id") app_id: String,
        @Field("user_id") user_id: String,
        @Field("post_id") post_id: String,
        @Field("post_text") post_text: String,
        @Field("tags_ids") tags_ids: String
    ): Call<prayerpostModelClass>

    /**
     * Replies with the same prayerpostModelClass shape as createprayerpost and prayerreaction, so
     * one handler can read the outcome of any of the three.
     */
    @FormUrlEncoded
    @POST("deleteprayerpost")
    fun deleteprayerpost(
        @Field("app_id") app_id: String,
        @Field("user_id") user_id: String,
        @Field("post_id") post_id: String
    ): Call<prayerpostModelClass>

    /**
     * type is sent as given; nothing in the signature limits its values, so the caller decides
     * which reaction code goes out.
     */
    @FormUrlEncoded
    @POST("prayerreaction")
    fun prayerreaction(
        @Field("app_id") app_id: String,
        @Field("user_id") user_id: String,
        @Field("post_id") post_id: String,
        @Field("type") type: String
    ): Call<prayerpostModelClass>

    /**
     * The reply is parsed as reportcommentModelClass, the same shape reportcomment uses.
     */
    @FormUrlEncoded
    @POST("reportpost")
    fun reportpost(
        @Field("app_id") app_id: String,
        @Field("user_id") user_id: String,
        @Field("post_id") post_id: String,
        @Field("report_reason") report_reason: String
    ): Call<reportcommentModelClass>

    /**
     * No user_id here, unlike the wall lists above. Only app_id, post_id and the Int page go in
     * the query.
     */
    @GET("commentlist")
    fun commentlist(
        @Query("app_id") app_id: String,
        @Query("post_id") post_id: String,
        @Query("page") page: Int
    ): Call<commentModelClass>

    /**
     * comment_id has a non-null type, so every call sends it as a form field next to post_id and
     * comment_text.
     */
    @FormUrlEncoded
    @POST("postcomment")
    fun postcomment(
        @Field("app_id") app_id: String,
        @Field("user_id") user_id: String,
        @Field("post_id") post_id: String,
        @Field("comment_text") comment_text: String,
        @Field("comment_id") comment_id: String
    ): Call<postcommentModelClass?>

    /**
     * Names its target by three ids (post, comment and reply), and the fields are encoded in
     * declared order with reply_text last.
     */
    @FormUrlEncoded
    @POST("commentreply")
    fun commentreply(
        @Field("app_id") app_id: String,
        @Field("user_id") user_id: String,
        @Field("post_id") post_id: String,
        @Field("comment_id") comment_id: String,
        @Field("reply_id") reply_id: String,
        @Field("reply_text") reply_text: String
    ): Call<commentreplayModelClass?>

    /**
     * A GET, so the four ids travel in the URL's query string and are URL-encoded there. It takes
     * no page, unlike commentlist.
     */
    @GET("childreplayshow")
    fun childreplayshow(
        @Query("app_id") app_id: String,
        @Query("post_id") post_id: String,
        @Query("comment_id") comment_id: String,
        @Query("reply_id") reply_id: String
    ): Call<childreplayshowModelClass>

    /**
     * Takes the same six fields as commentreply in the same order, but posts to createchildreply
     * and parses a createchildreplayModelClass.
     */
    @FormUrlEncoded
    @POST("createchildreply")
    fun createchildreply(
        @Field("app_id") app_id: String,
        @Field("user_id") user_id: String,
        @Field("post_id") post_id: String,
        @Field("comment_id") comment_id: String,
        @Field("reply_id") reply_id: String,
        @Field("reply_text") reply_text: String
    ): Call<createchildreplayModelClass>

    /**
     * flag and reply_text travel with the report as free strings. versecommentreport carries the
     * same fields, with a verse address in place of post_id.
     */
    @FormUrlEncoded
    @POST("reportcomment")
    fun reportcomment(
        @Field("app_id") app_id: String,
        @Field("user_id") user_id: String,
        @Field("post_id") post_id: String,
        @Field("comment_id") comment_id: String,
        @Field("reply_id") reply_id: String,
        @Field("flag") flag: String,
        @Field("report_reason") report_reason: String,
        @Field("reply_text") reply_text: String
    ): Call<reportcommentModelClass>

    /**
     * Locates a verse by three numbers passed as strings, e.g.
     * book_num=1&chapter_num=3&verse_num=16. page is an Int sent as text.
     */
    @GET("getcomment")
    fun getcomment(
        @Query("app_id") app_id: String,
        @Query("user_id") user_id: String,
        @Query("book_num") book_num: String,
        @Query("chapter_num") chapter_num: String,
        @Query("verse_num") verse_num: String,
        @Query("page") page: Int
    ): Call<getcommentModelClass>

    /**
     * Like getcomment, but narrows to one comment_id and reply_id and sends no user_id.
     */
    @GET("getreply")
    fun getreply(
        @Query("app_id") app_id: String,
        @Query("book_num") book_num: String,
        @Query("chapter_num") chapter_num: String,
        @Query("verse_num") verse_num: String,
        @Query("comment_id") comment_id: String,
        @Query("reply_id") reply_id: String,
        @Query("page") page: Int
    ): Call<getreplyModelClass?>

    /**
     * Form-encoded counterpart of getcomment: the same verse address, plus comment_text and
     * comment_id, goes in the body.
     */
    @FormUrlEncoded
    @POST("putcomment")
    fun putcomment(
        @Field("app_id") app_id: String,
        @Field("user_id") user_id: String,
        @Field("book_num") book_num: String,
        @Field("chapter_num") chapter_num: String,
        @Field("verse_num") verse_num: String,
        @Field("comment_text") comment_text: String,
        @Field("comment_id") comment_id: String
    ): Call<putcommentModelClass?>

    /**
     * Uses the same verse address as putcomment. comment_id and reply_id name the thread, and
     * reply_text is the new text.
     */
    @FormUrlEncoded
    @POST("putreply")
    fun putreply(
        @Field("app_id") app_id: String,
        @Field("user_id") user_id: String,
        @Field("book_num") book_num: String,
        @Field("chapter_num") chapter_num: String,
        @Field("verse_num") verse_num: String,
        @Field("comment_id") comment_id: String,
        @Field("reply_id") reply_id: String,
        @Field("reply_text") reply_text: String
    ): Call<putreplyModelClass?>

    /**
     * Mirrors reportcomment field for field, with book_num, chapter_num and verse_num in place of
     * post_id.
     */
    @FormUrlEncoded
    @POST("versecommentreport")
    fun versecommentreport(
        @Field("app_id") app_id: String,
        @Field("user_id") user_id: String,
        @Field("book_num") book_num: String,
        @Field("chapter_num") chapter_num: String,
        @Field("verse_num") verse_num: String,
        @Field("comment_id") comment_id: String,
        @Field("reply_id") reply_id: String,
        @Field("flag") flag: String,
        @Field("report_reason") report_reason: String,
        @Field("reply_text") reply_text: String
    ): Call<versecommentreportModelClass?>

    /**
     * Twelve form fields in one POST, all Strings. Numbers such as build_number or page have to be
     * turned into text by the caller before the call.
     */
    @FormUrlEncoded
    @POST("app_put_details")
    fun app_put_details(
        @Field("app_id") app_id: String,
        @Field("user_id") user_id: String,
        @Field("bible_prayer_category_id") bible_prayer_category_id: String,
        @Field("build_number") build_number: String,
        @Field("versenum") versenum: String,
        @Field("country") country: String,
        @Field("language") language: String,
        @Field("os_version") os_version: String,
        @Field("device_id") device_id: String,
        @Field("device_type") device_type: String,
        @Field("android_package_name") android_package_name: String,
        @Field("page") page: String
    ): Call<versecommendUseradd?>

    /**
     * Returns a categoryList whose category ids are what getpariseslist takes.
     */
    @GET("getCategoryListbyAppId")
    fun getCategoryListbyAppId(
        @Query("app_id") app_id: String,
        @Query("language_code") language_code: String
    ): Call<categoryList>

    /**
     * The query carries only category_id and no language_code, unlike the category call above.
     */
    @GET("getpariseslist")
    fun getpariseslist(
        @Query("category_id") category_id: String
    ): Call<pariseslist>
    // the reading plans' categories of a package
    @GET("readingplancategory")
    fun readingplancategory(@Query("package_name") package_name: String): Call<readingplancategoryList>

    // the plans of a package that last a number of days ("0": every plan)
    @GET("getplanslist")
    fun getplanslist(@Query("package_name") package_name: String,
                     @Query("number_of_days") number_of_days: String): Call<getplans>

    /**
     * Takes a category id such as one from a readingplancategory reply. Unlike getplanslist, it
     * sends no package_name.
     */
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

    // the countries that have churches
    @GET("getCountryList")
    fun getCountryList(): Call<countryListmodel>

    // the states of a country
    @GET("getstateListByCountry")
    fun getstateListByCountry(@Query("country_id") country_id: String): Call<stateList>

    // the cities of a state
    @GET("getCityListByCountry")
    fun getCityListByCountry(@Query("state_id") state_id: String): Call<cityList>

    // the churches of a city
    @GET("getchurch_country_state_city")
    fun getchurch_country_state_city(@Query("country_id") country_id: String, @Query("state_id") state_id: String,
                                     @Query("city_id") city_id: String): Call<nearby_long_lat_church>

    // the churches within km kilometres of a place, nearest first
    @GET("getchurchbyLong_lat")
    fun getchurchbyLong_lat(@Query("longitude") longitude: String, @Query("latitude") latitude: String,
                            @Query("km") km: String): Call<nearby_long_lat_church>

    // the cities of a country whose names begin with the text typed
    @GET("getCitySearch")
    fun getCitySearch(@Query("city_name") city_name: String, @Query("country_id") country_id: String): Call<getCity>

    // the churches whose names hold the text typed, of a city when one is chosen
    @GET("getSearchChurch")
    fun getSearchChurch(@Query("church_name") church_name: String, @Query("city_id") city_id: String): Call<nearby_long_lat_church>
    // the calendar's festivals of a year
    @GET("calendarFestivals")
    fun calendarFestivals(@Query("year") year: String): Call<festivalList>

    // a festival's text when the server holds a version newer than the one given
    @GET("calendarContent")
    fun calendarContent(@Query("calendar_id") calendar_id: String, @Query("version") version: String): Call<festivalContent>

    // the commentary of a chapter, one row a verse (verse_number -1: the chapter's introduction)
    @GET("commentrybibledetails")
    fun commentrybibledetails(@Query("app_id") app_id: String, @Query("book_number") book_number: String,
                              @Query("chapter_number") chapter_number: String): Call<commentrybible>

    // the fonts of a language that the reader can download
    @GET("fontfamily")
    fun fontfamily(@Query("package_name") package_name: String, @Query("language_code") language_code: String): Call<fontFamilyApi>

    companion object {
        // Null until the first audioinstance call succeeds; after that it is replaced only when
        // the backend address changes.
        private var api: Api? = null
        // The address the cached api was built for; compared with the current address on every
        // audioinstance call.
        private var baseUrl: String? = null

        // The service at the backend's address (Development's getOlyBible), built again when the
        // address changes.
        @Synchronized
        fun audioinstance(): Api {
            // Throws IllegalStateException with "no backend address" when Development returns
            // null. This happens before any build, so the cached service stays as it was.
            val url = checkNotNull(Development().getOlyBible()) { "no backend address" }
            // Rebuilds when nothing is cached or the address has moved. An equal address reuses
            // the old service, so the Retrofit build runs once per distinct address.
            if (api == null || url != baseUrl) {
                // baseUrl throws IllegalArgumentException when the text is not a valid HTTP URL or
                // its path does not end in "/". In that case neither api nor baseUrl changes, and
                // the next call tries again. The Gson converter turns each JSON reply into its
                // entity class.
                api = Retrofit.Builder().baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(Api::class.java)
                // Recorded only after the build succeeds, so the cached service and its address
                // always stay paired.
                baseUrl = url
            }
            // Non-null here, because the branch above assigns it whenever it was null and nothing
            // in the companion clears it.
            return api!!
        }

        // The music service's own cache, separate from api. Even if both addresses are equal, the
        // two factories hold two distinct Retrofit services.
        private var music: Api? = null
        // The address music was built for; compared with Development's music address on every
        // musicinstance call.
        private var musicUrl: String? = null

        // The service at the music backend's address (Development's getMusicUrl).
        @Synchronized
        fun musicinstance(): Api {
            // Throws IllegalStateException with "no music backend address" when Development
            // returns null, leaving the cached music service untouched.
            val url = checkNotNull(Development().getMusicUrl()) { "no music backend address" }
            // Same rule as the main service: rebuild only when nothing is cached or the music
            // address changed. A failed build leaves the previous pair in place.
            if (music == null || url != musicUrl) {
                // Builds a separate Retrofit with its own Gson converter. The same baseUrl checks
                // apply, so a music address without a trailing "/" throws here.
                music = Retrofit.Builder().baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(Api::class.java)
                // Set only after a successful build, keeping music and musicUrl paired.
                musicUrl = url
            }
            // Never null at this point, since the branch above fills it whenever it was empty.
            return music!!
        }
    }
}
