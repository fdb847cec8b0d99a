/*
 * Keeps app-wide state and small helpers in the companion object of utils, so every screen reads
 * and writes the same fields through utils.name. Most members are names and numbers: const string
 * keys, layout sizes kept as plain Ints, colour and drawable lists picked by index, and Compose
 * MutableState flags whose changes recompose the composables that read them. Alongside them sit
 * references to the activity, players, the navigation controller and bitmaps, which stay reachable
 * until they are overwritten or set to null. The helpers show toasts, check installed packages,
 * open the store or the dialer, detect tablets from the display size in dp, count days between
 * dates, gather device details, share an image through a FileProvider and copy text.
 * AsyncTaskCoroutine runs its work in three steps, moving between the main and IO threads.
 */
package com.velrovan.thaiholybible.view

import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.WindowManager
import android.webkit.ValueCallback
import android.widget.Toast

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.core.content.FileProvider
import androidx.navigation.NavHostController

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.Category.update_category
import com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.NewCategory.appid
import com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.NewQuestionV2.NewQuestionV2
import com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.Newquestion.questions
import com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.long_lat_church.Data
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Room.Entitys.songDetailList
import com.velrovan.thaiholybible.Utils.Development
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.MusicPlayer.exoplayer.exoplayer_handler
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.SongsAddToPlayList
import com.velrovan.thaiholybible.view.nearbychurch.galleryShow
import com.velrovan.thaiholybible.viewModel.chrchFav_viewmodel

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Declares no members of its own; everything lives in the companion object, so callers use utils.x
 * without creating an instance.
 */
class utils {



    /**
     * Every var here is a single process-wide value, so a write from one screen is what every
     * other screen reads next; nothing here resets these fields when a screen closes.
     */
    companion object {
        /**
         * Nullable with a null default, so each reader has to handle the case where no activity
         * has been stored yet.
         */
        var activity: MainActivity? = null
         const val biblereadingscreen_ads_verse_interval="biblereadingscreen_ads_verse_intervala"
        var selectedImagePosition: Int = 0

        /**
         * These response holders, like the other nullable references below, start as null and must
         * be checked before use.
         */
        var responce_answer: NewQuestionV2? = null
        var responce_question: questions? = null

        var update_responce_cat: update_category? = null
        var resonce: appid? = null


        /**
         * Holds one shared view-model instance by reference; it is null until some caller assigns
         * it.
         */
        var chrchFav_viewmodel: chrchFav_viewmodel? = null
        var counter = 0
        var searchCityViceApiCall = false
        var countryApiCall = false
        var mauvelHomeScreenSearch = false
        var im = false
        /**
         * Nullable navigation controller shared across screens; code that navigates through it
         * must handle null.
         */
        var navControllerrs: NavHostController? = null

        /**
         * Read by printDebugmode, which turns true into "0" and false into "1".
         */
        var isDebugmode = false
        var myLibraryFav_Screen = 0
        var currentScreen = 0
        var screenShortbitmap: Bitmap? = null
        /**
         * The player and view here form one pair, and the two Galllery fields below form a second,
         * separate pair; assigning or clearing one pair leaves the other untouched.
         */
        var exoPlayer: ExoPlayer? = null
        var playerView: StyledPlayerView? = null
        var GallleryexoPlayer: ExoPlayer? = null
        var GallleryplayerView: StyledPlayerView? = null
        const val is_show_ads_biblereadingscreen = "is_show_ads_biblereadingscreena"
        /**
         * Created eagerly when the companion object is first initialised, not on first use, so it
         * exists as soon as any utils member is touched.
         */
        var exoPlayerHandlerObject: exoplayer_handler= exoplayer_handler()

        var APPTHEME =  8

        var APPTYPE = 1

        // Ad Keys
        const val  OPEN_AD_DURATION = 2
        const val  INTERTIAL_AD_DURATION = 5
        /**
         * Five minutes in milliseconds: 5 × 60 × 1000 = 300000. The L suffixes keep the product a
         * Long. Unlike the const values around it, this is a var and can be changed at run time.
         */
        var AUTO_INTERTIAL_ADS_DURATION = 5L * 60L * 1000L
        var themeSixPageHalder = ""
        const val HOMESCREENADSCOUNT = 5
        const val SEARCH_SCREEN_AD_COUNT = 5

        // Notification
         const val DAILY_NOTIFICATION = "daily_notification"

         /**
          * Declared var, so unlike the const keys around it, code can reassign this name at run
          * time; it starts out as the same text as its name.
          */
         var    aleramTime= "aleramTime"

         const val BIBLECATEGORYID ="BIBLECATEGORYID"

        var KEY_ACCOUNT_LOGIN = "key_account_login"
        const val search = "search"
        /**
         * Starts as "EN" and is a var, so any screen can replace it and every later reader sees
         * the new value.
         */
        var BANNERAPPLANG = "EN"
         var CALENDERCATID = "1"
         var FEEDBACK_GROUP_ID = 1
         val APPID_ALARMTONE = "1"
         const val BIBLEALL_DBLIST = "BIBLEALL_DBLIST"
        const val  AlarmTriggerSnoozeTipToolShowOnetime = "AlarmTriggerSnoozeTipToolShowOnetime"
        const val IMAGECATID = "imagecatid"
        const val VIDEOCATID = "videocatid"
        const val TEXTCATID = "textcatid"
        const  val WALLCATID = "wallcatid"
        const val GLOBAL_APP_VERSION_ID = "GLOBAL_APP_VERSION_ID"
        const val COMMENTRYBIBLE_APPID = "commentrybibleAPPId"
        const val FirstAnimationScrollForBibleStoryTabRowView = "FirstAnimationScrollForBibleStoryTabRowView"
         var   ALERTCONTENT= ""
        const val DATABASE_ISAVILABLE = "DATABASE_ISAVILABLE"
         var typeid = 6
        const val NATIVE_VIDEO_AD_ID = "NATIVE_VIDEO_AD_ID"
         var screenBackHandler ="Menu"
        const val MeadiumRectangleId = "ad_meadium_rectangle_id"
        const val MeadiumRectangleMutipleId = "multiple_medium_rectangle_id"
         var backpress= "backpress"
        const val permissionDenioned = "permissionDenioned"
         var icons = 13
         var coloropositer = 1

        // Audio Media
        var appurl = "http://play.google.com/store/apps/details?id=com.velrovan.thaiholybible"
         /**
          * These audio names are vars and can be reassigned; code that compares against them
          * compares with whatever value they hold at that moment.
          */
         var audio_bible_baseurl = "audiobiblebaseurl"
         var audio_bible_basepath_type = "audiobiblebasepath"
         var audiobibleisenable ="audiobibleisenbale"
        const val checkUpdateDB = "checkUpdateDB"

        // text to speech
         var texttospeechisenable="texttospeechisenable"

         var texttospeechlanguagecode = "texttospeechlanguagecode"
         var PUSH_APP_ID = "push_appid"
         var tts_currentverse = "TextToSpeechCurrentverse"
         var pitch = "pitchvalue"
         var speed ="speedvalue"
         var voice ="voicetype"

        const val is_readingplanisenable = "readingplanisenable"
         /**
          * From here on, many sizes are plain Int numbers with no unit attached; the unit is
          * picked wherever each one is read, and as vars they can be changed for every screen at
          * once.
          */
         var font = 18
         var lineHightspacing = 25
         var iconcircle = 50
         var icon = 30
         var iconfortopbar = 45
         var homeScreeniconfortopbar = 45
         var iconsformoduels = 80
         var settingIcons = 60
         var heightforimage = 350
         var widthforimage = 250

         var heightforvideoimage =250
         var widthforvideoimage = 440
         var heightforsplash = 500
         var widthforsplash = 500
         var heightfortopbar = 100
         var paddingfornext = 10
         var fontsizefortoppar= 20
         var fontsizeformylibrary= 16
         var fontsizeformyvideo= 13
         var bottombarheight  = 150
         var circleshapeforcolor  = 60
         var heightforcircleshapeforcolor  = 100
         var heightforrelatedvideoimage  = 180
         var widthforreleatedvideoimage  = 250
         var heightforaboutus  = 700
         var widthforaboutusbutton  = 300
         var videoplayerheight = 400
         var heightfortextquotes  = 200
         // One flag per page of the favourite quote card (FavoutiteAlerterContent rebuilds it).
         var tempsaver: ArrayList<Boolean> = ArrayList()
         // 0 while the favourite quote card's close icon may close it.
         var CloserTracker = 0

         /**
          * A val fixed at 0. Unlike the size vars near it, it cannot be reassigned at run time.
          */
         val designSixOldTestamentIsEnable = 0
         /** The about page's address; the theme-six banner's about button shows once it is set. */
         var about_url = ""
         /** The app's country code (TH: this is the Thai Bible). */
         var current_locale = "TH"
         /** Tint of the theme-six banner's share icon (drawn over the banner picture). */
         var colorname = android.graphics.Color.WHITE
         /** Books whose plan readings end inside a chapter; the reading screen marks such a reading read. */
         var chapterboundaryarr = arrayListOf<Int>()
         /** Set once the close-app popup has been answered. */
         var closecounter = 0
         /** True while the close-app popup is open. */
         var customdialog = mutableStateOf(false)

        const val PUSH_CONDITION = "PUSH_CONDITION"
        const val PUSH_VALUE = "PUSH_VALUE"

         /**
          * Delegated to a MutableState, so each read inside a composable subscribes to it and each
          * write triggers recomposition; it starts at -1.
          */
         var libearyChapterNo by mutableStateOf(-1)
         /**
          * A plain Int, not state: changing only this field does not recompose anything. A UI that
          * must refresh needs libearyChapterNo, or some other state, to change along with it.
          */
         var libearyVerseNo  = -1
        const val NOTIFICATIONTIMESET = "NOTIFICATIONTIMESET"

        // paddings
         var size10Padding  = 10
         var size21  = 21
         var size16 = 16
         var size18  = 18
         var size280to360  = 280
         var size14  = 14
         var size12  = 12
         var size220to260  = 220
         var size8  = 8
         var size13  = 13



         var size20  = 20
         var size15  = 15
         var size180  = 180
         var imagesize320  = 320
         var cardsize250  = 250
         var size4  = 4
         var size5  = 5
         var size2  = 2
         var size25  = 25
         var hometextverssize = 25
         var size90Helight = 90

         /**
          * Built eagerly with the companion object, so one SharedHelper instance is shared by
          * every caller of utils.sharedHelper until it is reassigned.
          */
         var sharedHelper: SharedHelper = com.velrovan.thaiholybible.view.SharedHelper()

        const val CHECKACCOUNTISALREADYLOGGEDIN = "CHECKACCOUNTISALREADYLOGGEDIN"

        // screens
         var screenBackCondition = "SplashScreen"
         /**
          * Initialised from Screen.splash.route when the companion object loads, so Screen must be
          * usable at that point.
          */
         var  readingplanScreenHandler = Screen.splash.route


         var fontis = "Kohinoordevanagari"
         var dark = "dark"
        val like = "#fb3958"
         /**
          * theme and themee start with the same #RRGGBB text as the val like, but they are vars,
          * so a later assignment can make them differ from it.
          */
         var theme = "#fb3958"

         var themee = "#fb3958"
        var hour = "hour"
        var minities = "minities"

        /**
         * Kept as a MutableState object rather than delegated, so callers read and write
         * booknum.value; replacing the whole object would leave existing readers watching the old
         * state.
         */
        var booknum: MutableState<Int> = mutableStateOf(0)
         var percentage = "0"
         var booktitle = "booktitle"
         var booknum_key = "bookvalue"
         var chapternum = "chapternum"
         var sampler_trash = "sample"
         var contentfont = "1"
         var AD_KEY = "adkey"

        /**
         * Holds the same text, "adkey", as AD_KEY, so the two names refer to the same entry
         * wherever they are used as keys.
         */
        var MIRACLEPRAYER_INTERTIALAD = "adkey"
        var FAV_POS = "fav"
         var DAILYVERSE_KE = "dailyverse"
         var DAILYVERSE_NEW_LOGIC = "DAILYVERSE_NEW_LOGIC"
         var textcontent= 18

         var navigationicon = "home"
         var iconsize_bottombar= 50
         var home_bottom_padding= 40
         var home_heading= 25
         var card_text_size= 18
         var setting_iconsize= 20
         var setting_fontsize= 20
         var setting_iconsize2= 20
         var setting_arrowicon= 30
         var rateus_cardsize= 280
         var rateus_content= 15
         var home_cardimagesize= 175
         var home_cardcount= 2

         var favmark = "2"
         var size15to17  = 15
         var size200to250  = 200
         var size50to65  = 50
         var size15to25  = 15
         var AudioDeletePopup = "MyLibrary_AudioDeletePopup"
         var themetick_iconsize= 65
         var questionpage_markfavicon = 22
         var bottombar_icontext = 10
         var themecardcount= 2
         var size45to55  = 45
         var size65to90  = 65
         var size70to80   = 70
         var size70to95  = 70

         var size300to500 = 300
         var size40to70  = 40
         var size215to315 = 215
         var size220to320 = 220
         var size110to280  = 110



         var size10to100 = 50
        const val font_spacing="font_space"
         var size240to340 = 240
         var size250to350  = 250
         var size30to50  = 30
         var size30  = 30
         var size150to250  = 150
         var size90to150  = 90
         var size150to180 = 150
         var size125to180  = 125
         var size300to400  = 300
         var size50to60  = 50
         var size160to330  = 160
         var size200to400  = 200
        const val font_spacing1="font_space1"
         var fontselect_cardsize= 250
         var reset_fontsize= 15
         var reset_fontsize2= 13
         var size90to110  = 90
         var size20to25  = 20
         var size13to23  = 15
         var size20to40  = 20
         var size10to30  = 10
         var home_bottom_icon =  25
         var home_fontsize =  16
         var dropdown_offset = 250
         var styleselect_font = 12
         var style3icon = 45
         var style4icon = 60
         var style6_cardheight = 70
         var style6_cardhwidth = 220
         var style6_icon = 89
         var style8_font = 17
         var style9_img = 55
         var style10_icon = 100
         var style11_icon = 110
         var style11_height = 150
         var style11_with = 170
         var style11_padding = 80

         var bottompaddingforiconsindownloadpage = 0
         var toppaddingforiconsindownloadpage = 0
         var mutipleBannerId = "mutipleBannerids"
         var mutipleInterstitialAdid = "mutipleInterstitialAdids"
         var mutiplenativeadid = "mutiplenativeadids"
         var adsSize = "adsSize"
         var adsnavtiveSize = "adsnavtiveSize"
         var intertialAdIndexCounter = "IntertialAdIndexCounter"

         var fontListKey ="FontListKeyValue"
         var fontListValueCheckBooleanKey = "FontListValueCheckBooleanKey"
         var subscriptionEnable = "subscriptionenabled"
         /**
          * These three route vars all start at the reading-plans home route and can be reassigned
          * separately.
          */
         var screenHandling_variableForReadingPlans: String = Screen.readingplanshome.route
         var readingplan_search_screen_backHandler: String = Screen.readingplanshome.route
         var versereadscreenvalue: String = Screen.readingplanshome.route
         var default_fontSize = 17

         const val ONETIMESHOWHOMESCREEN = "onetimeshowhomescreen"
         const val SUBSCRIPTIONISENABLE = "SUBSCRIPTIONISENABLE"
         var size10 = 10
        const val mprayer = "jsonFile"


         const val PRODUCT_IS_ENABLE = "PRODUCT_IS_ENABLE"
         const val PRODUCT_APP_ID = "PRODUCT_APP_ID"
         const val PRODUCT_CATEGORY_LIST_VERIFICATION = "PRODUCT_CATEGORY_LIST_VERIFICATION"
         const val PRODUCT_CATEGORY_LIST_KEY = "PRODUCT_CATEGORY_LIST_KEY"

        const val BIBLEALL_DBLIST_IS_DATA_ADDED = "BIBLEALL_DBLIST_IS_DATA_ADDED"



         var letterlinespacing =  0
         const val letterspace = "letterspace"
         const val letterspace1 = "letterspace1"
         const val textsize = "textsize"
         const val textsize1 = "textsize1"

        const val PACKAGENAME = "PACKAGENAME"



         const val SUBSCRIBETION_PURCHAGES_TIME = "subcribtion_purchage_time"

        const val POPULARVERSEAPPID = "POPULARVERSEAPPID"
        const val AUTOSCROLLENABLE = "AUTOSCROLLENABLE"
        const val DUMMYVALUE = "DUMMYVALUE"
         var searchprogress = false
         var textqu = false
        const val APPNAME = "APPNAME"
        const val ASSETPATHFILELIST = "ASSETPATHFILELIST"

        const val COMMENTRYBIBLE_ISENABLE = "commentrybibleisenable"
        const val SURVEY_IS_ENABLE = "SURVEY_IS_ENABLE"
         var verseeditorpopupheight= 200
         var videocategorycardheight = 100
         const val RecentSearchList = "RecentSearchList"
         const val RecentlyPlayer = "RecentlyPlayer"
         const val IfRecentlyPlayerdataAdded = "IfRecentlyPlayerdataAdded"
         const val RecentSearchListIsEnable = "RecentSearchListIsEnable"



         var recentsearchListKey = "recentsearchListKey"
         var recentsearchListKey_is_avilable = "recentsearchListKey_is_avilable"

         /**
          * A one-element list: the whole text, commas included, is a single String, so
          * textvalue.size is 1 and the items in it are text, not drawable ids.
          */
         var textvalue: List<String> = listOf("R.drawable.bannerbgone,R.drawable.bbgtwo,R.drawable.bbgthree,R.drawable.bbgfour,R.drawable.bbgfour,")

         /**
          * Seven name/FontFamily pairs built from the app's font resources when the companion
          * object loads; a stored index into this list picks the same font only while the order
          * stays the same.
          */
         var textlist: List<fontsetter> = listOf(
            fontsetter("Euphemia", FontFamily(Font(R.font.regular))),
            fontsetter("Athelas", FontFamily(Font(R.font.athelasregular))),
            fontsetter("PlayfairDisplay", FontFamily(Font(R.font.playfairdisplayregular))),
            fontsetter("OpenSans", FontFamily(Font(R.font.opensans))),
            fontsetter("AmericanTypewriter", FontFamily(Font(R.font.americantypewriterregular))),
            fontsetter("FlamaSemicondensed", FontFamily(Font(R.font.flamasemicondensed))),
            fontsetter("GillSans", FontFamily(Font(R.font.gillsansmedium)))
        )

        const val SURVAYLISTKEY = "SURVAYLISTKEY"
        const val SURVAYVERIFYKEY = "SURVAYVERIFYKEY"
        const val SURVAYOPEN = "SURVAYOPEN"
         /**
          * Delegated state holding a nullable Bitmap; assigning a new bitmap recomposes the
          * composables that read it, and the previous bitmap is simply dropped.
          */
         var   imageEditerbitmap by mutableStateOf<Bitmap?>(null)
         var festivalname =""
         var festivalimage =""
         var festivalcontent =""
         var mFilePathCallback: ValueCallback<Array<Uri>>? = null

         var position = 0

         var isTamilBible =1


         var homeChurchUrl = "https://church-home.example/"
         /**
          * The MutableState flags in this block drive dialogs and loaders in the church screens:
          * composables reading .value recompose when any code sets it.
          */
         var showScreen2 = mutableStateOf(false)
         var homeScreenAPICall = true
         /**
          * Starts empty and is a var, so a screen can replace the whole list; anyone holding the
          * old list will not see the replacement.
          */
         var homeScreenList: ArrayList<Data> = arrayListOf()
         var icon_size = 25
         var homeCitySearchid = 0


         var searchChurcName = ""
         var shhowHomeLocationDialog =  mutableStateOf(false)
         var homeScreenReferance = mutableStateOf(false)
         /**
          * city_texts, state_texts and country_texts start with prompt text, not with a real
          * selection.
          */
         var city_texts = "Select city"
         var shhowHomeLocationEnablePermissionDialog = mutableStateOf(false)
         var state_texts = "Select state"

         var churchName = mutableStateOf("")
         var churchNameHomeScreen = ""


         var country_select_array :ArrayList<com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.city.Data> = arrayListOf()
         // CountryResult's country menu: its choices, the one chosen (its code and id), and the search's way ("Location")
         var country_array: ArrayList<com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.countryList.countryDesignation>? = null
         var chruch_select_designation: String? = null
         var chruch_select_count = ""
         var chruch_select_count_id = ""
         var selectMethod = ""
         var ProviderEnabled = false



        const val StoreCityid = "StoreCityid"
        const val StoreCityName = "StoreCityName"

        /**
         * Four tab titles whose position gives the tab index; adding or reordering entries shifts
         * which index means which tab.
         */
        val churchtablist =  listOf("Overview","About","Contact","Gallery")
         var search_fields_icons = ""
         var chrchimageSize = mutableStateOf(0)
         var churchimageDeatiled= mutableStateOf(false)
         var onpagerefaracy = mutableStateOf(false)
        val country_search_value = mutableStateOf("")

         var city_array :ArrayList<com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.cityList.Data>  = arrayListOf()
         var state_array :ArrayList<com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.stateList.Data> = arrayListOf()
         var homeCountryList :ArrayList<com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.countryList.Data> = arrayListOf()
         var country_texts = "Select country"


         var apiLoader = mutableStateOf(false)
         var searchDialogShow= mutableStateOf(false)
         var country_id = ""
         /**
          * state_id starts at "0" while country_id starts empty, so code checking for "nothing
          * chosen" has to compare each with its own default.
          */
         var state_id = "0"
         var imageArray: ArrayList<galleryShow> = arrayListOf()
         /**
          * Latitude and longitude both start at 0.0 as Compose state; 0.0,0.0 is also a valid
          * coordinate, so these values alone cannot show whether a location has been set.
          */
         var latitude = mutableStateOf(0.00)
         var longitude = mutableStateOf(0.00)


         // sizes for glassmorphism view items
         var size18to23 = 18
         var size100to200 = 100
         var size17to22= 17
         var size20to30= 20
         var size5to10= 5
         var size16to21= 16
         var size200to300= 200
         var size12to17= 12
         var size150to200= 150
         var size9to14= 9
         var size10to20= 10
         var size10to15= 10
         var size30to35= 30
         var size15to20= 15
         var size25to30= 25
         var size250to600= 250
         var size10to12= 10
         // the product pages' small paddings and their text colour
         val size1 = androidx.compose.ui.unit.Dp(1f)
         var appfontColor = androidx.compose.ui.graphics.Color.Black
         /**
          * Shows a short toast and lets it run for the full short duration, whereas ToastMessage
          * cancels its toast early; like any Toast.makeText call it needs a thread with a Looper.
          */
         fun shortToase(message: String, context: Context) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

         const val THOUSANR_PARISES_APP_ID = "THOUSANR_PARISES_APP_ID"

        const val SUBSCRIBETION_VALID = "subcribtion_valid"
        const val SUBSCRIBETION_RewaredADS_ENABLE = "subcribtion_rewared_ads_enable"
        const val SUBSCRIBETION_DATE= "subcribtion_date"
        var ACCOUNT_TOKEN = "ACCOUNT_TOKEN"

         val   USER_ID = "user_id"
         val  USER_PROFILE_IMAGE = "profile_image"
         val USER_PROFILE_EMAIL = "profile_email"
         val  USER_PROFILE_TOKEN = "user_token"
         val  USER_PROFILE_NAME = "user_name"





        val   MUSIC_APP_ID = "MUSIC_APP_ID"
        val   MUSIC_IS_ENABLE = "MUSIC_IS_ENABLE"
          var openAdid = "OpenAdis"
          var bannerAdid = "Bannerid"
          var interstitialAdid = "IntersitialAd"
          var nativeadid = "nativeadid"
          var nativeadrow = "nativeadrow"
          // the rate-us prompt: the key of "rated" in the preferences, and whether the home screen opens the prompt
          var about_rate = "about_rate"
          var rate_dialog_opened_from_home = false
          var RewardedAdid = "RewardAdid"
          var adsType = "adtype"



        const val  AUTO_ADS_LOAD_DURATION = "AUTO_ADS_LOAD_DURATION"
        const val   ISENABLE_AUTO_ADSLOAD = "ISENABLE_AUTO_ADSLOAD"
        const val AUTOSHOW_RATEUS_SKIP = "AUTOSHOW_RATEUS_SKIP"
        const val BibleStoryAppId = "BibleStoryAppId"
        /**
         * A compile-time Int constant, unlike the string keys next to it.
         */
        const val storyAppId = 182
        const val KEY_ONTIME_BLINK = "onetimeblink"
        const val ONETIMEAPICALLBANNER = "onetimeapicallbanner"
        const val ONETIMEAPICALLBANNERTIMESTRAMP = "onetimeapicallbannertimestramp"
        const val ONETIMEAPICALLBANNERTIMESTRAMPAPI = "onetimeapicallbannertimestrampapi"
        const val THEME_SIX_HOME_SCREEN_BOOKSHOW_POPUP_ONETIME_SHOW = "THEMESIXHOMESCREENBOOKSHOWPOPUPONETIMESHOW"
        const val TIMSTAMP = "TIMSTAMP"
        const val coloroposity = "color"


      const val APP_LANGUAGE_CODE = "LanguageCode"

      var OPENAD = "OPENAD"
        val KEY_UPLOAD_IMAGE = 100
      var    onboard= "hii"
     var Banner = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
          /**
           * A single MutableInteractionSource for the whole process; every composable given it
           * reports presses and hovers into the same source and reads them back from it.
           */
          val interactionSource = MutableInteractionSource()
          const val Notification_Custome_Sound_off = "Notification_Custome_Sound_off"

         var imageText = ""

        /**
         * Seven landscape drawables; an index used with this list must stay within 0..6 or get
         * throws IndexOutOfBoundsException.
         */
        var verseBackground:ArrayList<Int> = arrayListOf(
            R.drawable.landscape_one,
            R.drawable.landscape_two,
            R.drawable.landscape_three,
            R.drawable.landscape_four,
            R.drawable.landscape_five,
            R.drawable.landscape_six,
            R.drawable.landscape_seven,
        )
        /**
         * Seven drawables not in the order of their names (seven, five, four, one, six, three,
         * two); the position in this list, not the word in the name, decides which one an index
         * picks.
         */
        val themeEightVersePopupList:List<Int> = listOf(
            R.drawable.verse_click_popup_seven,

            R.drawable.verse_click_popup_five,
            R.drawable.verse_click_popup_four,

            R.drawable.verse_click_popup_one,
            R.drawable.verse_click_popup_six,

            R.drawable.verse_click_popup_three,
            R.drawable.verse_click_popup_two,

            )

        /**
         * A const false: branches that test it are fixed when the code is compiled, so changing it
         * needs a rebuild.
         */
        const val APPTHEME_EIGHT_IS_BI_LANG_ENABLE = false
        const val VERSEDITORID = "verseditid"
        const val VERSE_NUMBER = "versenumber"
        const val BOOK_NUMBER = "booknumber"
        const val CHAPTER_NUMBER = "chapternumber"


         /**
          * Seven banner drawables at indices 0..6; a var, so it can be replaced as a whole at run
          * time.
          */
         var bannerimagearrary:ArrayList<Int> = arrayListOf(
            R.drawable.bannerbgone,
            R.drawable.bbgtwo,
            R.drawable.bbgthree,
            R.drawable.bbgfour,
            R.drawable.bbgfive,
            R.drawable.bbgsix,
            R.drawable.bbgseven
            )

         /**
          * Twelve #RRGGBB strings of mixed case. "#E2E9F7" appears at indices 0 and 8 and
          * "#FAE9F5" at 2 and 11, so searching by value returns the first index.
          */
         var lightThemeColor:List<String> = listOf(
            "#E2E9F7", "#F1F8F3", "#FAE9F5", "#cccaca", "#D8EEF5", "#faedef", "#ede1fa", "#D6F1EA", "#E2E9F7", "#F9EAF3", "#FFFCC0","#FAE9F5"
        )


        const val   Notification_Off_Object = "Notification_Off_Object"
       /**
        * Twelve colours, each spelled exactly like a key in color_popup_with_lightColor, so
        * color_popup_with_lightColor[color_popup[i]] is found for every i in 0..11. Map keys are
        * case-sensitive, so a lowercase spelling would not match.
        */
       var color_popup:ArrayList<String> = arrayListOf("#4083F2", "#3B7A57","#90265E","#505050", "#3C99BA", "#8B777A", "#6A33A4","#1B635F", "#1B3C63", "#CC006E" ,"#7D8A00", "#AA47BA")

        val IMAGE_POPUP_CATEGORYID = "686"
        /**
         * Maps each popup colour to a lighter one, in the same order as color_popup; a colour
         * missing from this map returns null on lookup.
         */
        var color_popup_with_lightColor:Map<String,String> = mapOf(
            "#4083F2" to "#95b9f5",
            "#3B7A57" to "#a6edc6",
            "#90265E" to "#e8a9cb",
            "#505050" to "#a19f9f",
            "#3C99BA" to "#a1d3e6",
            "#8B777A" to "#c4b7b9",
            "#6A33A4" to "#cfabf5",
            "#1B635F" to "#9debe6",
            "#1B3C63" to "#84b9fa",
            "#CC006E" to "#f5bfdc",
            "#7D8A00" to "#f5fac5",
            "#AA47BA" to "#eba9f5"
            )
        /**
         * Twenty-two lowercase highlight colours with no lighter partner in the map above; indices
         * run from 0 to 21.
         */
        var color_popup_highlight:ArrayList<String> = arrayListOf(
            "#2462aa",
            "#00944d",
            "#e9d147",
            "#ef9052",
            "#d14ae0",
            "#8d622b",
            "#f93f3d",
            "#ee1a62",
            "#9f2bac",
            "#693fb1",
            "#3e54af",
            "#0898ec",
            "#00abef",
            "#00bdd2",
            "#009689",
            "#41af5d",
            "#87c15d",
            "#ccdb5a",
            "#5e7d8a",
            "#7a5549",
            "#ff9534",
            "#ff5431",
            )

      /**
       * Ten fixed titles, "Title1" to "Title10", at indices 0..9.
       */
      val title:List<String> = listOf("Title1","Title2","Title3","Title4","Title5","Title6","Title7","Title8","Title9","Title10")

        /**
         * Pairs a display name with the FontFamily used to draw it; both fields are vars, and as a
         * data class its equality compares both of them.
         */
        data class fontsetter (
            var text:String,
            var fontStyle: FontFamily
            )
        const val OFF_DAILY_VERSE_POPUP = "OFF_DAILY_VERSE_POPUP"


        var solve_popup_intercation = true

         var countryApiOneTimeCall = 0
         var countrySearchenable = false

         val RC_SIGN_IN = 9001


         var email = ""
         var firstName = ""
         var account_oauth_id = ""
         var apiauthId = ""


         var res = false

          const val NOTIFICATION_ENABLED = "NOTIFICATION_ENABLED"
          const val NOTIFICATION_TYPE = "notificationType"
          const val NOTIFICATION_ONE_TIME = "onetime"
          const val NOTIFICATION_IMAGE = "image"
          const val NOTIFICATION_DEEP_LINK = "deeplink_url"
          const val NOTIFICATION_DEC = "body"
          const val NOTIFICATION_TITTLE = "title"

          val ISBLOCKED = "ISBLOCKED"
         val IS_BLOCKAPP_APPLINK = "IS_BLOCKAPP_APPLINK"
          val IS_BLOCKAPP_APPNAME = "IS_BLOCKAPP_APPNAME"
          val IS_BLOCKAPP_SHORT_DESCRIPTION = "IS_BLOCKAPP_SHORT_DESCRIPTION"
          val IS_BLOCKAPP_APP_LOGO = "IS_BLOCKAPP_APP_LOGO"
          val IS_BLOCKAPP_CANCEL_BUTTON  = "IS_BLOCKAPP_CANCEL_BUTTON"


         val POPUP_IMAGE_APPID = "POPUP_IMAGE_APPID"



         val SOUND_APPID = "SOUND_APPID"
         const val APPACTIVITY_ENABLE = "APPACTIVITY_ENABLE"
         const val  DEVICE_RAM_SIZE = "DEVICE_RAM_SIZE"


         const val DEVICEMODEL = "DEVICEMODEL"
        const val DEVICEID = "DEVICEID"
         const val DEVICE_OS_VERSION = "DEVICE_OS_VERSION"

         const val BANNERIMAGEONETIMESHOW = "bannerimageonetimeshow"


        // Random Popup Image
         const val  RandomPopupImageList_timeStamp= "RandomPopupImageList_timeStamp"



        /////////  Version Control ////////

          const val UpdateSkipCount = "UpdateSkipCount"
          const val UpdateVersionCode = "UpdateVersionCode"
          const val UpdateTimeStamp = "UpdateTimeStamp"



        var PRODUCTNEXTPAGEKEY_TEST by mutableStateOf("")


        var CurrentDailyVerseIndexValue = "CurrentDailyVerseIndexValue"

         val noteUpdate = "UpDateNotes"
         val closeCommonPopup = ""
         val   bookmarkpopup = "Bookmarkpopup"
         val colorHighLighterRefresh = "HighLightPopup"
         val markUsReadPopupn = "MarkUsRead"
         val markUsUnReadPopupn = "MarkUsUnRead"
         val  closeAppPopup = "AppClosePopup"
         val verseCopyPopup= "VerseCopyPopup"
         val addNotesPopup = "AddNotePopup"
          var  themeOpenPopup= "ThemeOpenPopup"


        // MyLibrary delete Popup
          var  bookmarkDeleteAlert= "MyLibrary_BookMarkDeleteAlert"
          var highLighAlert= "MyLibrary_HighLightAlert"
          var NoteAlertPopup= "MyLibrary_NoteAlert"



          var theme_two_numberofchapterCount_popup= "Theme_two_numberofcaptureCount_popup"

          var VerseEditor_Choose_Images_Tool= "VerseEditorChooseImagesTool"
          var VerseEditor_Font_Customize_Tool= "VerseEditorFont_CustomizeTool"
          var VerseEditor_Choose_FontFamily_Tool= "VerseEditorChooseFontFamilyTool"
          var VerseEditor_FontColor_Tool= "VerseEditorFontColorTool"
          var VerseEditor_Image_Filter_Tool= "VerseEditorImageFilterTool"


        // music_player
         val Queue_Songs = ArrayList<songDetailList>()
         /**
          * These two song lists are vars: assigning a new list replaces it for later readers, but
          * anyone still holding the old list keeps the old contents.
          */
         var musicListget = ArrayList<songDetailList>()

          var albumsmusicListget= ArrayList<songDetailList>()

          val playListObject = SongsAddToPlayList()  //add to play list object
         val MUSIC_APPID = "1"

          val LastPlayedSongName = "LastPlayedSongName"
          val LastPlayedSongImage = "LastPlayedSongImage"
          val LastPlayedSongMusicDirector = "LastPlayedSongMusicDirector"
          val lastPlayedSongCurrentDuration = "LastPlayedSongCurrentDuration"
          val lastPlayedSongTotalDuration = "LastPlayedSongTotalDuration"
          val LastPlayedSongUrl = "LastPlayedSongUrl"
          val lastPlayerSongId = "SongId"

          var routevalue_compare = ""
          var songList_Screen = ""


        /**
         * Shows a short toast, then posts toast.cancel on the calling thread's Looper 600 ms
         * later, so the message disappears before the usual short duration ends.
         * Looper.myLooper()!! throws on a thread with no Looper; the catch prints that error, and
         * the caller sees no exception.
         */
        fun ToastMessage(context: Context, message: String) {
            try {
                val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                toast.show()
                // cancel the toast shortly after showing it
                Handler(Looper.myLooper()!!).postDelayed({ toast.cancel() }, 600)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The parameter is a package name. getPackageInfo throws when that package is not
         * installed; any exception here sets installed to false, so errors of other kinds also
         * read as "not installed".
         */
        fun appInstalledOrNot(uri: String, context: Context): Boolean {
            val packageManager = context.packageManager
            var installed = true
            try {
                packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            } catch (e: Exception) {
                e.printStackTrace()
                installed = false
            }
            return installed
        }

        /**
         * Opens appurl with ACTION_VIEW. Every exception is swallowed, so when no app can handle
         * the link, or the context cannot start activities this way, nothing happens and nothing
         * is reported.
         */
        fun openPlayStore(activityContext: Context) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(appurl)
            try {
                activityContext.startActivity(intent)
            } catch (e: Exception) {
            }
        }

        // a device counts as a tablet when its shorter side exceeds 480dp and its longer side 640dp
        fun TabDevice(context: Context): Boolean {
            val point = Point()
            val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // getRealSize gives the full display in pixels, including system bars. For example,
            // 1080×2400 px at 440 dpi becomes 393×873 dp, so the short side is 393, below 480,
            // giving false; 1600×2560 px at 320 dpi becomes 800×1280 dp, giving true.
            manager.defaultDisplay.getRealSize(point)
            point.x = pxToDp(manager, point.x)
            point.y = pxToDp(manager, point.y)
            val shortSide: Int
            val longSide: Int
            // Ordering the two sides by length makes the result the same in portrait and
            // landscape.
            if (point.x > point.y) {
                shortSide = point.y
                longSide = point.x
            } else {
                shortSide = point.x
                longSide = point.y
            }
            return shortSide > 480 && longSide > 640
        }

        /**
         * Formats today's date with the default locale and the device time zone as day-month-year
         * with dashes, two digits each for day and month, e.g. day 5 of month 3 starts "05-03-".
         */
        fun CurrentDate(): String {
            return SimpleDateFormat("dd-MM-yyyy").format(Date())
        }

        /**
         * Parses both strings with the given pattern in the English locale and returns whole days
         * from date1 to date2. The division by 86,400,000 ms truncates toward zero: 36 hours gives
         * 1, and minus 36 hours gives -1.
         */
        fun getCountOfDays(date1: String?, date2: String?, pattern: String?): Long {
            val format = SimpleDateFormat(pattern, Locale.ENGLISH)
            var endDate: Date? = null
            var startDate: Date? = null
            try {
                // If either string is null or fails to parse, the error is printed here, and the
                // !! on the return line then throws a NullPointerException to the caller.
                startDate = format.parse(date1!!)
                endDate = format.parse(date2!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return (endDate!!.time - startDate!!.time) / (24 * 60 * 60 * 1000)
        }

        /**
         * Builds the support text from the device's ANDROID_ID, the OS release, the default
         * locale's country and display language; the app version text is a literal here, not read
         * from the package. A null context throws at the !!.
         */
        fun getHelpContent(context: Context?): String {
            return "Please do not delete the account details below\n\n Device : " +
                    Settings.Secure.getString(context!!.contentResolver, Settings.Secure.ANDROID_ID) +
                    "\n\n OS Version : " + Build.VERSION.RELEASE +
                    "\n\n APP Version : 1.1.2\n\n Country : " + Locale.getDefault().country +
                    "\n\n Language : " + Locale.getDefault().displayLanguage +
                    "\n\n Device Type : Android"
        }

        /**
         * Both sizes are read again on each access, from the system resources' metrics in pixels,
         * not from any particular window.
         */
        val screenWidth: Int
            get() = Resources.getSystem().displayMetrics.widthPixels

        val screenHeight: Int
            get() = Resources.getSystem().displayMetrics.heightPixels

        // whether the device (not the app) is set to a dark theme
        fun isSystemDarkMode(context: Context): Boolean =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

        // same check as TabDevice
        fun isTabDevice(context: Context): Boolean {
            val point = Point()
            val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            manager.defaultDisplay.getRealSize(point)
            point.x = pxToDp(manager, point.x)
            point.y = pxToDp(manager, point.y)
            val shortSide: Int
            val longSide: Int
            if (point.x > point.y) {
                shortSide = point.y
                longSide = point.x
            } else {
                shortSide = point.x
                longSide = point.y
            }
            // This must stay identical to TabDevice; changing the 480 or 640 thresholds in only
            // one of them makes the two checks disagree.
            return shortSide > 480 && longSide > 640
        }

        /**
         * Converts using the display's real metrics: dp = px / densityDpi × 160, rounded to the
         * nearest Int. For example, 1080 px at 480 dpi gives 360 dp, and 1080 px at 440 dpi gives
         * 392.7, which rounds to 393.
         */
        fun pxToDp(windowManager: WindowManager, px: Int): Int {
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getRealMetrics(metrics)
            return (px.toFloat() / metrics.densityDpi * 160).roundToInt()
        }

        /**
         * The safe call gives null for a null context, and casting that null to TelephonyManager
         * then throws; a non-null context returns the network's ISO country code in lowercase.
         */
        fun GetCountryCodeValue(context: Context?): String? {
            return (context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso
        }

        /**
         * The mapping is inverted relative to the flag: debug mode gives "0", normal mode "1".
         */
        fun printDebugmode(): String {
            return if (isDebugmode) "0" else "1"
        }

        /**
         * Turns the device's ANDROID_ID, as UTF-8 bytes, into a name-based (version 3) UUID, so
         * the same ANDROID_ID always gives the same string; a null ANDROID_ID throws at the !!.
         */
        fun GetDevice_UDID(context: Context?): String {
            val androidId = Settings.Secure.getString(context?.contentResolver, Settings.Secure.ANDROID_ID)
            return UUID.nameUUIDFromBytes(androidId!!.toByteArray(Charset.forName("utf8"))).toString()
        }

        /**
         * Writes the bitmap as a JPEG to Image.jpg in the external cache, wraps that file in a
         * content Uri, adds the share text and link, grants the resolved packages access to the
         * Uri, and starts a chooser. A null bitmap only shows the error toast.
         */
        fun shareImageBitmap(bitmap: Bitmap?, text: String?, mainActivity: MainActivity) {
            if (bitmap != null) {
                try {
                    try {
                        // The same file name is used every time, so each share overwrites the
                        // previous image.
                        val file = File(mainActivity.externalCacheDir, "/Image.jpg")
                        // A recycled bitmap is not written; the code still goes on to share
                        // whatever Image.jpg already holds, if anything.
                        if (!bitmap.isRecycled) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, FileOutputStream(file))
                        }
                        // The authority "com.velrovan.thaiholybible" must match the FileProvider
                        // declared in the manifest, or getUriForFile throws. That throw is caught
                        // by the outer handler and shows the error toast.
                        val uriForFile = FileProvider.getUriForFile(mainActivity, "com.velrovan.thaiholybible", file)
                        val intent = Intent()
                        intent.action = Intent.ACTION_SEND
                        intent.putExtra(Intent.EXTRA_STREAM, uriForFile)
                        intent.putExtra(
                            Intent.EXTRA_TEXT,
                            text + mainActivity.resources.getString(R.string.Image_Share_Content) + "\n" +
                                    Development().getShareUrl() + "com.velrovan.thaiholybible"
                        )
                        intent.type = "image/*"
                        val chooser = Intent.createChooser(intent, "Chooser Title")
                        // Read and write access to the Uri is granted to each package returned for
                        // the chooser intent before the chooser starts.
                        val resInfoList = mainActivity.packageManager.queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY)
                        for (info in resInfoList) {
                            mainActivity.grantUriPermission(
                                info.activityInfo.packageName,
                                uriForFile,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            )
                        }
                        mainActivity.startActivity(chooser)
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    ToastMessage(mainActivity, mainActivity.resources.getString(R.string.something_went_wrong))
                    e.printStackTrace()
                }
            } else {
                ToastMessage(mainActivity, mainActivity.resources.getString(R.string.something_went_wrong))
            }
        }

        /**
         * Puts the content, the localised share line and the share link with the package name onto
         * the clipboard as one plain-text clip, replacing whatever clip was there before.
         */
        fun CopyText(mainActivity: MainActivity, content: String) {
            val clipboard = mainActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(
                ClipData.newPlainText(
                    "label",
                    content + "\n" + mainActivity.resources.getString(R.string.text_share_and_copy) +
                            "\n " + Development().getShareUrl() + "com.velrovan.thaiholybible"
                )
            )
        }

        /**
         * Returns totalMem in bytes, the memory visible to the kernel, which is a little below the
         * device's nominal RAM size.
         */
        fun getDeviceRamSize(context: Context): Long {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            manager.getMemoryInfo(memoryInfo)
            return memoryInfo.totalMem
        }

        /**
         * ACTION_DIAL opens the dialer with the number filled in but does not place a call. There
         * is no try here, so a missing dialer, or a context that cannot start activities this way,
         * throws to the caller.
         */
        fun openDialPad(context: Context, phoneNum: String) {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$phoneNum")
            context.startActivity(intent)
        }


        /**
         * Runs work in a fixed order: onPreExecute on the main thread, doInBackground on the IO
         * dispatcher, then onPostExecute on the main thread with the value stored in result.
         * Everything runs in GlobalScope, so it is not cancelled when a screen goes away, and two
         * overlapping execute calls share and overwrite the same result field.
         */
        abstract class AsyncTaskCoroutine<I, O> {
            var result: O? = null

            open fun onPreExecute() {}

            abstract fun doInBackground(vararg params: I): O

            open fun onPostExecute(result: O?) {}

            /**
             * Returns at once; all three steps run later in coroutines launched from here.
             */
            fun execute(vararg input: I) {
                GlobalScope.launch(Dispatchers.Main) {
                    onPreExecute()
                    callAsync(*input)
                }
            }

            // runs doInBackground on the IO dispatcher, then delivers the result on the main thread
            private suspend fun callAsync(vararg input: I) {
                // await suspends the main-thread coroutine without blocking the thread. If
                // doInBackground throws, await rethrows it, onPostExecute is skipped, and the
                // exception leaves the launched coroutine with no handler here.
                GlobalScope.async(Dispatchers.IO) {
                    result = doInBackground(*input)
                }.await()
                // onPostExecute is dispatched as a new main-thread coroutine, so it runs after the
                // current main-thread work instead of inside it.
                GlobalScope.launch(Dispatchers.Main) {
                    onPostExecute(result)
                }
            }
        }

        /**
         * Each call makes a new IO scope tied to no lifecycle; the returned Job is the only way to
         * cancel the work or wait for it.
         */
        object Coroutines {
            fun io(work: suspend (() -> Unit)): Job =
                CoroutineScope(Dispatchers.IO).launch { work() }
        }

        /**
         * Equality and hashCode cover all five fields; indeximage is the only var, so changing it
         * changes the hash of an instance already stored in a hash-based set or map.
         */
        data class verse(
            val author: String,
            val category_id: String,
            val quotes_id: String,
            val quotes_name: String,
            var indeximage: Int
        )

    }

}
