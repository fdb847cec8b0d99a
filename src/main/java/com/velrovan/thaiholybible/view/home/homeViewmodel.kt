/*
 * Drives the home and reading screen with a step-by-step loader and a set of menu builders.
 * ReadingScreenDataStoreINQueue runs one load step per call, chosen by readingScreenState, and
 * then sets the next state. Once the steps are done, ReadingScreenDataLoadState filters the verse
 * and chapter-title lists for the current booknum and chapernum and emits them through
 * readingScreencontent. The LoadSettingMenu, LoadModuleMenuList and LoadNavBarMenuList builders
 * turn resource strings and stored sharedHelper preferences into menu lists, and each publishes
 * its list once through its own flow. The remaining members are Compose flags that open and close
 * popups, snackbars and sheets.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.GroupModel
import com.velrovan.thaiholybible.view.SettingEntitys
import com.velrovan.thaiholybible.view.chapterTitlename
import com.velrovan.thaiholybible.view.texttospeech.TextToSpeechUiState
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.utils.Companion.APPTHEME
import com.velrovan.thaiholybible.view.utils.Companion.APPTYPE
import com.velrovan.thaiholybible.view.utils.Companion.theme as Theme
import com.velrovan.thaiholybible.view.utils.Companion.booknum
import com.velrovan.thaiholybible.view.utils.Companion.booknum_key
import com.velrovan.thaiholybible.view.utils.Companion.chapternum
import com.velrovan.thaiholybible.view.utils.Companion.dark
import com.velrovan.thaiholybible.view.utils.Companion.designSixOldTestamentIsEnable
import com.velrovan.thaiholybible.view.utils.Companion.fontis
import com.velrovan.thaiholybible.view.utils.Companion.letterlinespacing
import com.velrovan.thaiholybible.view.utils.Companion.lineHightspacing
import com.velrovan.thaiholybible.view.utils.Companion.readingplanScreenHandler
import com.velrovan.thaiholybible.view.utils.Companion.sharedHelper
import com.velrovan.thaiholybible.view.utils.Companion.textcontent
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.audiobible_viewmodel
import com.velrovan.thaiholybible.viewModel.BibleBookEvent
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.BookListEventReturnType
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Because this is a ViewModel, coroutines started in viewModelScope below end when the ViewModel
 * is cleared. The CHAPTERWISETITLE step is the exception: it launches in a CoroutineScope of its
 * own, which is not tied to that lifecycle.
 */
class homeViewmodel : ViewModel() {

    /*
   Load State Controller
   */
    private val _readingScreencontent = MutableStateFlow(VerseScreenUiUpdate(true))
    /**
     * This is the read-only view of the reading-screen content. It starts with only its first flag
     * set to true and no lists. ReadingScreenDataLoadState replaces it with the flag false plus
     * the filtered verses and titles.
     */
    val readingScreencontent = _readingScreencontent.asStateFlow()

    /**
     * Each call runs a single step chosen by readingScreenState and then sets the state for the
     * next call, so the caller must keep calling this until the state reaches CLOSE. The shown
     * order is BOOKLIST, CHAPTERWISETITLE, VERSELIST, SUBSCRIPTIONAPICALL,
     * READINGSCREENDATEUPDATE, then CLOSE. OTHERS and VERSELIST hand the next state to the
     * callbacks they pass on. Most steps suspend until their work ends. With internet,
     * SUBSCRIPTIONAPICALL returns at once and changes the state later from a coroutine.
     */
    suspend fun ReadingScreenDataStoreINQueue(
        biblebookviewmodel_obj: BibleViewModel,
        verModel: verse_viewModel,
        mainActivity: MainActivity,
        internetIsAvilable: Boolean
    ) {
        // Once loading is CLOSE, each further call only re-filters and re-emits the content for
        // the current booknum and chapernum. A changed book or chapter therefore shows without
        // rerunning any load step.
        if (readingScreenState == ReadingScreenDataState.CLOSE) {
            if (readingScreenState == ReadingScreenDataState.CLOSE) {
                ReadingScreenDataLoadState()
            }
            return
        }
        when (readingScreenState) {
            ReadingScreenDataState.OTHERS -> {
                // OTHERS restores saved preferences, then moves on to BOOKLIST.
                OtherStateInQueue(mainActivity, showBookList)
            }

            ReadingScreenDataState.BOOKLIST -> {
                // The book list is fetched only while readName is empty. A fetch that throws or
                // returns null leaves it empty, yet the state still moves to CHAPTERWISETITLE, so
                // this step does not retry the fetch.
                if (readName.isEmpty()) {
                    try {
                        // This calls the member function BibleBookEvent declared further down, not
                        // the class of the same name. It passes the BookList value and takes
                        // bookDetailList from the result; the let skips the add when that list is
                        // null.
                        BibleBookEvent(BibleBookEvent.BookList, biblebookviewmodel_obj).bookDetailList?.let {
                            readName.addAll(
                                it
                            )
                        }
                    } catch (e: Exception) {

                    }
                }
                readingScreenState = ReadingScreenDataState.CHAPTERWISETITLE
            }

            ReadingScreenDataState.CHAPTERWISETITLE -> {
                // readingScreenChapterJob runs on the IO dispatcher. join then suspends this call
                // until the job ends, so VERSELIST is set only after the chapter-title work is
                // over.
                val job = CoroutineScope(Dispatchers.IO).launch {
                    readingScreenChapterJob(mainActivity)
                }
                job.join()
                // join returns only once the job is complete, and a cancelled job also counts as
                // completed. This test therefore passes whenever it is reached.
                if (job.isCompleted) readingScreenState = ReadingScreenDataState.VERSELIST
            }

            ReadingScreenDataState.VERSELIST -> {
                // Verses are loaded only when versevalues is empty. A completed load moves on to
                // SUBSCRIPTIONAPICALL. LoadVerseDataToList catches its own exceptions, so a failed
                // load leaves the state at VERSELIST.
                if (versevalues.isEmpty()) {
                    try {
                        // showSubscriptionApiCall is the callback that LoadVerseDataToList runs
                        // after its load job ends.
                        LoadVerseDataToList(verModel, showSubscriptionApiCall)
                    } catch (e: Exception) {
                        readingScreenState = ReadingScreenDataState.SUBSCRIPTIONAPICALL
                    }
                } else {
                    readingScreenState = ReadingScreenDataState.SUBSCRIPTIONAPICALL
                }
            }

            ReadingScreenDataState.SUBSCRIPTIONAPICALL -> {
                // With no internet, both network jobs are skipped and the state goes straight to
                // READINGSCREENDATEUPDATE.
                if (internetIsAvilable) {
                    // This coroutine is launched without being awaited, so the call returns while
                    // the state is still SUBSCRIPTIONAPICALL. A call made before the coroutine
                    // ends comes back to this branch. The state changes only after daily.await()
                    // returns.
                    viewModelScope.launch {
                        // subscriptionviewmodel is null when utils.activity was null at
                        // construction. In that case only the daily verse job runs.
                        if (subscriptionviewmodel != null) {
                            val sub = async(Dispatchers.IO) {
                                backgroundSubJob(mainActivity, this@homeViewmodel)
                            }
                            // Awaiting here makes the subscription job finish before the daily
                            // verse job starts, so the two IO jobs run one after the other rather
                            // than side by side.
                            sub.await()
                        }
                        val daily = async(Dispatchers.IO) {
                            dailyverseJob(
                                mainActivity,
                                biblebookviewmodel_obj,
                                this@homeViewmodel
                            )
                        }
                        daily.await()
                        // If either job throws, its await rethrows and this coroutine ends before
                        // this line, which leaves the state at SUBSCRIPTIONAPICALL.
                        readingScreenState = ReadingScreenDataState.READINGSCREENDATEUPDATE
                    }
                } else {
                    readingScreenState = ReadingScreenDataState.READINGSCREENDATEUPDATE
                }
            }

            ReadingScreenDataState.READINGSCREENDATEUPDATE -> {
                // This emits the content for the current book and chapter, then marks loading as
                // CLOSE. autoPopupShow is set to APPACTIVITY only here, after the whole sequence
                // has run.
                ReadingScreenDataLoadState()
                readingScreenState = ReadingScreenDataState.CLOSE
                autoPopupShow = AutoPopupStates.APPACTIVITY
            }

            else -> {

            }
        }
    }

    /**
     * Builds the screen content for the current book and chapter on the Default dispatcher, then
     * emits it. Verses are matched against booknum and chapernum as they are, but chapter titles
     * are matched against both plus 1. For example, with booknum 0 and chapernum 2, verses with
     * book_num 0 and chapter_num 2 are kept, along with titles with Book_Num 1 and Chapter_No 3.
     */
    fun ReadingScreenDataLoadState() {
        viewModelScope.launch(Dispatchers.Default) {
            val verseDataList = try {
                // toMutableList copies versevalues first, so the filter walks that copy rather
                // than the live list.
                versevalues.toMutableList().filter {
                    it.book_num == booknum.value.toInt() && it.chapter_num == chapernum.value.toInt()
                }
            } catch (e: Exception) {
                // Any exception while copying or filtering yields an empty verse list, and the
                // emit below still happens.
                emptyList()
            }
            val groupModelList = try {
                chapterTitlename.toMutableList().filter {
                    it.Book_Num == booknum.value.toInt() + 1 && it.Chapter_No == chapernum.value.toInt() + 1
                }.map {
                    GroupModel(
                        it.Book_Num,
                        it.Chapter_No,
                        Verse_No = if (it.Verse_No.contains("@")) {
                            // A Verse_No that contains "@" is split on "@@" and its first part is
                            // kept, so "5@@12" gives "5". A value with no "@" becomes "1". A
                            // single "@", as in "5@12", has no "@@" to split on, so it stays
                            // whole.
                            val list = it.Verse_No.split("@@")
                            if (list.isNotEmpty()) list.first() else ""
                        } else {
                            "1"
                        },
                        it.Title
                    )
                }
            } catch (e: Exception) {
                emptyList()
            }
            // The false first argument replaces the initial true value. Both lists go out in one
            // emit, so collectors never see a verse list paired with stale titles.
            _readingScreencontent.emit(VerseScreenUiUpdate(false, verseDataList, groupModelList))
        }
    }

    /**
     * Starts loadVerseDataToList in viewModelScope on the IO dispatcher and suspends until that
     * job ends. onFinished runs only after the job ends, which is why the VERSELIST step moves on
     * only once the load is over.
     */
    suspend fun LoadVerseDataToList(
        verseViewmodelObj: verse_viewModel,
        onFinished: () -> Unit
    ) {
        try {
            val job = viewModelScope.launch(Dispatchers.IO) {
                loadVerseDataToList(verseViewmodelObj)
            }
            job.join()
            // join returns only when the job is complete, so this test is true whenever it is
            // reached.
            if (job.isCompleted) {
                onFinished()
            }
        } catch (e: Exception) {
            // This catch also receives the CancellationException that join throws when the calling
            // coroutine is cancelled. It prints the exception and skips onFinished.
            e.printStackTrace()
        }
    }

    /**
     * Restores the reading position and the text-display settings from sharedHelper into their
     * Compose values. It first writes a default for each display setting that has never been
     * stored. It then calls onFinished, which the OTHERS step passes as showBookList.
     */
    fun OtherStateInQueue(mainActivity: MainActivity, onFinished: () -> Unit) {

        try {
            // While readingplanScreenHandler holds the reading-plan description route, the current
            // booknum and chapernum are kept. A position opened from a reading plan is therefore
            // not replaced by the saved one.
            if (readingplanScreenHandler != Screen.readingplansdesc.route) {
                booknum.value = sharedHelper.getInt(mainActivity, booknum_key)
                chapernum.value = sharedHelper.getInt(mainActivity, chapternum)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Each of the next blocks writes a default only when its key is missing or empty, then
        // reads it back into the matching value. That write is what lets the later !! reads of the
        // same key find a string on first run.
        if (sharedHelper.getString(mainActivity, "textsize").isNullOrEmpty()) {
            sharedHelper.putString(
                mainActivity,
                "textsize",
                textcontent.toString()
            )
            // The stored text size is read back with toFloat, so the string written from
            // textcontent has to be a parseable number.
            sliderPosition.value =
                sharedHelper.getString(mainActivity, "textsize")!!.toFloat()
        }
        if (sharedHelper.getString(mainActivity, fontis).isNullOrEmpty()) {
            sharedHelper.putString(
                mainActivity,
                fontis,
                mainActivity.resources.getString(R.string.fontfamily_euphemia)
            )
            share_pref_valueis.value =
                sharedHelper.getString(mainActivity, fontis)!!
        }

        // Unlike the other settings, this block tests the in-memory theme value instead of the
        // stored key. The default color string depends on the app type: APPTYPE 1 with APPTHEME 5
        // gets the first one, APPTYPE 1 with any other theme gets the second, and any other
        // APPTYPE gets the third.
        if (theme.value == "") {
            sharedHelper.putString(
                mainActivity,
                Theme,
                if (APPTYPE == 1) {
                    if (APPTHEME == 5) "#043153" else "#3e54af"
                } else {
                    "#009000"
                }
            )
            theme.value =
                sharedHelper.getString(mainActivity, Theme)!!
        }
        // "font_space" is filled from letterlinespacing and read into fontSpacing. "letterspace"
        // is filled from lineHightspacing and read into lineheight. These key names do not match
        // the values they hold, so any change must keep each key paired with its current value,
        // both here and in the reload below.
        if (sharedHelper.getString(mainActivity, "font_space").isNullOrEmpty()) {
            sharedHelper.putString(
                mainActivity,
                "font_space",
                letterlinespacing.toString()
            )
            fontSpacing.value =
                sharedHelper.getString(mainActivity, "font_space")!!.toFloat()
        }
        if (sharedHelper.getString(mainActivity, "letterspace").isNullOrEmpty()) {
            sharedHelper.putString(
                mainActivity,
                "letterspace",
                lineHightspacing.toString()
            )
            lineheight.value =
                sharedHelper.getString(mainActivity, "letterspace")!!.toFloat()
        }

        // The full reload from preferences runs only while onetimevariable is 0, and it then sets
        // it to 1. Later calls still fill missing defaults but keep the in-memory values changed
        // since the first run.
        if (onetimevariable == 0) {
            ticksetter.value = "#000000"

            // When the stored font string names a file that exists, only its file name is kept, so
            // "/fonts/a.ttf" becomes "a.ttf". Any other string, such as the default resource font
            // name, is used as stored.
            share_pref_valueis.value =
                if (!File(sharedHelper.getString(mainActivity, fontis)!!).exists()) {
                    sharedHelper.getString(mainActivity, fontis)!!
                } else {
                    File(sharedHelper.getString(mainActivity, fontis)).name
                }
            lineheight.value =
                sharedHelper.getString(mainActivity, "letterspace")!!.toFloat()
            darkmode.value =
                sharedHelper.getBoolean(mainActivity, dark)
            theme.value =
                sharedHelper.getString(mainActivity, Theme)!!
            fontSpacing.value =
                sharedHelper.getString(mainActivity, "font_space")!!.toFloat()
            sliderPosition.value =
                sharedHelper.getString(mainActivity, "textsize")!!.toFloat()
            onetimevariable = 1
        }
        // onFinished runs after all the preference work, even when restoring the book and chapter
        // threw above.
        onFinished()
    }

    /**
     * Setting Icons bind
     * */
    val iconsSetting = _iconsSetting.asStateFlow()
    /**
     * Builds the settings menu once. It returns straight away if the flow already has items.
     * Otherwise it waits 500 ms on the Default dispatcher, builds the entries with ids 0 to 12 and
     * publishes them in a single assignment.
     */
    fun LoadSettingMenu(mainActivity: MainActivity) {
        try {
            viewModelScope.launch(Dispatchers.Default) {
                // Two calls made within the 500 ms delay both pass this check and both build the
                // list. The later assignment wins, and the two lists are the same.
                if (iconsSetting.value.settingMenus?.isNotEmpty() == true) return@launch
                delay(500)
                val item1 = listOf(
                    SettingEntitys(
                        0,
                        R.drawable.ic_night_mode,
                        mainActivity.resources.getString(R.string.darkmode)
                    ),
                    SettingEntitys(
                        1,
                        R.drawable.ic_text_1,
                        mainActivity.resources.getString(R.string.fontsettings)
                    ),
                    SettingEntitys(
                        2,
                        R.drawable.ic_theme,
                        mainActivity.resources.getString(R.string.themes)
                    )
                )
                val item2 = SettingEntitys(
                    3,
                    R.drawable.ic_notification,
                    mainActivity.resources.getString(R.string.notification)
                )
                val item3 = listOf(
                    SettingEntitys(
                        4,
                        R.drawable.ic_reset_1,
                        mainActivity.resources.getString(R.string.reset)
                    ),
                    SettingEntitys(
                        5,
                        R.drawable.ic_feedback,
                        mainActivity.resources.getString(R.string.feedback)
                    ),
                    SettingEntitys(
                        6,
                        R.drawable.ic_rate_us,
                        mainActivity.resources.getString(R.string.label_rate_us)
                    ),
                    SettingEntitys(
                        7,
                        R.drawable.about_us,
                        mainActivity.resources.getString(R.string.about_us_title)
                    ),
                    SettingEntitys(
                        8,
                        R.drawable.ic_more_1,
                        mainActivity.resources.getString(R.string.moreapp)
                    ),
                    SettingEntitys(
                        9,
                        R.drawable.privacy_policy,
                        mainActivity.resources.getString(R.string.legal)
                    ),
                    SettingEntitys(
                        10,
                        R.drawable.talk_to_support_icon,
                        mainActivity.resources.getString(R.string.talk_to_support)
                    ),
                    SettingEntitys(
                        11, R.drawable.faq_icon,
                        mainActivity.resources.getString(R.string.label_faqs)
                    ),
                    // The Bibles to download and compare (SettingMenuClick's id 12)
                    SettingEntitys(12, R.drawable.n_bible, mainActivity.resources.getString(R.string.bible)),
                )
                val newlist = ArrayList<SettingEntitys>()
                // newlist is still empty at this point, so item1 and item3 are always added. Only
                // item2, the notification entry with id 3, depends on a condition.
                if (!newlist.containsAll(item1)) {
                    newlist.addAll(item1)
                }
                // When designSixOldTestamentIsEnable is 1, the notification entry is left out and
                // the menu holds ids 0, 1, 2 and 4 to 12, in that order.
                if (!newlist.contains(item2) && designSixOldTestamentIsEnable != 1)
                    newlist.add(item2)
                if (!newlist.containsAll(item3)) {
                    newlist.addAll(item3)
                }
                _iconsSetting.value = SettingMenusState(false, newlist, true)
            }
        } catch (e: Exception) {
            // This catch only sees exceptions thrown while starting the coroutine. Anything thrown
            // inside the launched block is not caught here.
            e.printStackTrace()
        }
    }

    /**
     * Bottom Menus
     * */
    val listofbottompopup = _listofbottompopup.asStateFlow()

    fun LoadBottomMenu(
        mainActivity: MainActivity
    ) {
        try {
            // bottomMenuJob is started on the IO dispatcher only while the bottom menu flow has no
            // items, so calls made after it is filled do nothing.
            if (listofbottompopup.value.menuList.isEmpty())
                viewModelScope.launch(Dispatchers.IO) {
                    bottomMenuJob(mainActivity)
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val loadModuleMenuList = _loadModuleMenuList.asStateFlow()

    /*
    * Load Module Menu list
    * */
    fun LoadModuleMenuList(mainActivity: MainActivity) {
        // Builds the module grid once. After a 500 ms delay on the Default dispatcher, it picks
        // entries by APPTYPE, stored category ids and feature flags, then appends account, music
        // and verse editor and publishes the list. Ids, not list positions, identify each entry,
        // and the ids here differ from those in the settings and nav menus.
        try {
            viewModelScope.launch(Dispatchers.Default) {
                // The build is skipped only when the list exists and has items. A null or empty
                // list leads to a build.
                if (loadModuleMenuList.value.menuList?.isEmpty() == false) return@launch
                delay(500)

                // These entries are created for both app types. Which of them end up in the list,
                // and in what order, is decided by the APPTYPE branch below, with contains checks
                // against entries already added.
                val bibleModule = SettingEntitys(
                    6,
                    R.drawable.n_search,
                    mainActivity.resources.getString(R.string.label_search)
                )
                val dailyVerse = SettingEntitys(
                    7,
                    R.drawable.n_dailyverse,
                    mainActivity.resources.getString(R.string.label_dailyverse)
                )
                val otBible = SettingEntitys(
                    1,
                    R.drawable.n_oldtestament,
                    mainActivity.resources.getString(R.string.label_oldtestment)
                )
                val ntBible = SettingEntitys(
                    2,
                    R.drawable.n_newtestament,
                    mainActivity.resources.getString(R.string.label_newtestment)
                )

                // This entry uses fixed text instead of a string resource, and only the non-1
                // APPTYPE branch adds it.
                val quranBible =
                    SettingEntitys(11, R.drawable.n_bible, "Quran Books")

                val quotes = SettingEntitys(
                    3,
                    R.drawable.n_image_quote,
                    mainActivity.resources.getString(R.string.label_Quotes)
                )
                val video = SettingEntitys(
                    4,
                    R.drawable.n_videos,
                    mainActivity.resources.getString(R.string.label_Videos)
                )
                val wallpaper = SettingEntitys(
                    5,
                    R.drawable.n_wallpaper,
                    mainActivity.resources.getString(R.string.label_wallpapers)
                )
                val missionPray = SettingEntitys(
                    12,
                    R.drawable.ic_miracle_prayers,
                    mainActivity.resources.getString(R.string.label_miracle_prayers)
                )
                val readingPlans = SettingEntitys(
                    13,
                    R.drawable.n_readingplans,
                    mainActivity.resources.getString(R.string.reading_plan_menu)
                )
                val bibleStory = SettingEntitys(
                    16,
                    R.drawable.n_biblestory,
                    mainActivity.resources.getString(R.string.bible_storys)
                )
                val nearbyChrce = SettingEntitys(
                    18,
                    R.drawable.n_nearbychurch,
                    mainActivity.resources.getString(R.string.module_title)
                )
                val productBible = SettingEntitys(
                    19,
                    R.drawable.bible_product,
                    mainActivity.resources.getString(R.string.bible_product)
                )
                val praisePraise = SettingEntitys(
                    20,
                    R.drawable.thousand_parises,
                    mainActivity.resources.getString(R.string.praises)
                )
                val prayerRequest = SettingEntitys(
                    21,
                    R.drawable.prayer_request,
                    mainActivity.resources.getString(R.string.Prayer_request)
                )
                val popularVerse = SettingEntitys(
                    22,
                    R.drawable.popular_verse,
                    mainActivity.resources.getString(R.string.Popular_Verses)
                )
                val newList = ArrayList<SettingEntitys>()
                // Worked example for APPTYPE 1 with APPTHEME 3, designSixOldTestamentIsEnable 0,
                // only imagecatid stored, all int flags 0 and BibleStoryAppId "0". The list comes
                // out as ids 1, 2, 3, 6, 7, 8, 9, 10, 21, 12, 18, then 14, 15, 17.
                when (APPTYPE) {
                    1 -> {
                        val tamilOrigin = listOf(
                            SettingEntitys(
                                8, R.drawable.n_mylibrary,
                                mainActivity.resources.getString(R.string.label_mylibrary)
                            ),
                            SettingEntitys(
                                9,
                                R.drawable.n_calendar,
                                mainActivity.resources.getString(R.string.festival_cal)
                            ),
                            SettingEntitys(
                                10, R.drawable.n_biblealarm,
                                mainActivity.resources.getString(R.string.alarmclock)
                            ),
                            prayerRequest
                        )
                        // The Old Testament entry is left out when APPTHEME is 6 or
                        // designSixOldTestamentIsEnable is 1. In that case the list starts with
                        // the New Testament entry.
                        if (APPTHEME != 6 && designSixOldTestamentIsEnable != 1 && !newList.contains(
                                otBible
                            )
                        ) {
                            newList.add(otBible)
                        }
                        if (!newList.contains(ntBible)) {
                            newList.add(ntBible)
                        }
                        // Quotes is added once when either imagecatid or textcatid holds a
                        // non-empty string, with imagecatid checked first.
                        if (!sharedHelper.getString(mainActivity, "imagecatid")
                                .isNullOrEmpty()
                        ) {
                            newList.add(quotes)
                        } else if (!sharedHelper.getString(mainActivity, "textcatid")
                                .isNullOrEmpty()
                        ) {
                            newList.add(quotes)
                        }
                        if (!sharedHelper.getString(mainActivity, "videocatid")
                                .isNullOrEmpty()
                        ) {
                            newList.add(video)
                        }
                        if (!sharedHelper.getString(mainActivity, "wallcatid")
                                .isNullOrEmpty()
                        ) {
                            newList.add(wallpaper)
                        }
                        if (!newList.contains(bibleModule)) {
                            newList.add(bibleModule)
                        }

                        if (!newList.contains(dailyVerse) && designSixOldTestamentIsEnable != 1) {
                            newList.add(dailyVerse)
                        }
                        // The library, calendar, alarm clock and prayer request entries are always
                        // added in this order, after search and daily verse.
                        newList.addAll(tamilOrigin)
                        // The praise and popular verse entries appear only for a stored app id
                        // other than 0. A missing int key counts as whatever sharedHelper.getInt
                        // returns for it.
                        if (sharedHelper.getInt(mainActivity, "THOUSANR_PARISES_APP_ID") != 0)
                            if (!newList.contains(praisePraise)) {
                                newList.add(praisePraise)
                            }
                        if (sharedHelper.getInt(
                                mainActivity,
                                "POPULARVERSEAPPID"
                            ) != 0
                        )
                            if (!newList.contains(popularVerse)) {
                                newList.add(popularVerse)
                            }
                        if (!newList.contains(missionPray)) {
                            newList.add(missionPray)
                        }
                        // Reading plans are added only when the stored flag is exactly 1.
                        if (sharedHelper.getInt(mainActivity, "readingplanisenable") == 1)
                            if (!newList.contains(readingPlans)) {
                                newList.add(readingPlans)
                            }

                        if (!newList.contains(nearbyChrce)) {
                            newList.add(nearbyChrce)
                        }
                        // Bible stories need a stored id that is neither empty nor the string "0".
                        if (!sharedHelper.getString(
                                mainActivity,
                                "BibleStoryAppId"
                            )
                                .isNullOrEmpty()
                            && sharedHelper.getString(
                                mainActivity,
                                "BibleStoryAppId"
                            ) != "0"
                        ) {
                            if (!newList.contains(bibleStory)) {
                                newList.add(bibleStory)
                            }
                        }
                        if (sharedHelper.getInt(mainActivity, "PRODUCT_IS_ENABLE") == 1) {
                            if (!newList.contains(productBible)) {
                                newList.add(productBible)
                            }
                        }
                    }

                    else -> {
                        val tamilOrigin2 = listOf(
                            SettingEntitys(
                                8,
                                R.drawable.n_mylibrary,
                                mainActivity.resources.getString(R.string.label_mylibrary)
                            ),
                            SettingEntitys(
                                9,
                                R.drawable.n_calendar,
                                mainActivity.resources.getString(R.string.festival_cal)
                            ),
                            SettingEntitys(
                                10,
                                R.drawable.n_biblealarm,
                                mainActivity.resources.getString(R.string.alarmclock)
                            ),
                            prayerRequest
                        )
                        // newList is still empty at this point, so the Quran entry always comes
                        // first in this branch.
                        if (!newList.contains(quranBible)) {
                            newList.add(0, quranBible)
                        }
                        // This is the same quotes rule as the APPTYPE 1 branch, written the other
                        // way round. Quotes is added when imagecatid is non-empty, or else when
                        // textcatid is non-empty.
                        if (sharedHelper.getString(mainActivity, "imagecatid")
                                .isNullOrEmpty()
                        ) {
                            if (!sharedHelper.getString(mainActivity, "textcatid")
                                    .isNullOrEmpty()
                            ) {
                                newList.add(quotes)
                            }
                        } else {
                            newList.add(quotes)
                        }

                        if (!sharedHelper.getString(mainActivity, "videocatid")
                                .isNullOrEmpty()
                        ) {
                            newList.add(video)
                        }
                        if (!sharedHelper.getString(mainActivity, "wallcatid")
                                .isNullOrEmpty()
                        ) {
                            newList.add(wallpaper)
                        }
                        if (!newList.contains(bibleModule)) {
                            newList.add(bibleModule)
                        }
                        if (!newList.contains(dailyVerse) && designSixOldTestamentIsEnable != 1) {
                            newList.add(dailyVerse)
                        }
                        newList.addAll(tamilOrigin2)
                        val subreminder = SettingEntitys(
                            10,
                            R.drawable.subscriptionmenu,
                            mainActivity.resources.getString(R.string.subscription)
                        )
                        // The subscription entry closes this branch, after the shared library,
                        // calendar, alarm and prayer request entries.
                        if (!newList.contains(subreminder)) {
                            newList.add(subreminder)
                        }
                    }
                }
                // The screens that nothing else opens: the settings (account), music and the verse
                // editor.
                newList.addAll(listOf(
                    SettingEntitys(14, R.drawable.n_login_icon, mainActivity.resources.getString(R.string.account)),
                    SettingEntitys(15, R.drawable.musicplayericon, mainActivity.resources.getString(R.string.music)),
                    SettingEntitys(17, R.drawable.n_verseeditor, mainActivity.resources.getString(R.string.label_verse_editor))
                ))
                // The first flag is false and the last is true, matching the other menu states
                // published in this class.
                _loadModuleMenuList.value = ModuleMenuList(false, newList, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val navBarMenuList = _navBarMenuList.asStateFlow()
    /**
     * Builds the navigation drawer once after a 500 ms delay. Its entries are fixed except for the
     * Quotes submenu, which depends on stored category ids. Entries whose fourth argument is true
     * carry a child list: Testament, Quotes and Visual Features.
     */
    fun LoadNavBarMenuList(mainActivity: MainActivity) {
        try {
            viewModelScope.launch(Dispatchers.Default) {
                if (navBarMenuList.value.menuList.isNotEmpty()) return@launch
                delay(500)
                val NavSettings = listOf(
                    SettingEntitys(
                        20,
                        R.drawable.ic_night_mode,
                        mainActivity.getString(R.string.darkmode)
                    ),
                    SettingEntitys(
                        21, R.drawable.ic_theme,
                        mainActivity.getString(R.string.themes)
                    ),
                    SettingEntitys(
                        22,
                        R.drawable.ic_notification,
                        mainActivity.getString(R.string.notification)
                    ),
                    SettingEntitys(
                        23,
                        R.drawable.ic_reset_1,
                        mainActivity.getString(R.string.reset)
                    )

                )

                val NavTestmency = listOf(
                    SettingEntitys(
                        18, R.drawable.n_newtestament,
                        mainActivity.getString(R.string.label_newtestment)
                    ),
                    SettingEntitys(
                        19,
                        R.drawable.n_oldtestament,
                        mainActivity.getString(R.string.label_oldtestment)
                    )
                )

                // Despite its name, this value is read from "videocatid". Together with imagecatid
                // and wallcatid, it decides the Quotes submenu below.
                val textCatId =
                    sharedHelper.getString(mainActivity, "videocatid")

                val LISTOFDATA = listOf(
                    SettingEntitys(
                        16,
                        R.drawable.n_image_quote,
                        mainActivity.getString(R.string.quotes)
                    ),
                    SettingEntitys(
                        17,
                        R.drawable.n_wallpaper,
                        mainActivity.getString(R.string.wallpapers)
                    )
                )

                // With videocatid and imagecatid both set, the submenu holds quotes and
                // wallpapers. Otherwise it depends on wallcatid and imagecatid. If wallcatid is
                // set, both entries are kept. If wallcatid is empty and imagecatid is set, only
                // quotes is kept. If both are empty, only wallpapers is kept.
                val LISTOFDATALIST = when {
                    textCatId.isNullOrEmpty() ||
                            sharedHelper.getString(
                                mainActivity,
                                "imagecatid"
                            ).isNullOrEmpty() -> {
                        if (sharedHelper.getString(
                                mainActivity,
                                "wallcatid"
                            ).isNullOrEmpty()
                        ) {

                            if (
                                !sharedHelper.getString(
                                    mainActivity,
                                    "imagecatid"
                                ).isNullOrEmpty()
                                && sharedHelper.getString(
                                    mainActivity,
                                    "wallcatid"
                                ).isNullOrEmpty()
                            ) {
                                listOf(
                                    SettingEntitys(
                                        16, R.drawable.n_image_quote,
                                        mainActivity.getString(R.string.quotes)
                                    )
                                )
                            } else listOf(
                                SettingEntitys(
                                    17,
                                    R.drawable.n_wallpaper,
                                    mainActivity.getString(R.string.wallpapers)
                                )
                            )

                        } else LISTOFDATA
                    }

                    else -> LISTOFDATA
                }
                // The ids are written in hex and do not follow display order. For example, 0x18 is
                // 24, 0x10 is 16 and 0x12 is 18. The drawer shows entries in the order of this
                // list.
                val menuList = listOf(
                    NavBarSubList(
                        0X01,
                        R.drawable.n_bible,
                        mainActivity.getString(R.string.bible),
                        false,
                        emptyList()
                    ),
                    NavBarSubList(
                        0x02,
                        R.drawable.themefive_testament,
                        mainActivity.getString(R.string.Testament),
                        true,
                        NavTestmency
                    ),
                    NavBarSubList(
                        0x05,
                        R.drawable.ic_miracle_prayers,
                        mainActivity.getString(R.string.label_miracle_prayers),
                        false,
                        emptyList()
                    ),
                    NavBarSubList(
                        0x18,
                        R.drawable.n_readingplans,
                        mainActivity.getString(R.string.reading_plan),
                        false,
                        emptyList()
                    ),
                    NavBarSubList(
                        0x06,
                        R.drawable.n_image_quote,
                        mainActivity.getString(R.string.label_Quotes),
                        true,
                        LISTOFDATALIST
                    ),
                    NavBarSubList(
                        0x07,
                        R.drawable.n_videos,
                        mainActivity.getString(R.string.videos),
                        false,
                        emptyList()
                    ),
                    NavBarSubList(
                        0x10,
                        R.drawable.n_biblestory,
                        mainActivity.resources.getString(R.string.bible_storys),
                        false,
                        emptyList()
                    ),
                    NavBarSubList(
                        0x12,
                        R.drawable.n_nearbychurch,
                        mainActivity.resources.getString(R.string.module_title),
                        false,
                        emptyList()
                    ),
                    NavBarSubList(
                        0x08,
                        R.drawable.n_mylibrary,
                        mainActivity.getString(R.string.mylibrary),
                        false,
                        emptyList()
                    ),
                    NavBarSubList(
                        0X09,
                        R.drawable.n_dailyverse,
                        mainActivity.getString(R.string.daily_verse),
                        false,
                        emptyList()
                    ),
                    NavBarSubList(
                        0X0a,
                        R.drawable.n_calendar,
                        mainActivity.getString(R.string.festivalcalendar_without_newline),
                        false,
                        emptyList()
                    ),
                    NavBarSubList(
                        0x0b,
                        R.drawable.visual_features,
                        mainActivity.getString(R.string.visual_Features),
                        true,
                        NavSettings
                    ),
                    NavBarSubList(
                        0x0c,
                        R.drawable.ic_feedback,
                        mainActivity.getString(R.string.feedback),
                        false,
                        emptyList()
                    ),
                    NavBarSubList(
                        0x0d,
                        R.drawable.ic_rate_us,
                        mainActivity.getString(R.string.label_rate_us),
                        false,
                        emptyList()
                    ),
                    NavBarSubList(
                        0x0e,
                        R.drawable.theme5_app_share,
                        mainActivity.getString(R.string.label_share),
                        false,
                        emptyList()
                    ),
                    NavBarSubList(
                        0x0f,
                        R.drawable.about_us,
                        mainActivity.getString(R.string.about_us_title),
                        false,
                        emptyList()
                    ),
                )
                // The whole drawer is published in one assignment, so collectors never see a
                // partial list.
                _navBarMenuList.value = NavBarMenuListState(false, menuList, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*
    * Variables Handler
    * */

    var SelectedCompoent by mutableStateOf(LoginCreatentialAskCompoent.None)

    /**
     * This is the activity-scoped audiobible_viewmodel, fetched through ViewModelProvider from
     * utils.activity when this ViewModel is built. It stays null if no activity was set at that
     * moment, and the subscription job is then skipped.
     */
    val subscriptionviewmodel = utils.activity?.let {
        ViewModelProvider(it).get(audiobible_viewmodel::class.java)
    }

    //modalbottemsheet

    var modelbottomsheetsingleswipe by mutableStateOf(false)

    /**
     * Maps OPEN to true and CLOSE to false. Because the flag is Compose state, the sheet's
     * composable recomposes on each change.
     */
    fun modelBottomSheetStateChange(event: PopUpOpenCloseEvent) {
        when (event) {
            PopUpOpenCloseEvent.OPEN -> modelbottomsheetsingleswipe = true
            PopUpOpenCloseEvent.CLOSE -> modelbottomsheetsingleswipe = false
        }
    }

    /**
     * derivedStateOf reruns currentTestament only when Compose state it reads changes. Each call
     * returns a new derived State, so a composable that calls this on every recomposition gets a
     * fresh object each time.
     */
    @OptIn(ExperimentalPagerApi::class)
    fun getCurrentTestament(pagerState: PagerState): State<Int> =
        derivedStateOf { currentTestament(pagerState) }

    /**
     * Passes the event and bookNum straight to biblebookviewmodel_obj.BibleBookEvents and returns
     * its result. bookNum defaults to 0 for events that need no book.
     */
    fun BibleBookEvent(
        event: BibleBookEvent,
        biblebookviewmodel_obj: BibleViewModel,
        bookNum: Int = 0
    ): BookListEventReturnType {
        return biblebookviewmodel_obj.BibleBookEvents(event, bookNum)

    }

    //snackbar
    var showSnacBar by mutableStateOf(false)
    /**
     * Opens or closes the snackbar by setting showSnacBar; the composable that reads it recomposes
     * on each change.
     */
    fun snacBarStateHandle(state: PopUpOpenCloseEvent) {
        when (state) {
            PopUpOpenCloseEvent.CLOSE -> showSnacBar = false
            PopUpOpenCloseEvent.OPEN -> showSnacBar = true
        }
    }

    //note
    var settingMenu by mutableStateOf(false)
    /**
     * The comment popup, settings menu and note text are Compose state, so changing any of them
     * recomposes the UI that reads it.
     */
    var commentrypopup by mutableStateOf(false)
    var note by mutableStateOf("")
    /**
     * The whole note is replaced with the new text, not appended to.
     */
    fun NoteEventHandler(addedNotes: String) {
        note = addedNotes
    }

    /**
     * Maps OPEN and CLOSE onto commentrypopup in the same way as the other popup handlers.
     */
    fun CommentryPopupEventHandle(event: PopUpOpenCloseEvent) {
        when (event) {
            PopUpOpenCloseEvent.CLOSE -> commentrypopup = false
            PopUpOpenCloseEvent.OPEN -> commentrypopup = true
        }
    }

    /**
     * Maps OPEN and CLOSE onto settingMenu.
     */
    fun SettingMenuEventHandler(event: PopUpOpenCloseEvent) {
        when (event) {
            PopUpOpenCloseEvent.OPEN -> settingMenu = true
            PopUpOpenCloseEvent.CLOSE -> settingMenu = false
        }
    }

    /**
     * This block runs during construction, after the property initializers declared above it, so
     * autoScrollController exists before any method here is called.
     */
    init {
        //controller initialization
        autoScrollController = AUTOSCROLL_EVENTS()
    }


    // No speech engine is attached here; every event is ignored.
    fun TextToSpeechUiStateHandle(
        ttsEvent: TextToSpeechUiState,
        function: (() -> Unit)? = null,
        mainActivity: MainActivity? = null,
        verse: String = "",
        isInterNetAccess: Boolean = false,
        pitch: Float = 1.0f
    ) {
        when (ttsEvent) {
            TextToSpeechUiState.PLAYSTATE -> {
            }

            TextToSpeechUiState.PAUSESTATE -> {
            }

            TextToSpeechUiState.SYNCCOMPLETE -> {
            }

            TextToSpeechUiState.RESUMESTATE -> {
            }

            TextToSpeechUiState.STOPSTATE -> {
            }

            TextToSpeechUiState.READVERSELIST -> {
            }
        }
    }

    /**
     * Always returns false, so callers see speech as never running.
     */
    fun TextToSpeechisSpeaking(): Boolean {
        return false
    }

    /**
     * Always returns false, so a sync is never reported as complete.
     */
    fun textToSpeechSyncCompleteResponce(): Boolean {
        return false
    }

 }
