/*
 * Stands in for the app's own backend (the servers behind Utils/Development's addresses, whose
 * paths the app hides): an HTTP server on 127.0.0.1 at a free port that serves the paths that
 * apiServices.Api names, from the data files in stubs/backend/data. It publishes its base URL in
 * the system property "backend.url", which the stand-in native library (stubs/native) hands to
 * the app through Development's getters. Tests and the start command run it in-process.
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

// the values of one call: its query and its form body
class Request(val params: Map<String, String>) {
    operator fun get(name: String): String = params[name].orEmpty()
}

object Backend {
    // Every path the backend serves (each is the name of its method in Api) and its handler.
    private val routes: Map<String, (Request) -> Any> = mapOf(
        "audiobible" to StartCalls::audiobible,
        "getAds" to StartCalls::getAds,
        "sendPosts" to StartCalls::sendPosts,
        "fetchPushNotify" to StartCalls::fetchPushNotify,
        "gethomebannerApi" to StartCalls::gethomebannerApi,
        "checkLoginOrNot" to StartCalls::checkLoginOrNot,
        "UserLogin" to AccountCalls::UserLogin,
        "getOTPandVerifyOTP" to AccountCalls::getOTPandVerifyOTP,
        "RegisterApi" to AccountCalls::RegisterApi,
        "CheckAccountisAlreadyTryToDelete" to AccountCalls::CheckAccountisAlreadyTryToDelete,
        "forgetten_password" to AccountCalls::forgetten_password,
        "forgettenPasswordOtp_Verify" to AccountCalls::forgettenPasswordOtp_Verify,
        "SetNewPasswordApi" to AccountCalls::SetNewPasswordApi,
        "deletuseraccount" to AccountCalls::deletuseraccount,
        "GetAllUserDatas" to AccountCalls::GetAllUserDatas,
        "storedatats" to AccountCalls::storedatats,
        "AddDatas" to AccountCalls::AddDatas,
        "UpdateNotes" to AccountCalls::UpdateNotes,
        "DeleteDatas" to AccountCalls::DeleteDatas,
        "survayData" to PageCalls::survayData,
        "getSubscriptionKey" to PageCalls::getSubscriptionKey,
        "currenyfordonation" to PageCalls::currenyfordonation,
        "songplaylist" to MusicCalls::songplaylist,
        "movieSongList" to MusicCalls::movieSongList,
        "musiccat_songList" to MusicCalls::musiccat_songList,
        "singerDetailsApi" to MusicCalls::singerDetailsApi,
        "singercategory" to MusicCalls::singercategory,
        "topmoviecatgoryList" to MusicCalls::topmoviecatgoryList,
        "movieListSearch" to MusicCalls::movieListSearch,
        "artistListSearch" to MusicCalls::artistListSearch,
        "songListSearch" to MusicCalls::songListSearch,
        "deleteSongAndCategoryListByAppId" to MusicCalls::deleteSongAndCategoryListByAppId,
        "getnewadddedCategoryList" to MusicCalls::getnewadddedCategoryList,
        "getnewaddSongList" to MusicCalls::getnewaddSongList,
        "getSongUpdate" to MusicCalls::getSongUpdate,
        "searchpopularsonglist" to MusicCalls::searchpopularsonglist,
        "getNewSongsFromArtistPager" to MusicCalls::getNewSongsFromArtistPager,
        "getNewSongsFromSingerPager" to MusicCalls::getNewSongsFromSingerPager,
        "listenerApi" to MusicCalls::listenerApi,
        "singleSongDetailsWhenSharedata" to MusicCalls::singleSongDetailsWhenSharedata,
        "alarmtonelist" to AlarmCalls::alarmtonelist,
        "daily_verse_by_year" to DailyVerseCalls::daily_verse_by_year,
        "Imagecategories" to MediaCalls::Imagecategories,
        "textcategory" to MediaCalls::textcategory,
        "getWallpaperCategorys" to MediaCalls::getWallpaperCategorys,
        "Imageshow" to MediaCalls::Imageshow,
        "verseeditorApicall" to MediaCalls::verseeditorApicall,
        "texteditview" to MediaCalls::texteditview,
        "popular_verse_category" to MediaCalls::popular_verse_category,
        "popularverse" to MediaCalls::popularverse,
        "videoview" to VideoCalls::videoview,
        "chapterwiseVideoApi" to VideoCalls::chapterwiseVideoApi,
        "storyCategories" to StoryCalls::storyCategories,
        "storyQuestions" to StoryCalls::storyQuestions,
        "storyAnswer" to StoryCalls::storyAnswer,
        "storySearch" to StoryCalls::storySearch,
        "storyTrendingWords" to StoryCalls::storyTrendingWords,
        "storyUpdateQuestion" to StoryCalls::storyUpdateQuestion,
        "getProductCategoryListbyAppid" to ProductCalls::getProductCategoryListbyAppid,
        "BibleProductList" to ProductCalls::BibleProductList,
        "prayerrequestlist" to PrayerCalls::prayerrequestlist,
        "myprayerlist" to PrayerCalls::myprayerlist,
        "prayertags" to PrayerCalls::prayertags,
        "reportlist" to PrayerCalls::reportlist,
        "createprayerpost" to PrayerCalls::createprayerpost,
        "deleteprayerpost" to PrayerCalls::deleteprayerpost,
        "prayerreaction" to PrayerCalls::prayerreaction,
        "reportpost" to PrayerCalls::reportpost,
        "commentlist" to PrayerCalls::commentlist,
        "postcomment" to PrayerCalls::postcomment,
        "commentreply" to PrayerCalls::commentreply,
        "childreplayshow" to PrayerCalls::childreplayshow,
        "createchildreply" to PrayerCalls::createchildreply,
        "reportcomment" to PrayerCalls::reportcomment,
        "getcomment" to PrayerCalls::getcomment,
        "getreply" to PrayerCalls::getreply,
        "putcomment" to PrayerCalls::putcomment,
        "putreply" to PrayerCalls::putreply,
        "versecommentreport" to PrayerCalls::versecommentreport,
        "app_put_details" to PrayerCalls::app_put_details,
        "getCategoryListbyAppId" to PrayerCalls::getCategoryListbyAppId,
        "getpariseslist" to PrayerCalls::getpariseslist,
        "readingplancategory" to PlanCalls::readingplancategory,
        "getplanslist" to PlanCalls::getplanslist,
        "planbycategories" to PlanCalls::planbycategories,
        "readingplansearch" to PlanCalls::readingplansearch,
        "relatedplan" to PlanCalls::relatedplan,
        "apiPlanHitcount" to PlanCalls::apiPlanHitcount,
        "planDetailsbyPlanId" to PlanCalls::planDetailsbyPlanId,
        "getCountryList" to ChurchCalls::getCountryList,
        "getstateListByCountry" to ChurchCalls::getstateListByCountry,
        "getCityListByCountry" to ChurchCalls::getCityListByCountry,
        "getchurch_country_state_city" to ChurchCalls::getchurch_country_state_city,
        "getchurchbyLong_lat" to ChurchCalls::getchurchbyLong_lat,
        "getCitySearch" to ChurchCalls::getCitySearch,
        "getSearchChurch" to ChurchCalls::getSearchChurch,
        "calendarFestivals" to FestivalCalls::calendarFestivals,
        "calendarContent" to FestivalCalls::calendarContent,
        "commentrybibledetails" to ReadingCalls::commentrybibledetails,
        "fontfamily" to ReadingCalls::fontfamily,
    )

    // Audio files and images: paths under these folders go to their handler with the rest of the path as
    // "path"; a handler answers the file's bytes (WAV or PNG), or null when there is no such file.
    private val files: Map<String, (Request) -> ByteArray?> = mapOf(
        "songs" to MusicCalls::songFile,
        "audio" to MusicCalls::chapterAudio,
        "tones" to AlarmCalls::toneFile,
        "images" to MediaCalls::imageFile,
        "bibles" to StartCalls::bibleFile,
        "fonts" to ReadingCalls::fontFile,
    )

    private var server: HttpServer? = null
    private val data = HashMap<String, JsonElement>()
    var baseUrl = ""
        private set

    // Starts the server with the data files' content (what was posted before is gone) and
    // publishes its address; returns the address.
    @Synchronized
    fun start(): String {
        stop()
        data.clear()
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { exchange -> exchange.use { answer(it) } }
        http.start()
        server = http
        baseUrl = "http://127.0.0.1:${http.address.port}/"
        System.setProperty("backend.url", baseUrl)
        return baseUrl
    }

    // Stops the server; its address stays published, so calls to it fail as to a server that is down.
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    // A data file (stubs/backend/data/<name>.json) as this run of the server holds it: read at
    // its first use, then changed in place by what is posted.
    fun data(name: String): JsonElement = data.getOrPut(name) {
        Backend::class.java.getResourceAsStream("/backend/data/$name.json")!!
            .reader().use { JsonParser.parseReader(it) }
    }

    // A web page the app opens in a WebView (privacy, terms, support, donate, survey): data/pages/<path>.html
    private fun page(path: String): ByteArray? =
        Backend::class.java.getResourceAsStream("/backend/data/pages/$path.html")?.use { it.readBytes() }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/")
        val file = files[path.substringBefore("/")]
        if (file != null) {
            val bytes = file(Request(mapOf("path" to path.substringAfter("/"))))
            exchange.responseHeaders.add("Content-Type", if (path.endsWith(".png")) "image/png" else "audio/wav")
            exchange.sendResponseHeaders(if (bytes == null) 404 else 200, bytes?.size?.toLong() ?: -1)
            bytes?.let(exchange.responseBody::write)
            return
        }
        page(path)?.let { html ->
            exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
            exchange.sendResponseHeaders(200, html.size.toLong())
            exchange.responseBody.write(html)
            return
        }
        val handler = routes[path]
        if (handler == null) {
            exchange.sendResponseHeaders(404, -1)
            return
        }
        val values = decode(exchange.requestURI.rawQuery) +
                decode(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        val body = Gson().toJson(handler(Request(values))).replace("{base}", baseUrl).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.write(body)
    }

    private fun decode(form: String?): Map<String, String> =
        form.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
            val (name, value) = (it.split("=", limit = 2) + "")
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
}
