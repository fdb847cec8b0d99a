/*
 * Defines every destination in the app as a singleton object that holds a route string, so callers
 * use Screen.x.route instead of typing the string themselves. All entries are objects nested in
 * one sealed class, so a when over a Screen value can check its cases. Each object holds only its
 * route, with no arguments or other data. The route is a var kept in a shared object, so assigning
 * it anywhere changes what every later reader gets in the process.
 */
package com.velrovan.thaiholybible.navigation

/**
 * route is the only state. Because each object exists once, a write to it is seen app-wide, and
 * two objects with equal strings cannot be told apart wherever routes are compared.
 */
sealed class Screen(var route: String) {

    object wallpaperHome : Screen("wallpaperHome")

    object splash : Screen("splash")

    object next : Screen("next")

    object onboard : Screen("onboard")

    object menu : Screen("menu")

    object fHomeScreen : Screen("fHomeScreen")

    /**
     * The route string differs from the object name here and for several objects below, so search
     * for the string, not the name, when tracing where a destination is used.
     */
    object daily_verse : Screen("dailyverse")

    object  AboutUs: Screen("aboutus")

    object  activePlanScreen: Screen("activePlanScreen")

    object  completedPlans: Screen("completedPlans")
    object Requestview : Screen("Requestview")
    object Comment : Screen("Comment")
    object commentview : Screen("commentview")

    object ParisesList : Screen("ParisesList")
    object Praises_homeScreen : Screen("Praises_homeScreen")
    object MyPrayer : Screen("MyPrayer")
    object PrayerRequestEditView : Screen("PrayerRequestEditView")
    object PrayerDetailview : Screen("PrayerDetailview")

    object subscription : Screen("subscription")

    /**
     * The route starts with a capital H while the object name does not. Strings are compared by
     * exact case, so "hambarMenuScreen" would not match this route.
     */
    object hambarMenuScreen : Screen("HambarMenuScreen")
    /**
     * Uses the same route string "home" as the home object further down, so any lookup by route
     * treats these two objects as one destination.
     */
    object CalendarScreen : Screen("home")
    object AppActivity : Screen("AppActivity")
    object MusicPlayerHome : Screen("MusicPlayerHome")
    /**
     * The route uses the miracle prayer prefix shared with miracelHome's "miracleprayerhome", not
     * the object name.
     */
    object description : Screen("miracleprayerdescription")

    object privacy : Screen("privacy")

    object termsandCondition : Screen("terms")

    object rateusscreen : Screen("rateusscreen")

    object talktosupport : Screen("talktosupport")

    object loginscreen : Screen("loginscreen")

    object images : Screen("images")

    object videoshow : Screen("videoshow")

    /**
     * Its string is the same as CalendarScreen's, and changing one object's string does not change
     * the other's.
     */
    object home : Screen("home")

    object imagecategory : Screen("imagecategory")

    object singleimage : Screen("singleimage")

    object search : Screen("search")
    object search_page : Screen("search_page")

    object feedback : Screen("feedback")

    object mylib : Screen("mylibrary")

    object songsearchScreen : Screen("songsearchScreen")


    object biblestory_mylibrary : Screen("biblestory_mylibrary")


    object bibleStoryHomeScreen : Screen("bibleStoryHomeScreen")

    object bibleproductCategoryScreen : Screen("bibleproductCategoryScreen")

    object bibleStorySearchScreen : Screen("bibleStorySearchScreen")

    object bibleListScreen : Screen("bibleListScreen")

    object detailScreen : Screen("detailScreen")

    object bibleProductDetailScreen : Screen("bibleProductDetailScreen")

    object bibleProductFavourite : Screen("bibleProductFavourite")

    object bibleProductFavouriteDetailsScreen : Screen("bibleProductFavouriteDetailsScreen")

    object fav : Screen("fav")

    object description_page : Screen("description_page")
    object miracelHome : Screen("miracleprayerhome")

    object calendar : Screen("calendar")

    object videocategory : Screen("videocategory")

    object videofav : Screen("videofav")

    object favvideo : Screen("favvideo")

    object popularverse : Screen("popularverse")

    object popularverse_category : Screen("popularverse_category")

    object wallpapers : Screen("wallpapers")

    object wallpapercat : Screen("wallpapercat")

    /**
     * The object name is spelled wallapaperfav, but its route is "wallpaperfav". Code must refer
     * to the object by the misspelled name.
     */
    object wallapaperfav : Screen("wallpaperfav")

    object wallpapersdownload : Screen("wallpapersdownload")
    object notificationScreen : Screen("notificationScreen")


    object overAllreadingPlans : Screen("overAllreadingPlans")
    object plansbycategory : Screen("plansbycategory")
    object videoplay : Screen("videoplay")

    object texteditor: Screen("texteditor")
    object textquoteseditor : Screen("textquoteseditor")
    object  quotes : Screen("quotes")

    object  quotesImage : Screen("quotesImage")
    object  quotesImagecategory : Screen("quotesImagecategory")

    object  readingplansdesc: Screen("readingplansdesc")
    object  readingplanshome: Screen("readingplanshome")
    object  readingplansearchScreen: Screen("readingplansearchScreen")
    object userdefineSongList : Screen("userdefineSongList")
    object Imageeditor : Screen("Imageeditor")
    object newSettingScreen : Screen("newSettingScreen")

    object versedisplay : Screen("versedisplay")

    /**
     * The route is "playListView", shorter than the object name.
     */
    object userdefineplayListView : Screen("playListView")
    object themeColorSelectScreen : Screen("themeColorSelectScreen")
    object imageshow : Screen("imageshow")
    object markasListscreen : Screen("markaslistscreen")
    /**
     * The route is "favouriteScreen", not the object name.
     */
    object favouriter : Screen("favouriteScreen")
    object showMoreScreen : Screen("showMoreScreen")

    object alarmEditScreen : Screen("alarmEditScreen")
    object alarmHomeScreen : Screen("alarmHomeScreen")
    object themesixhomeScreen : Screen("themeSixHomeScreen")
    object alarmTriggerScreen : Screen("alarmTriggerScreen")
    object artistScreen : Screen("artistScreen")
    object audioPlayerScreen : Screen("audioPlayerScreen")
    /**
     * The route is "movieSongListScreen", although the object is named songListScreen.
     */
    object songListScreen : Screen("movieSongListScreen")
    object resetScreen : Screen("resetScreen")
    object NotificationHistory : Screen("NotificationHistory")
    object nearbychurchDescriptionFromMyLib : Screen("nearbychurchDescriptionFromMyLib")
    object settingMenuprivacyandterms : Screen("settingMenuprivacyandterms")
    object versecompare : Screen("versecompare")
    object Donation : Screen("Donation")
    object fontDecorationScreen : Screen("fontDecorationScreen")
    /**
     * A new destination needs its own object in this class and a route string that no other object
     * uses, since equal strings become one route.
     */
    object queueScreen : Screen("queueScreen")
}
