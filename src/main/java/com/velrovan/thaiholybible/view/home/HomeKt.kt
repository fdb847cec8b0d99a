/*
 * Draws the main reading screen and every popup that can sit over it, for the current book,
 * chapter and verse. It reads colours, fonts and flags from shared preferences and gets its view
 * models from the activity. It starts the content load on the IO dispatcher, then draws either the
 * theme-seven layout or a stacked box of reading content and overlays. Sheets and dialogs are
 * layered after that: the book list, commentary, chapter picker, text-to-speech controls,
 * close-app and theme pickers. Position and popup state live in top-level mutable values such as
 * chapernum, verseIndex, PopUp_state and counter, mirrored into preferences under utils keys. A
 * back handler closes these popups in a fixed priority order and only navigates away once none of
 * its checks match.
 */
package com.velrovan.thaiholybible.view.home

import android.text.TextUtils
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.timerViewModel
import com.velrovan.thaiholybible.ui.theme.BibleZTheme
import com.velrovan.thaiholybible.ui.theme.shadow as Shadow
import com.velrovan.thaiholybible.view.AutoShowPopup
import com.velrovan.thaiholybible.view.CloseAppPopup
import com.velrovan.thaiholybible.view.CustomShare
import com.velrovan.thaiholybible.view.CustomeBottomSheet
import com.velrovan.thaiholybible.view.ModalBottomSheetSingleSwipe
import com.velrovan.thaiholybible.view.ShareBottomSheet
import com.velrovan.thaiholybible.view.ThemeEightChapterCount
import com.velrovan.thaiholybible.view.alarmDisablePopup
import com.velrovan.thaiholybible.view.bitmaptest
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.choose_audio_texttospeech
import com.velrovan.thaiholybible.view.close_App_Popup_Ads
import com.velrovan.thaiholybible.view.contenttest
import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.loginscreen.AfterLoginDataSync
import com.velrovan.thaiholybible.view.loginscreen.LoginApis
import com.velrovan.thaiholybible.view.loginscreen.SnacBarView
import com.velrovan.thaiholybible.view.pause
import com.velrovan.thaiholybible.view.rateus_alert
import com.velrovan.thaiholybible.view.readingScreenBottomAds
import com.velrovan.thaiholybible.view.readingplans.planId
import com.velrovan.thaiholybible.view.reintializeThemeSevenIndexvalue
import com.velrovan.thaiholybible.view.settingButtonSheet
import com.velrovan.thaiholybible.view.texttospeech.texttospeechMainViewmodel
import com.velrovan.thaiholybible.view.themeSevenHomeScreen
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.BibleBookEvent
import com.velrovan.thaiholybible.viewModel.BibleSecondViewModel
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.Bookmark_viewModel
import com.velrovan.thaiholybible.viewModel.Note_viewModel
import com.velrovan.thaiholybible.viewModel.mark_viewModel
import com.velrovan.thaiholybible.viewModel.popupimageEntity_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplanactivity_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel
import com.velrovan.thaiholybible.viewModel.verseColorSaver_viewModel
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.jvm.internal.Ref


/**
 * Composes the home reading screen; count, chap, name and verseCount go to homeUiLoad, and
 * verseCount also sets the verse the reading list starts scrolled to.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun homeUI(
    mainActivity: MainActivity, navController: NavHostController,
    count: String, chap: String, name: String, verseCount: String,
    homeViewmodelObj: homeViewmodel,
) {
    // Scope bound to this composition, used by click and back callbacks to run scrolling and sheet
    // actions; its coroutines are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // The auto-ad timer is set up only when auto loading is stored as "1", its duration is not "0"
    // and no subscription is active; the check runs on every recomposition.
    if (utils.sharedHelper.getString(mainActivity, "ISENABLE_AUTO_ADSLOAD") == "1"
        && utils.sharedHelper.getString(mainActivity, "AUTO_ADS_LOAD_DURATION") != "0"
        && !utils.sharedHelper.getBoolean(mainActivity, utils.subscriptionEnable)
    ) {
        TimerViewmodelInitialzation(mainActivity)
    }
    // Dark mode forces a black status bar; otherwise the saved theme string is used, which must be
    // a form parseColor accepts, such as "#RRGGBB", or parseColor throws IllegalArgumentException.
    val colorChange = if (darkmode.value) {
        "#000000"
    } else {
        utils.sharedHelper.getString(mainActivity, utils.theme)
    }
    // Written straight to the activity window on each recomposition, so the bar follows theme or
    // dark-mode changes without a separate effect.
    mainActivity.window.statusBarColor = android.graphics.Color.parseColor(colorChange)
    // Passing true keeps the layout inside the status and navigation bars instead of drawing under
    // them.
    WindowCompat.setDecorFitsSystemWindows(mainActivity.window, true)

    // The State object itself is kept so it can be handed to homeUiLoad on the IO thread, while
    // the delegated value below is read for drawing; lifecycle-aware collection pauses while the
    // activity is below STARTED.
    val versevalueState = homeViewmodelObj.readingScreencontent.collectAsStateWithLifecycle()
    val versevalue by versevalueState
    // Black inside a reading-plan description, green otherwise; remember fixes the colour chosen
    // on the first composition, and later changes go through the MutableState passed to homeUiLoad
    // and HomeBoxContent.
    val textBlinker = remember {
        mutableStateOf(
            if (utils.readingplanScreenHandler == Screen.readingplansdesc.route) Color.Black else Color.Green
        )
    }

    // ViewModelProvider keyed on the activity returns the same instance on every recomposition and
    // to every other screen of that activity, so reads and writes here are shared.
    val biblebookviewmodel_obj: BibleViewModel =
        ViewModelProvider(mainActivity)[BibleViewModel::class.java]
    val verModel: verse_viewModel =
        ViewModelProvider(mainActivity)[verse_viewModel::class.java]
    // Not remembered, so each recomposition builds a new LoginApis and passes it to the calls
    // below.
    val loginApisObj = LoginApis(mainActivity)

    // The initial scroll index comes from verseCount: "12" gives item 12, while "", "null" or "3a"
    // give 0. The isNotEmpty test is needed because TextUtils.isDigitsOnly returns true for an
    // empty string. The value is used only when the list state is first created.
    val pagerStateforlazycolumn = rememberLazyListState(
        if (TextUtils.isDigitsOnly(verseCount) && verseCount.isNotEmpty() && verseCount != "null")
            verseCount.trim().toInt() else 0
    )
    // A mutable int box rather than a plain Int, so any change homeUiLoad makes to element is seen
    // by every holder of the same object; it starts at 50 and is rebuilt on each recomposition.
    val chapter_count = Ref.IntRef().apply { element = 50 }
    // Counter starting at 0 that survives recomposition and is handed to homeUiLoad as shared
    // mutable state.
    val firsttimeinit = remember {
        mutableStateOf(0)
    }
    // Name of the book in utils.booknum, looked up through the view model on every recomposition;
    // a null name becomes "" so the text slots below never get null.
    val BookNameFromBookNum = homeViewmodelObj
        .BibleBookEvent(BibleBookEvent.BookNameByBookNumber, biblebookviewmodel_obj, utils.booknum.value)
        .bookName ?: ""
    // Chapter count for the same book, with 0 when the lookup returns none.
    val ChapterCountFromBookNum = homeViewmodelObj
        .BibleBookEvent(BibleBookEvent.GetChapterCountByBookNumber, biblebookviewmodel_obj, utils.booknum.value)
        .chapterCount ?: 0
    // The constant key makes this run once each time the screen enters composition, not on
    // recomposition. The loader runs on Dispatchers.IO, so it only touches the UI through the
    // State objects it is given.
    LaunchedEffect(true) {
        // Set to 1 before loading; the chapter picker's dismiss callback resets it to 0.
        objectForNavigationHelper = 1
        withContext(Dispatchers.IO) {
            homeUiLoad(
                count, chap, name, verseCount, mainActivity, chapter_count, homeViewmodelObj, biblebookviewmodel_obj,
                BookNameFromBookNum, ChapterCountFromBookNum, loginApisObj, firsttimeinit, textBlinker, versevalueState
            )
        }
    }

    // The key joins book number, chapter and reading state into one string, e.g. book 1, chapter 3
    // and state X give "13X". Any change cancels the running effect and starts a new one, so the
    // queue is refilled after each book, chapter or mode switch.
    LaunchedEffect("${utils.booknum.value}${chapernum.value}${readingScreenState.name}") {
        // Connectivity is sampled once when the effect starts; a later change does not restart it.
        homeViewmodelObj.ReadingScreenDataStoreINQueue(
            biblebookviewmodel_obj, verModel,
            mainActivity, checkForInternet(mainActivity)
        )
    }

    // Note, bookmark and verse-colour view models are activity-scoped and shared by the login sync
    // below, the bottom popups and the colour card.
    val noteViewmodelObject = ViewModelProvider(mainActivity)[Note_viewModel::class.java]
    val BookmarkObj = ViewModelProvider(mainActivity)[Bookmark_viewModel::class.java]
    val vercolorChanger: verseColorSaver_viewModel =
        ViewModelProvider(mainActivity)[verseColorSaver_viewModel::class.java]
    // Called on each composition with the login object and the three view models it needs to sync
    // notes, bookmarks and verse colours after login.
    AfterLoginDataSync(
        loginApisObj, mainActivity, scope,
        noteViewmodelObject, BookmarkObj, vercolorChanger
    )
    // Packed colour int reused as the plan card background and by CloseAppPopup.
    val statuebarColor = stausbarcolor_function(mainActivity)

    // reading font picked in the settings; a downloaded font file is used when it exists
    val fonterFamily = remember {
        // Two choices are matched against string resources and the rest against literal names. An
        // unknown name is treated as a path saved under utils.fontis, loaded from disk when that
        // file exists and replaced by the regular font when it does not. Because this is
        // remembered, later font changes arrive through the MutableState given to
        // settingButtonSheet.
        mutableStateOf(
            when (share_pref_valueis.value) {
                mainActivity.resources.getString(R.string.fontfamily_euphemia) -> FontFamily(Font(R.font.regular))
                "Athelas" -> FontFamily(Font(R.font.athelasregular))
                "PlayfairDisplay" -> FontFamily(Font(R.font.playfairdisplayregular))
                "OpenSans" -> FontFamily(Font(R.font.opensans))
                "AmericanTypewriter" -> FontFamily(Font(R.font.americantypewriterregular))
                "FlamaSemicondensed" -> FontFamily(Font(R.font.flamasemicondensed))
                mainActivity.resources.getString(R.string.fontfamily_gillsans) -> FontFamily(Font(R.font.gillsansmedium))
                else -> if (File(utils.sharedHelper.getString(mainActivity, utils.fontis) ?: "").exists())
                    FontFamily(Font(File(utils.sharedHelper.getString(mainActivity, utils.fontis))))
                else FontFamily(Font(R.font.regular))
            }
        )
    }
    // Status-bar colour as a packed int, black in dark mode; the theme picker and settings sheet
    // update it after the first composition.
    val theme_statusbar = remember {
        mutableStateOf(
            if (darkmode.value) android.graphics.Color.parseColor("#000000")
            else android.graphics.Color.parseColor(theme.value)
        )
    }

    // Marker view model; finder() on it gives the markbutton value after each chapter change
    // below.
    val marker: mark_viewModel =
        ViewModelProvider(mainActivity)[mark_viewModel::class.java]
    // Plan-activity view model, queried for the plan card and for the plan's day list.
    val readplanPlandetailsViewmodel_obj =
        ViewModelProvider(mainActivity)[readingplanactivity_viewmodel::class.java]
    // Day-status view model that checks whether a plan verse is already read and feeds the
    // plan-complete dialog.
    val readingplans_daysdetails_and_status_viewmodel_obj =
        ViewModelProvider(mainActivity)[readingplans_daysdetails_and_status_viewmodel::class.java]
    // Outside a plan description the list is empty, which sends every index guard below to its
    // fallback; inside one it holds the day entries of planId and is fetched again on each
    // recomposition.
    val versereader = if (utils.readingplanScreenHandler == Screen.readingplansdesc.route)
        ViewModelProvider(mainActivity)[readingplanactivity_viewmodel::class.java].getplandayactivity_details(
            planId
        ) else emptyList()

    // green once the current plan verse is already marked as read
    val markasreadcolor = remember {
        // Each argument repeats the same bounds guard: with 3 entries and indexvalue 3, the guard
        // fails and the query gets day 0 and "0" for book, chapter and verse instead of reading
        // past the end.
        mutableStateOf(
            if (utils.readingplanScreenHandler != Screen.readingplansdesc.route) Color.White
            else if (readingplans_daysdetails_and_status_viewmodel_obj.checkIftheVerseisRead(
                    planId,
                    if (versereader.isNotEmpty() && versereader.size > indexvalue.value)
                        versereader[indexvalue.value].day else 0,
                    if (versereader.isNotEmpty() && versereader.size > indexvalue.value)
                        versereader[indexvalue.value].booknum else "0",
                    if (versereader.isNotEmpty() && versereader.size > indexvalue.value)
                        versereader[indexvalue.value].chapternum else "0",
                    if (versereader.isNotEmpty() && versereader.size > indexvalue.value)
                        versereader[indexvalue.value].versenum else "0"
                )
            ) Color.Green else Color.White
        )
    }

    // Shared by the plan-complete dialog content and popupShow.
    val popupImageViewmodelObj = ViewModelProvider(mainActivity)[popupimageEntity_viewmodel::class.java]

    // Separate list states so the old- and new-testament lists and the chapter-count popup each
    // keep their own scroll position across recompositions.
    val oldtestmentbooklazycolumn = rememberLazyListState()
    val newtestmentbooklazycolumn = rememberLazyListState()
    val countpopupScrollstate = rememberLazyListState()
    // The theme-five row starts at item 1; the back handler gives a row resting on item 0 its own
    // branch.
    val themefiveLazyRowstate = rememberLazyListState(1)
    // The initial page comes from testmentpopuppagervalue only when the pager state is created;
    // the chapter picker's dismiss callback later updates that value.
    val pagerState = rememberPagerState(testmentpopuppagervalue.value)

    // Toolbar offset in pixels, shared with the content and popupShow; both text-to-speech chapter
    // callbacks reset it to 0.
    val toolbarOffsetHeightPx = remember {
        mutableStateOf(0)
    }
    // Flag shared by HomeBoxContent and GifImage to show the ad loading animation.
    val loadinDialogAds = remember { mutableStateOf(false) }
    // Everything inside picks up dark or light colours from darkmode; the sheets and dialogs after
    // this block do not.
    BibleZTheme(darkmode.value) {
        // Theme 7 replaces the whole stacked layout with its own screen, so none of the overlays
        // in the else branch are drawn for it.
        if (utils.APPTHEME == 7) {
            themeSevenHomeScreen(
                versevalue, navController,
                darkmode.value, theme.value,
                mainActivity, utils.booknum.value, chapernum.value, BookNameFromBookNum,
                {
                }, {
                },
                verseCount, fonterFamily.value, {
                }
            )
        } else {
            // Box draws its children in order, so the content comes first and each overlay after
            // it paints on top.
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                // versevalue is wrapped in rememberUpdatedState so long-lived lambdas inside the
                // content read the newest verses rather than the value captured when they were
                // created.
                HomeBoxContent(
                    themefiveLazyRowstate, mainActivity, navController, theme_statusbar, fonterFamily,
                    pagerState, scope, homeViewmodelObj, markasreadcolor, verModel, pagerStateforlazycolumn,
                    toolbarOffsetHeightPx, loginApisObj, vercolorChanger, oldtestmentbooklazycolumn,
                    newtestmentbooklazycolumn, countpopupScrollstate, popupImageViewmodelObj, BookNameFromBookNum,
                    ChapterCountFromBookNum, BookmarkObj, textBlinker, rememberUpdatedState(versevalue), marker, loadinDialogAds,
                    noteViewmodelObject
                )
                // Share overlay fed by top-level bitmap and content values; it sits above the
                // reading content.
                CustomShare(bitmaptest, null, contenttest, {
                    }, mainActivity)
                // Only theme 4 has this panel; it slides in from and out to its full height over
                // 800 ms whenever PopUp_state is non-zero.
                if (utils.APPTHEME == 4) {
                    AnimatedVisibility(
                        visible = PopUp_state.value != 0,
                        enter = slideInVertically(animationSpec = tween(800)) { it },
                        exit = slideOutVertically(animationSpec = tween(800)) { it }
                    ) {
                    }
                }
                // The plan card appears only in a reading-plan description while no bottom popup
                // is open. Its day index uses the same bounds rule as markasreadcolor, falling
                // back to day 0.
                if (utils.readingplanScreenHandler == Screen.readingplansdesc.route && PopUp_state.value == 0) {
                    val particularPlanactivityandParticularday =
                        readplanPlandetailsViewmodel_obj.getParticularPlanactivityandParticularday(
                            planId,
                            if (versereader.isEmpty() || versereader.size <= indexvalue.value) 0 else versereader[indexvalue.value].day
                        )
                    // A 60 dp card pinned to the bottom and coloured with the status-bar colour.
                    Card(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .height(60.dp),
                        backgroundColor = Color(statuebarColor)
                    ) {
                    }
                }
                // Drawn after the content so the ad loading animation covers it while
                // loadinDialogAds is true.
                GifImage(loadinDialogAds, mainActivity)

                // common for all theme bottom popup
                if (utils.APPTHEME != 8) {
                    // The bottom popup column is aligned to the bottom edge, so it opens over the
                    // lower part of the text.
                    Column(
                        modifier = Modifier.align(Alignment.BottomCenter),
                    ) {
                        // The popup's mode comes from PopUp_state, and the list of entries it
                        // offers is owned by the view model.
                        bottompopupviewanimation(
                            mainActivity,
                            navController = navController,
                            PopUp_state = PopUp_state.value,
                            BookmarkObj = BookmarkObj,
                            darkmode = darkmode.value,
                            LoginApis_Obj = loginApisObj,
                            showSnacBarShow = {
                            },
                            bookname = BookNameFromBookNum,
                            noteValueAssign = {
                            },
                            bottompopupviewLogic = {
                            },
                            listofbottompopup = homeViewmodelObj.listofbottompopup
                        )
                    }
                    // The colour card is drawn only when there are highlight colours, and it gets
                    // their count together with the current book, chapter and selected verse.
                    if (utils.color_popup_highlight.isNotEmpty()) {
                        colorcard(
                            Modifier.align(Alignment.TopCenter), vercolorChanger, PopUp_state, darkmode.value,
                            utils.color_popup_highlight.size, mainActivity, utils.booknum.value, chapernum.value,
                            verseIndex.value, pagerStateforlazycolumn, scope, loginApisObj
                        ) {
                        }
                    }
                }
                // Red snackbar carrying the auto-logout text, shown whenever the view model's
                // showSnacBar says so.
                SnacBarView(
                    Modifier, {
                    }, Color(0xFFFF0000), homeViewmodelObj.showSnacBar,
                    mainActivity.resources.getString(R.string.autoLogout)
                )
            }
        }
        // Shown when every plan is completed; the dialog's buttons slot holds the whole card
        // content.
        if (plancompleted_all_home.value) {
            AlertDialog(
                onDismissRequest = {
                },
                buttons = {
                    HomeCardContent(mainActivity, theme_statusbar.value, popupImageViewmodelObj, readingplans_daysdetails_and_status_viewmodel_obj, navController)
                }
            )
        }

        // Note popup; the note callback turns a null value into "" before it reaches
        // NoteEventHandler.
        popupShow(
            mainActivity, popupImageViewmodelObj, navController, noteViewmodelObject, fonterFamily.value, scope,
            toolbarOffsetHeightPx, pagerStateforlazycolumn, false, loginApisObj, {
            },
            BookNameFromBookNum, {
                homeViewmodelObj.NoteEventHandler(it ?: "")
            }, homeViewmodelObj.note
        )

        // The settings sheet gets the MutableState objects themselves so it can change font, size,
        // spacing, line height, dark mode and theme in place. The first lambda loads the menu and
        // the second closes it.
        settingButtonSheet(
            mainActivity, fonterFamily, sliderPosition,
            fontSpacing, lineheight, darkmode, theme,
            navController, share_pref_valueis, theme_statusbar,
            homeViewmodelObj.settingMenu, {
                homeViewmodelObj.LoadSettingMenu(mainActivity)
            }, {
                homeViewmodelObj.SettingMenuEventHandler(PopUpOpenCloseEvent.CLOSE)
            }, homeViewmodelObj.iconsSetting
        )
        // Closing the alarm popup sends the same CLOSE event as the settings sheet.
        alarmDisablePopup(mainActivity, darkmode.value, theme_statusbar.value) {
            homeViewmodelObj.SettingMenuEventHandler(PopUpOpenCloseEvent.CLOSE)
        }
        // Share sheet for the verse text currently held in verseContent.
        ShareBottomSheet(verseContent.value, mainActivity)

    } //theme composable end

    // Rate-us prompt drawn outside the theme block with the "Auto" source label.
    rateus_alert(
        rate_us, darkmode.value,
        navController, mainActivity, "Auto"
    )
    // Assigned during composition from the saved colour of the selected verse, falling back to
    // "#000000" when that verse has no saved colour.
    ticksetter.value = vercolorChanger.getColor(utils.booknum.value, chapernum.value, verseIndex.value)
        ?: "#000000"
    // Module menu sheet; its close action first changes the sheet state and then asks the timer
    // whether an interstitial is due, and the safe call skips that check while timerViewModel is
    // null.
    ModalBottomSheetSingleSwipe(
        navController, darkmode, theme, mainActivity,
        scope, pagerState, bookListPopup,
        { homeViewmodelObj.LoadModuleMenuList(mainActivity) },
        homeViewmodelObj.loadModuleMenuList, homeViewmodelObj.modelbottomsheetsingleswipe,
        {
            homeViewmodelObj.modelBottomSheetStateChange(PopUpOpenCloseEvent.CLOSE)
            timerViewModel?.manualCheckConditionForAutoIntertial({
            }, {
            })
        }, //for interstial
        homeViewmodelObj
    )
    // Only theme 3 gets the second-language view model; every other theme passes null on to
    // ThemeEightBookList.
    var bi_lan_bookname: BibleSecondViewModel? = if (utils.APPTHEME == 3) {
        ViewModelProvider(mainActivity)[BibleSecondViewModel::class.java]
    } else null
    // The book sheet content depends on the theme: theme 8 gets its own book list in a full-height
    // card, themes 2 and 4 get a full-size card, and all other themes get a full-height card.
    CustomeBottomSheet(bookListPopup, {
        if (utils.APPTHEME != 2 && utils.APPTHEME != 4) {
            if (utils.APPTHEME == 8) {
                Card(
                    modifier = Modifier.fillMaxHeight(),
                    shape = RoundedCornerShape(0.dp),
                    backgroundColor = if (darkmode.value) Color.Black else Color.White
                ) {
                    ThemeEightBookList(
                        mainActivity, scope, pagerState, homeViewmodelObj, pagerStateforlazycolumn, verModel,
                        marker, fonterFamily.value, bi_lan_bookname
                    )
                }
            } else {
                // Theme colour parsed from the saved string, with the same parseColor format rule
                // as the status bar.
                val themeColor = Color(android.graphics.Color.parseColor(theme.value))
                Card(
                    modifier = Modifier.fillMaxHeight(),
                    shape = RoundedCornerShape(0.dp),
                    backgroundColor = if (darkmode.value) Color.Black else Color.White
                ) {
                }
            }
        } else {
            Card(
                modifier = Modifier.fillMaxSize(),
                shape = RoundedCornerShape(0.dp),
                backgroundColor = if (darkmode.value) Color.Black else Color.White
            ) {
            }
        }
    })
    // The dimmed full-screen box takes taps through noRippleClickable, so touches outside the
    // commentary card do not reach the reading screen behind it.
    if (homeViewmodelObj.commentrypopup) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Shadow)
                .noRippleClickable {
                }
        ) {
            // The card is 620 by 800 dp on tablets and 380 by 600 dp on phones, plus 14 dp side
            // padding.
            Card(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(start = 14.dp, end = 14.dp)
                    .height(if (utils.isTabDevice(mainActivity)) 800.dp else 600.dp)
                    .width(if (utils.isTabDevice(mainActivity)) 620.dp else 380.dp)
            ) {
                // The book name is looked up again here rather than reusing BookNameFromBookNum;
                // closing sends CLOSE to the view model.
                commentrybiblefunction(
                    mainActivity, theme, darkmode,
                    homeViewmodelObj.BibleBookEvent(
                        BibleBookEvent.BookNameByBookNumber, biblebookviewmodel_obj, utils.booknum.value
                    ).bookName ?: ""
                ) {
                    homeViewmodelObj.CommentryPopupEventHandle(PopUpOpenCloseEvent.CLOSE)
                }
            }
        }
    }
    // The chapter picker shows while counter is true, but never inside a reading-plan description.
    if (counter.value && utils.readingplanScreenHandler != Screen.readingplansdesc.route) {
        if (utils.APPTHEME != 2 && utils.APPTHEME != 4) {
            if (utils.APPTHEME == 8) {
                // Theme 8's picker; the first lambda runs when a chapter is tapped, and the last
                // one when the picker is dismissed.
                ThemeEightChapterCount(
                    countpopupScrollstate, mainActivity, fonterFamily.value, marker,
                    Color(android.graphics.Color.parseColor(theme.value)),
                    { chapter ->
                        readingScreenBottomAds = null
                        // Resetting to verse 0 goes through preferences and is then read back, so
                        // the stored value and tts_index stay equal.
                        reintializeThemeSevenIndexvalue()
                        utils.sharedHelper.putInt(mainActivity, utils.tts_currentverse, 0)
                        tts_index.value = utils.sharedHelper.getInt(mainActivity, utils.tts_currentverse)
                        // Marks that the home screen has been shown once, which moves the back
                        // handler past its first branch.
                        utils.sharedHelper.putBoolean(mainActivity, "onetimeshowhomescreen", true)
                        // A failure while checking or closing the book sheet only prints the stack
                        // trace, and the chapter switch below still runs.
                        try {
                            if (bookListPopup.currentState) {
                                scope.launch {
                                    closePopupAction()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Hides the picker and selects the first verse before the new position is
                        // stored.
                        counter.value = false
                        verseIndex.value = 0
                        // Each value is written to preferences and then read back into state, e.g.
                        // tapping chapter 5 stores 5 and sets chapernum to the stored 5.
                        utils.sharedHelper.putInt(mainActivity, utils.chapternum, chapter)
                        chapernum.value = utils.sharedHelper.getInt(mainActivity, utils.chapternum)
                        // tempbooknumber, the book picked earlier in the book list, becomes the
                        // current book only at this point, when a chapter is chosen.
                        utils.sharedHelper.putInt(mainActivity, utils.booknum_key, tempbooknumber)
                        utils.booknum.value = utils.sharedHelper.getInt(mainActivity, utils.booknum_key)
                        // Refreshes the mark-as-read button state for the new book and chapter.
                        markbutton = marker.finder(utils.booknum.value, chapernum.value)
                        // The first verse of the new chapter; a null or empty result becomes an
                        // empty AnnotatedString.
                        val verse = verModel.getverse(utils.booknum.value, chapernum.value, 0)
                        val verseText = AnnotatedString(if (!verse.isNullOrEmpty()) verse else "")
                        text.value = if (verseText.isEmpty()) AnnotatedString("") else verseText
                        // Raises the commentary loader flag so the commentary shows a loading
                        // state for the new chapter.
                        loaderforcommentry.value = true
                        scope.launch {
                            // Scrolls the reading list back to the top for the new chapter.
                            scrollToTop(pagerStateforlazycolumn)
                        }
                    },
                    scope,
                    {
                        // Outside a plan description, dismissal first clears the navigation flag
                        // set when the screen loaded, then syncs the testament page.
                        if (utils.readingplanScreenHandler != Screen.readingplansdesc.route) {
                            if (objectForNavigationHelper == 1) {
                                objectForNavigationHelper = 0
                            }
                            try {
                                // first 39 books belong to the first testament page
                                val page = if (utils.booknum.value < 39) 0 else 1
                                // Books 0 to 38 select pager page 0 and 39 upward select page 1,
                                // e.g. book 10 gives page 0 and book 40 gives page 1.
                                testmentpopuppagervalue.value = page
                                if (bookListPopup.currentState) {
                                    scope.launch {
                                    }
                                } else {
                                    scope.launch {
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            try {
                                scope.launch {
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Runs on every dismissal, plan or not: the picker closes and the one-time
                        // home flag is set.
                        counter.value = false
                        utils.sharedHelper.putBoolean(mainActivity, "onetimeshowhomescreen", true)
                    }
                )
            } else {
                // Picker dialog for themes other than 2, 4 and 8; its height is capped at 470 dp.
                AlertDialog(
                    onDismissRequest = {
                    },
                    buttons = {
                        Box(
                            modifier = Modifier
                                .heightIn(0.dp, 470.dp)
                                .fillMaxWidth()
                        ) {
                            Card(
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .fillMaxWidth(),
                                backgroundColor = Color(android.graphics.Color.parseColor("#FFFFFF"))
                            ) {
                            }
                            // The bottom button is drawn only while the book sheet is closed.
                            if (!bookListPopup.currentState) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .align(Alignment.BottomCenter)
                                        .background(Color.White)
                                ) {
                                    Button(
                                        onClick = {
                                        },
                                        modifier = Modifier
                                            .padding(10.dp)
                                            .align(Alignment.Center),
                                        colors = ButtonDefaults.buttonColors(
                                            backgroundColor = Color(
                                                android.graphics.Color.parseColor(
                                                    if (darkmode.value) "#000000" else theme.value
                                                )
                                            )
                                        )
                                    ) {
                                    }
                                }
                            }
                        }
                    },
                    shape = RoundedCornerShape(20.dp)
                )
            }
        } else {
            // Themes 2 and 4 use the same capped dialog layout as above.
            AlertDialog(
                onDismissRequest = {
                },
                buttons = {
                    Box(
                        modifier = Modifier
                            .heightIn(0.dp, 470.dp)
                            .fillMaxWidth()
                    ) {
                        Card(
                            modifier = Modifier
                                .wrapContentHeight()
                                .fillMaxWidth(),
                            backgroundColor = Color(android.graphics.Color.parseColor("#FFFFFF"))
                        ) {
                        }
                        if (!bookListPopup.currentState) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .align(Alignment.BottomCenter)
                                    .background(Color.White)
                            ) {
                                Button(
                                    onClick = {
                                    },
                                    modifier = Modifier
                                        .padding(10.dp)
                                        .align(Alignment.Center),
                                    colors = ButtonDefaults.buttonColors(
                                        backgroundColor = Color(
                                            android.graphics.Color.parseColor(
                                                if (darkmode.value) "#000000" else theme.value
                                            )
                                        )
                                    )
                                ) {
                                }
                            }
                        }
                    }
                },
                shape = RoundedCornerShape(20.dp)
            )
        }
    }

    // Transition state that starts and stays at false until AutoShowPopup changes it; the back
    // handler reads its currentState before offering to close the app.
    var webviewanimation = remember { MutableTransitionState(false).apply { targetState = false } }

    AutoShowPopup(
        mainActivity, homeViewmodelObj,
        pagerStateforlazycolumn, themefiveLazyRowstate, navController, scope, webviewanimation
    )

    // The text-to-speech sheet and its view model are set up only while the sheet flag is on.
    if (chooseaudiotexttospeechsheet.value) {
        val texttospeechviewmodel: texttospeechMainViewmodel =
            ViewModelProvider(mainActivity)[texttospeechMainViewmodel::class.java]
        // The first lambda moves to the previous chapter and the second to the next one.
        choose_audio_texttospeech(
            utils.booknum, chapernum, mainActivity, tts_index, text, audiovisibale, texttospeechviewmodel,
            {
                // Clears the sync flag and toolbar offset before the position changes.
                texttospeechviewmodel.syncCompleted = false
                toolbarOffsetHeightPx.value = 0
                var s = ""
                // When APPTYPE is 2 the whole book is the unit: book 5 steps back to book 4, and
                // chapter 0 and the new book are stored.
                if (utils.APPTYPE == 2) {
                    utils.booknum.value = utils.booknum.value - 1
                    utils.sharedHelper.putInt(mainActivity, utils.tts_currentverse, 0)
                    tts_index.value = utils.sharedHelper.getInt(mainActivity, utils.tts_currentverse)
                    val verse = verModel.getverse(utils.booknum.value, 0, 0)
                    text.value = AnnotatedString(if (!verse.isNullOrEmpty()) verse else "")
                    scope.launch {
                        scrollToTop(pagerStateforlazycolumn)
                    }
                    utils.sharedHelper.putInt(mainActivity, utils.chapternum, 0)
                    utils.sharedHelper.putInt(mainActivity, utils.booknum_key, utils.booknum.value)
                    verseIndex.value = 0
                    markbutton = marker.finder(utils.booknum.value, 0)
                } else {
                    // Otherwise the chapter steps back by one, e.g. 3 to 2, and the new value is
                    // saved.
                    utils.sharedHelper.putInt(mainActivity, utils.tts_currentverse, 0)
                    tts_index.value = utils.sharedHelper.getInt(mainActivity, utils.tts_currentverse)
                    val verse = verModel.getverse(utils.booknum.value, chapernum.value - 1, 0)
                    text.value = AnnotatedString(if (!verse.isNullOrEmpty()) verse else "")
                    scope.launch {
                        scrollToTop(pagerStateforlazycolumn)
                    }
                    chapernum.value = chapernum.value - 1
                    utils.sharedHelper.putInt(mainActivity, utils.chapternum, chapernum.value)
                    verseIndex.value = 0
                    markbutton = marker.finder(utils.booknum.value, chapernum.value)
                }
                // The new chapter's first verse is loaded again; when pause is false, speech stops
                // and only the text changes, and when pause is true and an engine exists, speech
                // restarts on the new text.
                var s1 = verModel.getverse(utils.booknum.value, chapernum.value, 0)
                if (!pause.value) {
                    if (s1 == null) {
                        s1 = ""
                    }
                    texttospeechviewmodel.textToSpeech?.stop()
                    tts_index.value = 0
                    text.value = AnnotatedString(if (s1.isEmpty()) "" else s1)
                } else {
                    if (s1 != null) {
                        s = s1
                    }
                    if (texttospeechviewmodel.textToSpeech != null) {
                        tts_index.value = 0
                        texttospeechviewmodel.textToSpeech?.stop()
                        texttospeechviewmodel.textToSpeech(mainActivity, s)
                    }
                }
            },
            {
                // Mirror of the previous-chapter callback, moving forward instead.
                texttospeechviewmodel.syncCompleted = false
                toolbarOffsetHeightPx.value = 0
                var s = ""
                // With APPTYPE 2 the book goes up by one, e.g. 4 to 5, and chapter 0 is stored and
                // read back into chapernum.
                if (utils.APPTYPE == 2) {
                    utils.sharedHelper.putInt(mainActivity, utils.tts_currentverse, 0)
                    tts_index.value = utils.sharedHelper.getInt(mainActivity, utils.tts_currentverse)
                    utils.booknum.value = utils.booknum.value + 1
                    val verse = verModel.getverse(utils.booknum.value, 0, 0)
                    text.value = AnnotatedString(if (!verse.isNullOrEmpty()) verse else "")
                    scope.launch {
                        scrollToTop(pagerStateforlazycolumn)
                    }
                    utils.sharedHelper.putInt(mainActivity, utils.chapternum, 0)
                    utils.sharedHelper.putInt(mainActivity, utils.booknum_key, utils.booknum.value)
                    chapernum.value = utils.sharedHelper.getInt(mainActivity, utils.chapternum)
                    verseIndex.value = 0
                } else {
                    // Otherwise the chapter goes up by one, e.g. 3 to 4, is written to preferences
                    // and read back.
                    utils.sharedHelper.putInt(mainActivity, utils.tts_currentverse, 0)
                    tts_index.value = utils.sharedHelper.getInt(mainActivity, utils.tts_currentverse)
                    var verse = verModel.getverse(utils.booknum.value, chapernum.value + 1, 0)
                    if (verse == null) {
                        verse = ""
                    }
                    text.value = AnnotatedString(if (verse.isEmpty()) "" else verse)
                    scope.launch {
                        scrollToTop(pagerStateforlazycolumn)
                    }
                    chapernum.value = chapernum.value + 1
                    utils.sharedHelper.putInt(mainActivity, utils.chapternum, chapernum.value)
                    chapernum.value = utils.sharedHelper.getInt(mainActivity, utils.chapternum)
                    verseIndex.value = 0
                }
                // The text is reloaded after the move; a null result leaves s as "".
                val s1 = verModel.getverse(utils.booknum.value, chapernum.value, 0)
                if (s1 != null) {
                    s = s1
                }
                if (!pause.value) {
                    texttospeechviewmodel.textToSpeech?.stop()
                    tts_index.value = 0
                    // In this direction an empty chapter is shown as a single space.
                    text.value = AnnotatedString(if (s.isEmpty()) " " else s)
                } else if (texttospeechviewmodel.textToSpeech != null) {
                    tts_index.value = 0
                    texttospeechviewmodel.textToSpeech?.stop()
                    texttospeechviewmodel.textToSpeech(mainActivity, s)
                }
            }
        )
    }

    // The close-app popup is driven by commonpopupvariable holding the utils.closeAppPopup marker.
    if (commonpopupvariable.value == utils.closeAppPopup) {
        CloseAppPopup(mainActivity, statuebarColor)
    }

    // Theme picker dialog that back press and outside taps cannot dismiss; only tapping a colour
    // tile closes it.
    if (commonpopupvariable.value == utils.themeOpenPopup) {
        AlertDialog(
            onDismissRequest = {
            },
            buttons = {
                Card(modifier = Modifier.width(400.dp).height(420.dp)) {
                    // The theme screen's colour tiles (SettingMenuClick's id 2): a tap keeps the
                    // colour and closes the popup.
                    com.velrovan.thaiholybible.view.themeColorScreenVerticalGrid(
                        androidx.compose.foundation.layout.PaddingValues(0.dp), utils.isTabDevice(mainActivity), { color ->
                            theme.value = color
                            // The colour is saved, the status-bar int follows it, and clearing
                            // commonpopupvariable closes the dialog.
                            utils.sharedHelper.putString(mainActivity, utils.theme, color)
                            theme_statusbar.value = android.graphics.Color.parseColor(color)
                            commonpopupvariable.value = ""
                        }, {}, false
                    )
                }
            },
            title = null,
            text = null,
            shape = RoundedCornerShape(7.dp),
            backgroundColor = Color.White,
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        )
    }

    // back press closes the topmost open popup before leaving the screen
    BackHandler(true) {
        // Theme 4 before the home screen has been marked as shown once: outside a plan this opens
        // the close-app popup and clears the ad held for it, and inside a plan it returns to the
        // plan description.
        if (!utils.sharedHelper.getBoolean(mainActivity, "onetimeshowhomescreen") && utils.APPTHEME == 4) {
            if (utils.readingplanScreenHandler != Screen.readingplansdesc.route) {
                commonpopupvariable.value = utils.closeAppPopup
                close_App_Popup_Ads = null
            } else {
                navController.navigate(Screen.readingplansdesc.route)
            }
        } else if (themefiveLazyRowstate.firstVisibleItemIndex == 0) {
            // Checked before any popup below, so whenever the theme-five row's first visible item
            // is 0 back press goes no further.
            scope.launch {
            }
        } else if (homeViewmodelObj.commentrypopup) {
            // Closing the commentary is followed by a check for a due interstitial.
            homeViewmodelObj.CommentryPopupEventHandle(PopUpOpenCloseEvent.CLOSE)
            timerViewModel?.manualCheckConditionForAutoIntertial({
            }, {
            })
        } else if (audiovisibale.value) {
            audiovisibale.value = false
        } else if (texttospeechpopup.value) {
            texttospeechpopup.value = false
        } else if (PopUp_state.value == utils.heightforcircleshapeforcolor) {
            // In the colour popup mode an open share overlay closes first; otherwise the popup
            // resets to 0 and the interstitial check runs.
            if (customShare.targetState) {
                customShare.targetState = false
            } else {
                PopUp_state.value = 0
                timerViewModel?.manualCheckConditionForAutoIntertial({
                }, {
                })
            }
        } else if (chooseaudiotexttospeechsheet.value) {
            scope.launch {
            }
        } else if (bookListPopup.currentState) {
            try {
                scope.launch {
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (homeViewmodelObj.modelbottomsheetsingleswipe) {
            homeViewmodelObj.modelBottomSheetStateChange(PopUpOpenCloseEvent.CLOSE)
            timerViewModel?.manualCheckConditionForAutoIntertial({
            }, {
            })
        } else if (openfont.value) {
            openfont.value = false
        } else if (homeViewmodelObj.settingMenu) {
            // The font size is saved as the slider value's string form before the settings menu
            // closes.
            utils.sharedHelper.putString(mainActivity, "textsize", sliderPosition.value.toString())
            sliderPosition
            homeViewmodelObj.SettingMenuEventHandler(PopUpOpenCloseEvent.CLOSE)
        } else if (customShare.targetState) {
            customShare.targetState = false
            timerViewModel?.manualCheckConditionForAutoIntertial({
            }, {
            })
        } else if (sharebottomimages.value) {
            sharebottomimages.value = false
            timerViewModel?.manualCheckConditionForAutoIntertial({
            }, {
            })
        } else if (PopUp_state.value == 0 && !audiovisibale.value && !homeViewmodelObj.commentrypopup) {
            // When no popup is open, theme 2 goes to the menu and theme 6 goes to its home screen;
            // other themes show the close-app popup unless the web view transition is visible, and
            // holdAdsPopupisOpen is called either way. Inside a plan, every theme returns to the
            // plan description.
            if (utils.APPTHEME == 2) {
                if (utils.readingplanScreenHandler != Screen.readingplansdesc.route) {
                    navController.navigate(Screen.menu.route)
                } else {
                    navController.navigate(Screen.readingplansdesc.route)
                }
            } else if (utils.APPTHEME == 6) {
                if (utils.readingplanScreenHandler != Screen.readingplansdesc.route) {
                    navController.navigate(Screen.themesixhomeScreen.route)
                } else {
                    navController.navigate(Screen.readingplansdesc.route)
                }
            } else if (utils.readingplanScreenHandler != Screen.readingplansdesc.route) {
                if (!webviewanimation.currentState) {
                    commonpopupvariable.value = utils.closeAppPopup
                    close_App_Popup_Ads = null
                }
                timerViewModel?.holdAdsPopupisOpen()
            } else {
                navController.navigate(Screen.readingplansdesc.route)
            }
        }
    }
}
