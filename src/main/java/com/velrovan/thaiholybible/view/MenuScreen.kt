/*
 * Builds the app's main menu screen. On first use it fills shared global lists: reader names,
 * verses and the menu entries in iconsSetting_menu. It then picks a theme colour, sets the status
 * bar and draws a top bar over a three-column grid whose cells come from menuItem. It also
 * composes a books bottom sheet driven by the file-level menuScreenBooks transition state, and
 * popups chosen by the global commonpopupvariable: close-app, chapter count, rate-us and a loader.
 * Back presses either hide the books sheet or switch commonpopupvariable to the close-app popup.
 * The menu list is a process-wide global that is built only when empty, so its entries keep the
 * preference values read at that moment.
 */
package com.velrovan.thaiholybible.view

import android.annotation.SuppressLint
import android.graphics.Color
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.home.commonpopupvariable
import com.velrovan.thaiholybible.view.home.darkmode
import com.velrovan.thaiholybible.view.home.loadinDialog
import com.velrovan.thaiholybible.view.home.readName
import com.velrovan.thaiholybible.view.home.versevalues
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.mark_viewModel
import com.velrovan.thaiholybible.viewModel.verse_viewModel
import kotlinx.coroutines.launch

var booktitle_toalerttop=""

/**
 * Menu entries shown by the grid, in insertion order. Each branch of menuscreen fills this only
 * while it is empty, and both branches add the subscription entry last; subisenable relies on that
 * to trim it.
 */
var iconsSetting_menu = ArrayList<SettingEntitys>()
/**
 * Composes the menu screen; it must run inside an activity that can own the view models it
 * requests through ViewModelProvider(mainActivity).
 */
@SuppressLint("UnrememberedMutableState", "CoroutineCreationDuringComposition")
@OptIn(ExperimentalMaterialApi::class)

@Composable
fun menuscreen(navController: NavHostController, mainActivity: MainActivity) {
    if (readName.isEmpty()) {
        // Loaded only when the global list is empty, so the view-model read happens once per
        // process rather than on every recomposition.
        readName.addAll(ViewModelProvider(mainActivity).get(BibleViewModel::class.java).readAllbylist())
    }

    if(versevalues.isEmpty()){
        // Verse list is filled once in the same way; later compositions reuse what is already in
        // versevalues.
        versevalues.addAll(ViewModelProvider(mainActivity).get(verse_viewModel::class.java).displayAllverseList())
    }
    // Reassigns the global loadinDialog on every composition, but remember hands back the same
    // state object each time, so other readers keep seeing one stable flag.
    loadinDialog = remember {
        mutableStateOf(false)
    }
    rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Shared with both the books sheet content and the chapter-count dialog below.
    val marker = ViewModelProvider(mainActivity).get(mark_viewModel::class.java)
    val bookCoroutineScope = rememberCoroutineScope()
    // One pager state shared by the grid items and the books sheet content, so both work on the
    // same page; it starts at page 0.
    val booksState = rememberPagerState(initialPage = 0)


    // Dark mode always gives black. Otherwise a saved theme colour wins, and only without one do
    // the defaults apply: APPTYPE 1 with APPTHEME 5 gives #043153, APPTYPE 1 with any other theme
    // gives #3e54af, and any other APPTYPE gives #009000. A saved value must be a string
    // Color.parseColor accepts, or parsing throws IllegalArgumentException.
    val colorPrimaryDark: Int = if (darkmode.value) {
        Color.parseColor("#000000")
    } else {
        if (utils.sharedHelper.getString(mainActivity, utils.theme).isNullOrEmpty()) {
            if (utils.APPTYPE == 1) {
                if (utils.APPTHEME == 5) {
                    Color.parseColor("#043153")
                } else {
                    Color.parseColor("#3e54af")
                }
            } else {
                Color.parseColor("#009000")
            }
        } else {
            Color.parseColor(
                utils.sharedHelper.getString(
                    mainActivity,
                    utils.theme
                )
            )
        }
    }
    // Written on every composition, so the status bar follows dark-mode and theme changes whenever
    // this screen recomposes.
    mainActivity.window.statusBarColor = colorPrimaryDark
    // Passed to menuItem so a grid cell can raise it; when true the rate-us alert near the end of
    // this function is shown.
    val rate_us = remember { mutableStateOf(false) }
    // stringResource is composable, which is why the list is built inside composition; once
    // filled, later recompositions skip this block entirely.
    if (iconsSetting_menu.isEmpty()) {
        val search = SettingEntitys(
            id = 9,
            img = R.drawable.n_search,
            name = stringResource(R.string.label_search)
        )
        val dailyverse = SettingEntitys(
            id = 10,
            img = R.drawable.n_dailyverse,
            name = stringResource(R.string.label_dailyverse)
        )
        val mylibrary = SettingEntitys(
            id = 11,
            img = R.drawable.n_mylibrary,
            name = stringResource(R.string.label_mylibrary)
        )
        val calendar = SettingEntitys(
            id = 12,
            img = R.drawable.n_calendar,
            name = stringResource(R.string.festival_cal)
        )
        val list = listOf(search, dailyverse, mylibrary,calendar)
        // APPTYPE 1 order: Bible, Old Testament, New Testament, the optional
        // Quotes/Videos/Wallpaper entries, search, daily verse, library, calendar, miracle
        // prayers, optional reading plan, optional Bible story, nearby church, rate us, about,
        // feedback, legal, support, FAQ and finally subscription.
        if (utils.APPTYPE==1) {
            // The label depends on a stored boolean: while it is false the entry reads as the
            // Bible label, and once it is true it reads as continue reading.
            val reading=SettingEntitys(
                id = 4, img = R.drawable.n_bible, name = if (!utils.sharedHelper.getBoolean(
                        mainActivity, "THEMESIXHOMESCREENBOOKSHOWPOPUPONETIMESHOW")){
                    stringResource(R.string.bible)
                }else {
                    stringResource(R.string.label_continue_reading)
                }
            )
            val oldtestament=SettingEntitys(
                id = 2,
                img = R.drawable.n_oldtestament,
                name = mainActivity.resources.getString(R.string.oldtestament)
            )
            val newtestament=SettingEntitys(
                id = 3,
                img = R.drawable.n_newtestament,
                name = mainActivity.resources.getString(R.string.newtestament)
            )
            val Quotes=SettingEntitys(
                id = 6, img = R.drawable.n_image_quote, name = mainActivity.getString(R.string.label_Quotes)
            )
            val Videos=SettingEntitys(
                id = 7, img = R.drawable.n_videos, name = mainActivity.getString(R.string.label_Videos)
            )
            val wallpaper=SettingEntitys(
                id = 8,
                img = R.drawable.n_wallpaper,
                name = stringResource(R.string.label_wallpapers)
            )
            val bibleStory = SettingEntitys(
                id = 24,
                img = R.drawable.n_biblestory,
                name = mainActivity.resources.getString(R.string.bible_storys)
                )
            val rateus= SettingEntitys(id = 13, img =  R.drawable.ic_rate_us, name = mainActivity.resources.getString(R.string.label_rate_us))
            val aboutus=SettingEntitys(id = 14, img = R.drawable.about_us, name = mainActivity.resources.getString(R.string.about_us_title))
            val feedback=SettingEntitys(
                id = 15,
                img = R.drawable.ic_feedback,
                name = mainActivity.resources.getString(R.string.feedback)
            )
            val subscription=SettingEntitys(
                id = 16,
                img = R.drawable.subscriptionmenu,
                name = stringResource(R.string.subscription)
            )
            //Add @17 for Miracle Prayer
            val miraclePrayer = SettingEntitys(
                id = 17,
                img = R.drawable.ic_miracle_prayers,
                name = stringResource(R.string.label_miracle_prayers)
            )
            val readingplan = SettingEntitys(
                id = 18,
                img = R.drawable.n_readingplans,
                name = stringResource(R.string.reading_plan_menu)
            )
            // Built but not added to the menu
            val alramclock=SettingEntitys(
                id = 19,
                img = R.drawable.alarmclock,
                name = mainActivity.getString(R.string.alarmclock)
            )
            val legal=SettingEntitys(
                id = 20,
                img = R.drawable.privacy_policy,
                name = mainActivity.resources.getString(R.string.legal)
            )
            val talktosupport=SettingEntitys(
                id = 21,
                img = R.drawable.talk_to_support_icon,
                name = mainActivity.resources.getString(R.string.talk_to_support)
            )
            val faq=SettingEntitys(
                id = 22,
                img = R.drawable.faq_icon,
                name = mainActivity.resources.getString(R.string.label_faqs)
            )
            val nearByChurch=SettingEntitys(
                id = 23,
                img = R.drawable.n_nearbychurch,
                name = mainActivity.resources.getString(R.string.module_title)
            )

            if(!iconsSetting_menu.contains(reading)){
                iconsSetting_menu.add(reading)
            }
            if(!iconsSetting_menu.contains(oldtestament)){
                iconsSetting_menu.add(oldtestament)
            }
            if(!iconsSetting_menu.contains(newtestament)){
                iconsSetting_menu.add(newtestament)
            }

            //Add @Qutoes when imagecatid or textcatid is set

            if(!utils.sharedHelper.getString(mainActivity, "imagecatid").isNullOrEmpty() ){
                // Reached when imagecatid is set; the else branch adds the same Quotes entry when
                // only textcatid is set, so Quotes appears at most once and is skipped when both
                // are empty.
                iconsSetting_menu.add(Quotes)
            }else{
                if (!utils.sharedHelper.getString(mainActivity, "textcatid").isNullOrEmpty() ) {
                    iconsSetting_menu.add(Quotes)
                }
            }
            //Add @Videos when videocatid is set
            if (!utils.sharedHelper.getString(mainActivity,"videocatid").isNullOrEmpty() ) {
                iconsSetting_menu.add(Videos)
            }
            //Add @Wallpaper when wallcatid is set
            if(!utils.sharedHelper.getString(mainActivity, "wallcatid").isNullOrEmpty()){
                iconsSetting_menu.add(wallpaper)
            }
            // The four common entries are appended after the media entries with no duplicate
            // check; the empty-list guard above is what keeps them from repeating.
            iconsSetting_menu.addAll(list)
            if(!iconsSetting_menu.contains(miraclePrayer)){
                iconsSetting_menu.add(miraclePrayer)
            }
            // Added only when the stored int readingplanisenable equals exactly 1; any other
            // value, including a missing one that getInt reports as something else, hides it.
            if(!iconsSetting_menu.contains(readingplan) && utils.sharedHelper.getInt(mainActivity,"readingplanisenable") ==1){
                iconsSetting_menu.add(readingplan)
            }
            // Add @BibleStory when BibleStoryAppId is set and not 0
            if(!utils.sharedHelper.getString(mainActivity, "BibleStoryAppId").isNullOrEmpty()
                && utils.sharedHelper.getString(mainActivity, "BibleStoryAppId") != "0" ){
                // Reached only when BibleStoryAppId is non-empty and not the string "0", so a
                // stored "0" disables the entry just as an empty value does.
                if(!iconsSetting_menu.contains(bibleStory)) {
                    iconsSetting_menu.add(bibleStory)
                }
            }

            if(!iconsSetting_menu.contains(nearByChurch)){
                iconsSetting_menu.add(nearByChurch)
            }
            if(!iconsSetting_menu.contains(rateus)){
                iconsSetting_menu.add(rateus)
            }
            if(!iconsSetting_menu.contains(aboutus)){
                iconsSetting_menu.add(aboutus)
            }
            if(!iconsSetting_menu.contains(feedback)){
                iconsSetting_menu.add(feedback)
            }
            //Setting @Legal similar to @rateUS
            if(!iconsSetting_menu.contains(legal)){
                iconsSetting_menu.add(legal)
            }
            //Setting @TalkToSupport similar to @rateUS
            if(!iconsSetting_menu.contains(talktosupport)){
                iconsSetting_menu.add(talktosupport)
            }
            //Setting @FAQ similar to @rateUS
            if(!iconsSetting_menu.contains(faq)){
                iconsSetting_menu.add(faq)
            }
            if(!iconsSetting_menu.contains(subscription)) {
                iconsSetting_menu.add(subscription)
            }
        }else{
            // Other app types start with a fixed-label books entry at index 0 and continue reading
            // at index 1, then follow the same optional media, common and support entries.
            val reading=SettingEntitys(
                id = 5, img = R.drawable.n_bible, name = "Quran Books"
            )
            val readings=SettingEntitys(
                id = 4, img = R.drawable.n_bible, name = stringResource(R.string.label_continue_reading)
            )
            val subscription=SettingEntitys(
                id = 16,
                img = R.drawable.subscriptionmenu,
                name = stringResource(R.string.subscription)
            )
            // Built but not added to the menu
            val alramclock=SettingEntitys(
                id = 19,
                img = R.drawable.alarmclock,
                name = mainActivity.getString(R.string.alarmclock)
            )
            //Add @Qutoes
            val Quotes=SettingEntitys(
                id = 6, img = R.drawable.n_image_quote, name = mainActivity.getString(R.string.label_Quotes)
            )
            //Add @Videos
            val Videos=SettingEntitys(
                id = 7, img = R.drawable.n_videos, name = mainActivity.getString(R.string.label_Videos)
            )
            //Add @Wallapers similar to @Videos
            val wallpapers=SettingEntitys(
                id = 8,
                img = R.drawable.n_wallpaper,
                name = stringResource(R.string.label_wallpapers)
            )
            val rateus= SettingEntitys(id = 13, img =  R.drawable.ic_rate_us, name = mainActivity.resources.getString(R.string.label_rate_us))
            val aboutus=SettingEntitys(id = 14, img = R.drawable.about_us, name = mainActivity.resources.getString(R.string.about_us_title))
            val feedback=SettingEntitys(
                id = 15,
                img = R.drawable.ic_feedback,
                name = mainActivity.resources.getString(R.string.feedback)
            )
            //Setting @Legal similar to @rateUS
            val legal=SettingEntitys(
                id = 20,
                img = R.drawable.privacy_policy,
                name = mainActivity.resources.getString(R.string.legal)
            )
            //Setting @TalkToSupport similar to @rateUS
            val talktosupport=SettingEntitys(
                id = 21,
                img = R.drawable.talk_to_support_icon,
                name = mainActivity.resources.getString(R.string.talk_to_support)
            )
            //Setting @FAQ similar to @rateUS
            val faq=SettingEntitys(
                id = 21,
                img = R.drawable.faq_icon,
                name = mainActivity.resources.getString(R.string.label_faqs)
            )
            if(!iconsSetting_menu.contains(reading)){
                // Index 0 is valid on the empty list, and after this insert the size is 1, which
                // makes the add at index 1 below valid too. If this insert were skipped, add(1,
                // ...) on an empty list would throw IndexOutOfBoundsException.
                iconsSetting_menu.add(0,reading)
            }
            if(!iconsSetting_menu.contains(readings)){
                iconsSetting_menu.add(1,readings)
            }
            //Add @Qutoes
            if(!utils.sharedHelper.getString(mainActivity, "imagecatid").isNullOrEmpty() ){
                iconsSetting_menu.add(Quotes)
            }else{
                if (!utils.sharedHelper.getString(mainActivity, "textcatid").isNullOrEmpty() ) {
                    iconsSetting_menu.add(Quotes)
                }
            }
            //Add @Videos when videocatid is set
            if (!utils.sharedHelper.getString(mainActivity,"videocatid").isNullOrEmpty() ) {
                iconsSetting_menu.add(Videos)
            }
            //Add @Wallpapers when wallcatid is set
            if(!utils.sharedHelper.getString(mainActivity, "wallcatid").isNullOrEmpty()){
                iconsSetting_menu.add(wallpapers)
            }
            // Common entries follow the optional media entries, exactly as in the APPTYPE 1
            // branch.
            iconsSetting_menu.addAll(list)

            if(!iconsSetting_menu.contains(rateus)){
                iconsSetting_menu.add(rateus)
            }
            if(!iconsSetting_menu.contains(aboutus)){
                iconsSetting_menu.add(aboutus)
            }
            if(!iconsSetting_menu.contains(feedback)){
                iconsSetting_menu.add(feedback)
            }
            if(!iconsSetting_menu.contains(legal)){
                iconsSetting_menu.add(legal)
            }
            //Setting @TalkToSupport similar to @rateUS
            if(!iconsSetting_menu.contains(talktosupport)){
                iconsSetting_menu.add(talktosupport)
            }
            //Setting @FAQ similar to @rateUS
            if(!iconsSetting_menu.contains(faq)){
                iconsSetting_menu.add(faq)
            }
            if(!iconsSetting_menu.contains(subscription)) {
                iconsSetting_menu.add(subscription)
            }
        }
    }
    // Loader flag shared by menuItem, the sheet content, the dialog content and onboardingLoader,
    // so any of them can show the loader drawn at the end.
    val menuscreen_to_home_loader = remember {
        mutableStateOf(false)
    }
    // Subscription is the last entry; leave it out of the grid when subscriptions are disabled
    val subisenable =
    if (stringResource(R.string.label_Subscription_enable).toString() == "false") {
        iconsSetting_menu.size - 1
    } else {
        iconsSetting_menu.size
    }
    // A constant key means this runs once when menuscreen enters composition, not on each
    // recomposition; it marks the global handler as 1.
    LaunchedEffect(true) {
        bottomsheetviewcreateHandler = 1
    }
    val color_obj = utils.sharedHelper.getString(mainActivity, utils.theme)
    if (utils.color_popup.contains(color_obj)) {
        val obj_color = utils.lightThemeColor[utils.color_popup.indexOf(color_obj)]
    }

    // The screen background is dark grey #454545 in dark mode and white otherwise, while the top
    // bar uses the theme colour computed above.
    Column(
        Modifier
            .fillMaxSize()
            .background(if (darkmode.value) androidx.compose.ui.graphics.Color(android.graphics.Color.parseColor("#454545")) else androidx.compose.ui.graphics.Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the bottom corners are rounded, by 10dp, so the bar reads as a tab hanging from the
        // status bar.
        TopAppBar(
            backgroundColor = androidx.compose.ui.graphics.Color(colorPrimaryDark),
            modifier = Modifier
                .clip(RoundedCornerShape(bottomStart = 10.dp, bottomEnd = 10.dp))
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        androidx.compose.ui.graphics.Color(
                            if (darkmode.value) Color.parseColor("#000000") else colorPrimaryDark
                        )
                    ), contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = mainActivity.getString(R.string.app_name),
                    modifier = Modifier.align(Alignment.Center),
                    color = androidx.compose.ui.graphics.Color.White,
                    fontSize = utils.fontsizefortoppar.getNonScaledSp(),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular))
                )
                // Night-mode toggle aligned to the end of the bar; clicking it hands control to
                // nightModeClick with the activity.
                Image(painter = painterResource(id = R.drawable.ic_night_mode), contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clickable {
                            nightModeClick(mainActivity)
                        }

                )
            }
        }

        // Fixed three columns. For example, 19 entries fill six full rows and a seventh row with a
        // single cell.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier
                .fillMaxSize(),
        ) {
            // menuItem is called here once per composition and returns the content lambda for each
            // cell; the grid then calls that lambda for indices 0 until subisenable.
            items(subisenable, itemContent = menuItem(navController,mainActivity, bookCoroutineScope,menuscreen_to_home_loader,rate_us,booksState))
        }
    }
    //<--------------Menu screen's bottom sheet for the books---------------->
    CustomeBottomSheet(
        menuScreenBooks,


    content = {
         Card(
            modifier = Modifier
                .fillMaxHeight(),
            backgroundColor = androidx.compose.ui.graphics.Color(colorPrimaryDark)
        ){
             // The sheet content gets the same pager state, scope, loader flag and marker as the
             // rest of the screen, so its choices affect the grid's shared state.
             menuScreenCardContent(mainActivity,colorPrimaryDark,booksState, bookCoroutineScope, menuscreen_to_home_loader, navController,marker)
         }
    })
    // commonpopupvariable holds one popup key at a time, so this close-app popup and the
    // chapter-count dialog below are never shown together.
    if(commonpopupvariable.value == utils.closeAppPopup){

        CloseAppPopup(mainActivity, colorPrimaryDark)

    }
    //<---------------Menu Screen's Alert popup for the chapter count---------------------->
    if(commonpopupvariable.value ==utils.theme_two_numberofchapterCount_popup){
        // Dismissing from outside the dialog goes through dismissChapterPopup, which controls how
        // the shared popup key is reset.
        AlertDialog(onDismissRequest = {

            dismissChapterPopup()
        }, shape = RoundedCornerShape(20.dp), buttons = {

            Box(modifier = Modifier
                .height(470.dp)
                .fillMaxWidth()) {
                Card(
                    modifier = Modifier
                        .fillMaxSize(),
                    backgroundColor = androidx.compose.ui.graphics.Color(Color.parseColor("#FFFFFF"))

                ){

                    dialogCardContent(marker,mainActivity,bookCoroutineScope,menuscreen_to_home_loader,navController)
                }
                // The close-books button appears only while the books sheet's current state is
                // false; it sits over the bottom of the 470dp dialog card.
                if(!menuScreenBooks.currentState){
                Box(
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.BottomCenter)
                        .background(color = androidx.compose.ui.graphics.Color.White),
                )
                {

                    Button(
                        onClick = {
                            closeBooksSheet(bookCoroutineScope)
                        },
                        Modifier.align(Alignment.Center),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = androidx.compose.ui.graphics.Color(
                                Color.parseColor("#000000")
                            )
                        )
                    ) {
                        booksButtonContent(mainActivity)
                    }

                }
                }



            }

        })
    }

    if (rate_us.value) {
        // The reading argument is a fixed string, so the alert is always opened with the same
        // value from this screen.
        rateus_alert(rate_us, darkmode, navController, mainActivity, readingvaraible = "Manuvel")

    }
    // Composed on every pass; whether anything shows is decided inside onboardingLoader from the
    // shared loader flag.
    onboardingLoader(menuscreen_to_home_loader, mainActivity)

    // Always enabled, so system back never leaves this screen directly. The sheet is hidden in a
    // launched coroutine, so currentState is still true when the second check runs. One press
    // therefore either starts hiding the sheet or opens the close-app popup, never both.
    BackHandler(true) {
        if (menuScreenBooks.currentState) {
            try {
                bookCoroutineScope.launch {
                   hideMenuBooks()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        if(!menuScreenBooks.currentState){
            commonpopupvariable.value=utils.closeAppPopup
        close_App_Popup_Ads = null
        }
    }
}



var booknumber=0
var no_of_chapter=0
/**
 * Backed by snapshot state, so composables that read it recompose when it changes; the menu's
 * launched effect sets it to 1.
 */
var bottomsheetviewcreateHandler by mutableStateOf(0)
/**
 * Starts with both current and target state false. Its currentState is what the back handler and
 * the dialog's close button check to decide whether the books sheet counts as shown.
 */
var menuScreenBooks: MutableTransitionState<Boolean> = MutableTransitionState(false).apply { targetState = false }
