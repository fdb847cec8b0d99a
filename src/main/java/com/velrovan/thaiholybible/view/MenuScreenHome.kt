/*
 * Builds the home menu screen. The top is a header that pages through festival banners stored in a
 * local banner table or, when none qualify, shows today's verse over a rotating background image.
 * A grid of feature tiles sits below it. Each composition first calls HomeBannerAPI, which fetches
 * banners from the server and upserts them through the festival view model, limited by the
 * in-memory oneTimeCall flag and a persisted flag that clears after a calendar day. Top-level
 * variables keep state beyond one composition: demourl holds the tapped banner's link for
 * videoplayer, and two transition states drive the book-list and banner bottom sheets. The shared
 * videoplay string picks the overlay, where "videoclick" shows the video dialog and "weburl" shows
 * a web view in the banner sheet, and a back handler closes open sheets before anything else.
 */
package com.velrovan.thaiholybible.view

import android.content.Intent
import android.graphics.Color as AndroidColor
import android.net.Uri
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.annotation.RequiresApi
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.core.content.ContextCompat.startActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.gson.Gson
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.Entity.roomEntity.SettingEntity
import com.velrovan.thaiholybible.databases.bibleDatabase
import com.velrovan.thaiholybible.model.homebanner
import com.velrovan.thaiholybible.model.homebannerData
import com.velrovan.thaiholybible.view.home.FontSizeRange
import com.velrovan.thaiholybible.view.home.commonpopupvariable
import com.velrovan.thaiholybible.view.home.homeViewmodel
import com.velrovan.thaiholybible.view.home.loadinDialog
import com.velrovan.thaiholybible.viewModel.BibleViewModel
import com.velrovan.thaiholybible.viewModel.home_banner_festival_viewmodel
import com.velrovan.thaiholybible.viewModel.mark_viewModel
import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Set when a banner is tapped, to a string of the form
 * bannerurl~<url>!bannerfestivalname~<name>!bannerfestivaldate~<date>!bannerimageurl~www;
 * videoplayer passes this same string to Uri.parse as the media URI, so it must be set before
 * videoplayer runs.
 */
var demourl: String = ""
/**
 * Body of the last successful banner API response, replaced on each one; null until the first
 * response arrives.
 */
var homebannerDatas: homebanner? = null
/**
 * Prefix joined to each banner_image_url when the pager loads banner images; with the empty
 * default the stored path is used alone.
 */
var baseUrl: String = ""
var bannerimageurl: String = ""
var bannerfestivalName: String = ""
var bannerfefivaldate: String = ""
/**
 * Banner ids from the latest successful API response; cleared before each refill and saved under
 * the "bannerArray" key once the last item is stored, and the header filter then shows only ids in
 * that saved list.
 */
var banneridArray: ArrayList<String> = ArrayList()
/**
 * In-memory guard that stops HomeBannerAPI from sending another request while the process lives;
 * it returns to false only when the persisted flag expires after a day, or when the process
 * restarts.
 */
var oneTimeCall = false
/**
 * Drives the book-list bottom sheet. Current and target state both start false, so the sheet
 * starts closed; the back handler and the counter dialog read currentState to see whether it is
 * showing.
 */
var bookListPopup_MenuScreenHome: MutableTransitionState<Boolean> = MutableTransitionState(false).apply { targetState = false }
/**
 * Same pattern for the banner sheet, whose content shows the web view while videoplay is "weburl".
 */
var BannerSheetPopup: MutableTransitionState<Boolean> = MutableTransitionState(false).apply { targetState = false }
/**
 * Composes the whole home menu. videoplay is shared with the caller: banner taps write into it,
 * and its value selects the video dialog or the web view. The tile list, banner list and
 * status-bar colour are computed in the body and not remembered. As a result, every recomposition
 * re-reads shared preferences and the database and calls HomeBannerAPI again.
 */
@RequiresApi(Build.VERSION_CODES.M)
@ExperimentalPagerApi
@Composable
fun menuscreenHome(navController: NavHostController,mainActivity:MainActivity,videoplay: MutableState<String>){
    val mainActivityViewmodel = mainActivity
    // Taken from the nearest ViewModelStoreOwner, and checkNotNull throws with this message when
    // none is provided; the view models fetched through ViewModelProvider(mainActivity) below are
    // activity-scoped instead, so other screens of the same activity share them.
    val homeViewModel: homeViewmodel = viewModel(checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" })
    // Handed to HomeBannerAPI, which sets it to true after the last banner of a successful
    // response has been stored.
    val isDataBaseLoaded = remember {
        mutableStateOf(false)
    }
    // Opens the fixed-size festival dialog near the end; the pager's last page receives this state
    // so it can raise it.
    val showpobupFestival = remember {
        mutableStateOf(false)
    }
    val loaderDilog = remember {
        mutableStateOf(false)
    }
    // Publishes this screen's loader state through the shared loadinDialog variable, so code
    // holding that variable toggles this screen's loader.
    loadinDialog = loaderDilog
    val video_bannerviewmodel = ViewModelProvider(mainActivity).get(home_banner_festival_viewmodel::class.java)
    // Runs on every composition, not once; the flags inside HomeBannerAPI keep it from sending
    // more than one request.
    HomeBannerAPI(mainActivityViewmodel,isDataBaseLoaded,video_bannerviewmodel)
    // Remembered without a key, so the saved dark flag is read only when this composable enters
    // composition; a later change shows after it leaves and re-enters.
    val isDarkThemeEnabled = remember {mutableStateOf(
        utils.sharedHelper.getBoolean(
        mainActivity,
        utils.dark
    ))}
    val bibleViemodel = ViewModelProvider(mainActivity).get(BibleViewModel::class.java)
    val bookViewmodelBookMark = ViewModelProvider(mainActivity).get(mark_viewModel::class.java)
    val allbooknmaes = bibleViemodel.readAllbylist()
    val coroutineScope = rememberCoroutineScope()
    // horizontalState is shared by the tile grid and the book-list sheet, while
    // HorizontalBannerState belongs to the banner pager alone.
    val horizontalState = rememberPagerState()
    val HorizontalBannerState = rememberPagerState()
    val showpobup = remember {
        mutableStateOf(false)
    }
    // Dark mode always gives black; otherwise a saved theme colour string wins over the default
    // blue. The same colour later backs the book-list sheet card.
    val statusBarColor = if (isDarkThemeEnabled.value) {
        AndroidColor.parseColor("#000000")
    } else if (!utils.sharedHelper.getString(mainActivity, utils.theme).isNullOrEmpty()) {
        AndroidColor.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme))
    } else {
        AndroidColor.parseColor("#3e54af")
    }
    // Applied as a side effect on each composition, so the bar is recoloured whenever this body
    // runs again.
    mainActivity.window.statusBarColor = statusBarColor
    // Raised from the tile grid and opens rateus_alert near the end of this function.
    val rateIt= remember{mutableStateOf(false)}
    // Built fresh and empty on every composition, so the contains checks below only compare
    // against entries added earlier in the same pass.
    val iconsSettingList:ArrayList<SettingEntity> = arrayListOf()
    // Tiles 8 to 15 are appended after the type-specific tiles in both branches, in this order.
    val titleSettingList= listOf(
        SettingEntity(8,
            painterResource(
                id = R.drawable.n_search
            ),
            stringResource(id = R.string.label_search)),
        SettingEntity(9,
            painterResource(
                id = R.drawable.n_dailyverse
            ),
            stringResource(id = R.string.label_dailyverse)) ,
        SettingEntity(10,
            painterResource(
                id = R.drawable.n_mylibrary
            ),
            stringResource(id = R.string.label_mylibrary)),
        SettingEntity(11,
            painterResource(
                id = R.drawable.n_calendar
            ),
            stringResource(id = R.string.festival_cal)),
        SettingEntity(12,
            painterResource(
                id = R.drawable.ic_feedback
            ),
            mainActivityViewmodel.resources.getString(R.string.feedback)),
        SettingEntity(13,
            painterResource(
                id = R.drawable.ic_rate_us
            ),
            mainActivityViewmodel.resources.getString(R.string.label_rate_us)),
        SettingEntity(14,
            painterResource(
                id = R.drawable.about_us
            ),
            mainActivityViewmodel.resources.getString(R.string.about_us_title)),
        SettingEntity(15,
            painterResource(
                id = R.drawable.ic_more_1
            ),
            mainActivityViewmodel.resources.getString(R.string.moreapp))

    )
    // APPTYPE 1 gives, in order: 1, 2 and 4, then 5, 6 and 7 when their category ids are saved,
    // then 17 and 23. Next come 24 when a story app id is saved and not "0", and 18 when
    // readingplanisenable is 1, then 8 to 15 and finally 16. Any other APPTYPE builds 3 and 4, the
    // optional 5 to 7, then 8 to 15, with no tile 16.
    if (utils.APPTYPE==1){
        val oldtestment = SettingEntity(1,
            painterResource(
                id = R.drawable.n_oldtestament
            ),
            mainActivity.getString(R.string.label_oldtestment))
        val newtestment = SettingEntity(2,
            painterResource(
                id = R.drawable.n_newtestament
            ),
            mainActivity.getString(R.string.label_newtestment))
        // Labelled continue reading once the one-time book popup flag is saved, and with the plain
        // bible label before that; both variants reuse the old testament icon.
        val continuereading = SettingEntity(4,
            painterResource(
                id = R.drawable.n_oldtestament
            ),stringResource(id=if (utils.sharedHelper.getBoolean(mainActivityViewmodel,"THEMESIXHOMESCREENBOOKSHOWPOPUPONETIMESHOW")) R.string.label_continue_reading else R.string.label_bible))
        val imageandquotes=  SettingEntity(5,
            painterResource(
                id = R.drawable.n_image_quote
            ),
            mainActivity.getString(R.string.label_Quotes))
        val video=SettingEntity(6,
            painterResource(
                id = R.drawable.n_videos
            ),mainActivity.getString(R.string.label_Videos))
        val wallpaper= SettingEntity(7,
            painterResource(
                id = R.drawable.n_wallpaper
            ),stringResource(id = R.string.label_wallpapers))
        val miraclepryear= SettingEntity(17,
            painterResource(
                id = R.drawable.ic_miracle_prayers
            ),stringResource(id = R.string.label_miracle_prayers))
        val nearbychurch= SettingEntity(23,
            painterResource(
                id = R.drawable.n_nearbychurch
            ),mainActivityViewmodel.resources.getString(R.string.module_title))
        val biblestory= SettingEntity(24,
            painterResource(
                id = R.drawable.n_biblestory
            ),mainActivityViewmodel.resources.getString(R.string.bible_storys))
        val readingplan= SettingEntity(18,
            painterResource(
                id = R.drawable.reading_plan
            ),stringResource(id = R.string.reading_plan_menu))
        val subscription= SettingEntity(16,
            painterResource(
                id = R.drawable.subscriptionmenu
            ),stringResource(id = R.string.subscription))


        //             add data in list
        if (!iconsSettingList.contains(oldtestment)) {
            iconsSettingList.add(oldtestment);
        }
        if (!iconsSettingList.contains(newtestment)) {
            iconsSettingList.add(newtestment);
        }
        if (!iconsSettingList.contains(continuereading)) {
            iconsSettingList.add(continuereading);
        }
        // The quotes tile appears when either an image or a text category id has been saved.
        if (!utils.sharedHelper.getString(mainActivityViewmodel,"imagecatid").isNullOrEmpty()||!utils.sharedHelper.getString(mainActivityViewmodel,"textcatid").isNullOrEmpty()) {
            iconsSettingList.add(imageandquotes);
        }
        if (!utils.sharedHelper.getString(mainActivityViewmodel,"videocatid").isNullOrEmpty()) {
            iconsSettingList.add(video);
        }
        if (!utils.sharedHelper.getString(mainActivityViewmodel,"wallcatid").isNullOrEmpty()) {
            iconsSettingList.add(wallpaper);
        }
        if (!iconsSettingList.contains(miraclepryear)) {
            iconsSettingList.add(miraclepryear);
        }
        if (!iconsSettingList.contains(nearbychurch)) {
            iconsSettingList.add(nearbychurch);
        }
        // A story app id of "0" counts as absent, the same as null or empty.
        if (!utils.sharedHelper.getString(mainActivityViewmodel,"BibleStoryAppId").isNullOrEmpty()&&
            utils.sharedHelper.getString(mainActivityViewmodel,"BibleStoryAppId")!="0" && !iconsSettingList.contains(biblestory)) {
            iconsSettingList.add(biblestory);
        }

        if (!iconsSettingList.contains(readingplan) && utils.sharedHelper.getInt(mainActivityViewmodel,"readingplanisenable")==1) {
            iconsSettingList.add(readingplan);
        }

        // Appended before the subscription tile so that subscription stays the last entry of this
        // branch.
        iconsSettingList.addAll(titleSettingList)

        if (!iconsSettingList.contains(subscription)) {
            iconsSettingList.add(subscription);
        }

    }else{
        // This tile's label is a fixed English string, not a string resource.
        val quransurah = SettingEntity(3,
            painterResource(
                id = R.drawable.n_bible
            ),"Quran Books")
        val continuereading= SettingEntity(4,
            painterResource(
                id = R.drawable.n_bible
            ),stringResource(id = R.string.label_continue_reading))
        val imageandquotes= SettingEntity(5,
            painterResource(
                id = R.drawable.n_image_quote
            ),mainActivity.getString(R.string.label_Quotes))
        val video=SettingEntity(6,
            painterResource(
                id = R.drawable.n_videos
            ),mainActivity.getString(R.string.label_Videos))
        val wallpaper= SettingEntity(7,
            painterResource(
                id = R.drawable.n_wallpaper
            ),stringResource(id = R.string.label_wallpapers))
        // The list is still empty here, so inserting at indexes 0 and 1 gives the same order as
        // appending.
        if (!iconsSettingList.contains(quransurah)) {
            iconsSettingList.add(0,quransurah)
        }
        if (!iconsSettingList.contains(continuereading)) {
            iconsSettingList.add(1,continuereading)
        }
        if (!utils.sharedHelper.getString(mainActivityViewmodel,"imagecatid").isNullOrEmpty()||!utils.sharedHelper.getString(mainActivityViewmodel,"textcatid").isNullOrEmpty()) {
            iconsSettingList.add(imageandquotes)
        }

        if (!utils.sharedHelper.getString(mainActivityViewmodel,"videocatid").isNullOrEmpty()) {
            iconsSettingList.add(video)
        }
        if (!utils.sharedHelper.getString(mainActivityViewmodel,"wallcatid").isNullOrEmpty()) {
            iconsSettingList.add(wallpaper)
        }
        iconsSettingList.addAll(titleSettingList)
    }
    // Shared loader flag passed to the grid, the book-list sheet and the counter dialog, and
    // displayed by onboardingLoader.
    val showpopupLoader = remember {
        mutableStateOf(false)
    }

    // the last entry (subscription) is hidden when subscriptions are disabled
    val itemCount = if (stringResource(id = R.string.label_Subscription_enable)=="false") iconsSettingList.size.minus(1) else iconsSettingList.size

    //        show main composible
    Column(modifier = Modifier
        .fillMaxSize()
        .background(if (isDarkThemeEnabled.value) Color(AndroidColor.parseColor("#454545")) else Color.White)) {
        Box(modifier = Modifier
            .fillMaxSize()
            .background(
                Color(
                    AndroidColor.parseColor(
                        if (isDarkThemeEnabled.value) "#454545" else "#F9F9F9"
                    )
                )
            )) {
//            show banner
            Card(modifier=Modifier.wrapContentSize(),
                shape = RoundedCornerShape(0.dp),
                backgroundColor =Color(AndroidColor.parseColor(if (isDarkThemeEnabled.value) "#454545" else "#FFFFFF")),
                elevation = 10.dp) {
                // Loads banners for the two codes passed from the local table; the loop keeps only
                // rows whose is_active is "0", then branches on banner_date_is_available.
                val bannerdatatwo = video_bannerviewmodel.displayAllBaners("3", "4")
                val homecompreignewvalamimageurl = arrayListOf<homebannerData>()
                for (i in bannerdatatwo.indices) {
                    // An empty "Banner" preference means no API result has been stored yet, so
                    // every active local banner is eligible. Once it is set, a banner must also be
                    // in the saved "bannerArray" id list, which drops rows the latest response did
                    // not contain.
                    if (utils.sharedHelper.getString(mainActivityViewmodel, "Banner")!!
                            .isEmpty()
                    ) {
                        // Availability "2" adds a copy of the loaded row; "1" asks the view model
                        // again with the current time and the banner id and adds what that
                        // returns.
                        if (bannerdatatwo[i].is_active == "0" && bannerdatatwo[i].banner_date_is_available == "2") {
                            homecompreignewvalamimageurl.add(bannerdatatwo[i].copy())
                        } else if (bannerdatatwo[i].is_active == "0" && bannerdatatwo[i].banner_date_is_available == "1") {
                            homecompreignewvalamimageurl.add(
                                video_bannerviewmodel.displaySingleBaner(
                                    Calendar.getInstance().timeInMillis,
                                    "3",
                                    "4",
                                    bannerdatatwo[i].banner_id
                                )
                            )
                        }
                    } else {
                        if (bannerdatatwo[i].is_active == "0" &&
                            bannerdatatwo[i].banner_date_is_available == "2" &&
                            utils.sharedHelper.getList(
                                mainActivityViewmodel,
                                "bannerArray"
                            ).contains(bannerdatatwo[i].banner_id)
                        ) {
                            homecompreignewvalamimageurl.add(
                                bannerdatatwo[i].copy()
                            )
                        } else if (bannerdatatwo[i].is_active == "0" && bannerdatatwo[i].banner_date_is_available == "1"
                            && utils.sharedHelper.getList(
                                mainActivityViewmodel,
                                "bannerArray"
                            ).contains(bannerdatatwo[i].banner_id)
                        ) {
                            val data = video_bannerviewmodel.displaySingleBaner(
                                Calendar.getInstance().timeInMillis,
                                "3",
                                "4",
                                bannerdatatwo[i].banner_id
                            )
                            // In this branch a null result from the time-based lookup is skipped
                            // rather than added.
                            if (data != null) {
                                homecompreignewvalamimageurl.add(
                                    data
                                )
                            }
                        }
                    }
                }

                // No banner qualified, so the header falls back to a verse over a local background
                // image.
                if (homecompreignewvalamimageurl.isEmpty()) {
                    //show quote when all the fesitval banner deactivate
                    val db = bibleDatabase.getInstance(mainActivityViewmodel)
                    val verseofthedb = bibleDatabase.getInstance(mainActivityViewmodel)
                    val currentTimeStampQuote =
                        verseofthedb.verseofthedaydao()
                            .versenum(verseofthedb.verseofthedaydao().displayMaxTImeStam())
                    val versenumber = if (currentTimeStampQuote.isNullOrEmpty()) {
                        "0"
                    } else verseofthedb.verseofthedaydao()
                        .versenum(verseofthedb.verseofthedaydao().displayMaxTImeStam())
                    val booknumber =
                        verseofthedb.verseofthedaydao().booknum(verseofthedb.verseofthedaydao().displayMaxTImeStam())
                    val chapternumber = verseofthedb.verseofthedaydao()
                        .chapternum(verseofthedb.verseofthedaydao().displayMaxTImeStam())

                    val dailyverseverse =
                        verseofthedb.verseDao().getVerse(booknumber, chapternumber, versenumber.toInt())

                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(utils.imagesize320.dp)
                            .clickable { }) {

                        // Chooses the background drawable. Its rotation state lives in
                        // "onetimeapicallbannertimestramp" and "bannerimageonetimeshow", which are
                        // separate from the "…api" timestamp used by HomeBannerAPI. On the first
                        // visit it stores the current time, resets the index to 0 and shows
                        // bannerbgone.
                        val bannerimage = if (utils.sharedHelper.getLong(
                                mainActivityViewmodel,
                                "onetimeapicallbannertimestramp"
                            ) == 0L
                        ) {
                            utils.sharedHelper.putLong(
                                mainActivityViewmodel,
                                "onetimeapicallbannertimestramp",
                                Calendar.getInstance().timeInMillis
                            )
                            utils.sharedHelper.putInt(
                                mainActivityViewmodel,
                                "bannerimageonetimeshow",
                                0
                            )
                            R.drawable.bannerbgone
                        } else {
                            val bannerfestivaldateddmmyyyy = utils.CurrentDate()
                            val dateApi = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                            val formatedDateset = dateApi.format(
                                utils.sharedHelper.getLong(
                                    mainActivityViewmodel,
                                    "onetimeapicallbannertimestramp"
                                )
                            )
                            // Whole days between the stored date and today, both formatted as
                            // dd-MM-yyyy, so the time of day is ignored.
                            val diff = utils.getCountOfDays(
                                formatedDateset,
                                bannerfestivaldateddmmyyyy, "dd-MM-yyyy"
                            )
                            // At least a day later it restamps and advances. The next index is the
                            // stored index plus 1, and reaching size - 1 saves and shows 0
                            // instead. Example with four images: stored 0 shows 1, stored 1 shows
                            // 2, and stored 2 gives 3, which equals size - 1, so 0 is saved and
                            // shown.
                            if (diff >= 1) {
                                utils.sharedHelper.putLong(
                                    mainActivityViewmodel,
                                    "onetimeapicallbannertimestramp",
                                    Calendar.getInstance().timeInMillis
                                )
                                val listpostion =
                                    utils.sharedHelper.getInt(
                                        mainActivityViewmodel,
                                        "bannerimageonetimeshow"
                                    ) + 1
                                if (listpostion != (utils.bannerimagearrary.size - 1)) {
                                    utils.sharedHelper.putInt(
                                        mainActivityViewmodel,
                                        "bannerimageonetimeshow",
                                        listpostion
                                    )
                                    utils.bannerimagearrary[listpostion]
                                } else {
                                    utils.sharedHelper.putInt(
                                        mainActivityViewmodel,
                                        "bannerimageonetimeshow",
                                        0
                                    )
                                    utils.bannerimagearrary[0]
                                }
                            } else {
                                // On the same day it shows the stored index plus 1 without saving
                                // it. So with stored 0 the same-day view already shows image 1,
                                // and the next day's advance saves 1 and keeps showing it. Only
                                // the wrap case writes here.
                                val listpostion =
                                    utils.sharedHelper.getInt(
                                        mainActivityViewmodel,
                                        "bannerimageonetimeshow"
                                    ) + 1
                                if (listpostion != (utils.bannerimagearrary.size - 1)) {
                                    utils.bannerimagearrary[listpostion]
                                } else {
                                    utils.sharedHelper.putInt(
                                        mainActivityViewmodel,
                                        "bannerimageonetimeshow",
                                        0
                                    )
                                    utils.bannerimagearrary[0]
                                }
                            }
                        }

                        // Uses the default locale. Today's verse row is picked by formatting each
                        // stored timestamp this way and comparing it with today's string, and the
                        // first match wins.
                        val todayDate = SimpleDateFormat("MM/dd/yyyy")
                        val calender = Calendar.getInstance()
                        val currentDate = todayDate.format(calender.timeInMillis)
                        val currentDateinMillis =
                            todayDate.parse(todayDate.format(calender.timeInMillis))

                        /*get Quote from database*/
                        val getQuoteFromDatabase = verseofthedb.verseofthedaydao().getAlldata()
                            .filter { todayDate.format(it.timestamp) == currentDate }.firstOrNull()
                        /*show quote from database*/
                        val quote = if (getQuoteFromDatabase?.verse.isNullOrEmpty()) {
                            0
                        } else getQuoteFromDatabase!!.verse.toInt() - 1
                        // The stored verse, chapter and book_Id are each shifted down by one for
                        // the lookups, and each falls back to 0 when today has no row or the field
                        // is empty. Example: book_Id 43, chapter 3 and verse 16 give
                        // getBookName(42) and getVerse(42, 2, 15).
                        val currentweek = if (getQuoteFromDatabase?.chapter == null) {
                            0
                        } else getQuoteFromDatabase.chapter!! - 1
                        val currentmonth = if (getQuoteFromDatabase?.book_Id == null) {
                            0
                        } else getQuoteFromDatabase.book_Id!! - 1

                        val booktitle = db.bookDao().getBookName(currentmonth)
                        val dailyverse = db.verseDao().getVerse(currentmonth, currentweek, quote)

                        // Layers stack in this order: the background image, then a full-size
                        // scrim, then the quote text aligned to the bottom.
                        Image(
                            painter = painterResource(id = bannerimage),
                            contentDescription = "homescreen",
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillBounds
                        )
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(ModalBottomSheetDefaults.scrimColor)
                        ) {}
                        Column(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .padding(
                                    start = 10.dp,
                                    top = 0.dp,
                                    end = 10.dp,
                                    bottom = 80.dp
                                ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The display adds one back to chapter and verse, so the example above
                            // ends in "<title> 3:16". APPTYPE 2 leaves out the chapter, giving
                            // "<title> :16".
                            val bookname =
                                if (utils.APPTYPE == 2) "" else currentweek + 1
                            val quoteName = "$dailyverse" + "  \n- " + "$booktitle $bookname:" + "${quote + 1}"
                            AutoResizeText(text = quoteName,
                                fontSizeRange = FontSizeRange(
                                    getNonScaledSp(5),
                                    getNonScaledSp(18)
                                ),
                                color = Color.White,
                                fontWeight = FontWeight.ExtraBold,
                                fontFamily = FontFamily(
                                    Font(R.font.regular)
                                ),
                                textAlign = TextAlign.Center)
                        }
                    }
                } else {
                    // One page per qualifying banner plus one extra final page; page equal to the
                    // list size selects that last page.
                    HorizontalPager(
                        count = homecompreignewvalamimageurl.size + 1,
                        state = HorizontalBannerState
                    ) { page ->
                        if ((homecompreignewvalamimageurl.size == page)) {
                            // The last page gets the banner list, videoplay, the screen's
                            // coroutine scope and the festival dialog state, the last two wrapped
                            // in Ref holders.
                            MenuScreenHomeBannerPage(mainActivityViewmodel, homecompreignewvalamimageurl, videoplay,
                                Ref.ObjectRef<kotlinx.coroutines.CoroutineScope>().apply { element = coroutineScope },
                                Ref.ObjectRef<MutableState<Boolean>>().apply { element = showpobupFestival })(this, 0)
                        } else {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.TopCenter
                            ) {
                                Card(
                                    modifier = Modifier.fillMaxWidth(),
                                    shape = RoundedCornerShape(0.dp), elevation = 0.dp
                                ) {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(utils.imagesize320.dp)
                                            .clickable {
                                                // Records the tapped banner's link, name and date in
                                                // the shared demourl string before videoplay is
                                                // changed below.
                                                demourl =
                                                    "bannerurl~${homecompreignewvalamimageurl[page].festivel_web_url}!bannerfestivalname~${homecompreignewvalamimageurl[page].festivel_name}!bannerfestivaldate~${homecompreignewvalamimageurl[page].festivel_date}!bannerimageurl~www"
                                                if (homecompreignewvalamimageurl[page].festivel_web_url
                                                        ?.isNotEmpty() == true
                                                ) {
                                                    // A non-empty URL starting with "http" switches
                                                    // videoplay to "weburl", which opens the web view in
                                                    // the banner sheet. Any other non-empty value is
                                                    // stored in videoplay as it stands.
                                                    if (homecompreignewvalamimageurl[page].festivel_web_url!!.startsWith(
                                                            "http"
                                                        )
                                                    ) {
                                                        videoplay.value = "weburl"
                                                    } else {
                                                        videoplay.value =
                                                            homecompreignewvalamimageurl[page].festivel_web_url.toString()
                                                    }
                                                } else {
                                                    // A null or empty link opens the video dialog
                                                    // instead, and demourl holds the composed string at
                                                    // that point.
                                                    videoplay.value = "videoclick"
                                                }

                                            }, contentAlignment = Alignment.TopCenter
                                    ) {
                                        // The image path is joined to baseUrl; bannerbgone shows
                                        // while loading and when the load fails.
                                        AsyncImage(
                                            model = ImageRequest.Builder(mainActivityViewmodel)
                                                .data(
                                                    baseUrl + homecompreignewvalamimageurl[page].banner_image_url
                                                ).crossfade(true)
                                                .build(),
                                            contentDescription = "homescreen",
                                            modifier = Modifier.fillMaxSize(),
                                            contentScale = ContentScale.FillBounds,
                                            error = painterResource(id = R.drawable.bannerbgone),
                                            placeholder = painterResource(id = R.drawable.bannerbgone)

                                        )
                                        // Dark overlay over the banner image so the white caption
                                        // below stays readable.
                                        Box(
                                            modifier = Modifier
                                                .size(340.dp)
                                                .background(ModalBottomSheetDefaults.scrimColor),
                                            contentAlignment = Alignment.CenterEnd
                                        ) {}
                                        Column(
                                            modifier = Modifier
                                                .align(Alignment.BottomCenter)
                                                .padding(
                                                    start = 10.dp,
                                                    top = 0.dp,
                                                    end = 10.dp,
                                                    bottom = 80.dp
                                                ),
                                            verticalArrangement = Arrangement.Top,
                                            horizontalAlignment = Alignment.Start
                                        ) {
                                            // APPTYPE 1 prints the name above the date; other
                                            // types print the date above the name.
                                            AutoResizeText(
                                                text = if (utils.APPTYPE == 1) "${homecompreignewvalamimageurl[page].festivel_name} \n${homecompreignewvalamimageurl[page].festivel_date}" else "${
                                                    homecompreignewvalamimageurl[page].festivel_date
                                                } \n${homecompreignewvalamimageurl[page].festivel_name}",
                                                fontSizeRange = FontSizeRange(
                                                    getNonScaledSp(5),
                                                    getNonScaledSp(18)
                                                ),
                                                color = Color.White,
                                                fontWeight = FontWeight.ExtraBold,
                                                fontFamily = FontFamily(
                                                    Font(R.font.regular)
                                                ),
                                                textAlign = TextAlign.Center)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The tile card is padded down from the top so the banner header shows above it.
            Card(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = utils.size15.dp,
                        top = utils.cardsize250.dp,
                        end = utils.size15.dp,
                        bottom = 0.dp
                    ), backgroundColor = if (isDarkThemeEnabled.value) Color.Black else Color.White,
                shape = RoundedCornerShape(15.dp)
                , elevation = 10.dp
            ) {
                // Four columns on devices utils.TabDevice reports as tablets, three otherwise;
                // only the first itemCount entries are handed to the grid content.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(if (utils.TabDevice(mainActivityViewmodel))4 else 3),
                    // A tile opens its screen by its id (MenuIconClick).
                    content = MenuScreenHomeGridContent(itemCount, iconsSettingList, coroutineScope, mainActivity,
                        showpopupLoader, navController, rateIt, horizontalState, isDarkThemeEnabled))
            }
        }
    }

    // Book-list sheet, whose open state is the top-level bookListPopup_MenuScreenHome; the back
    // handler and the counter dialog's button also read that state.
    CustomeBottomSheet(bookListPopup_MenuScreenHome, content = {
        Card(modifier = Modifier.fillMaxSize(), backgroundColor = Color(statusBarColor)) {
            bookListContent(mainActivity,coroutineScope,statusBarColor,horizontalState,homeViewModel,allbooknmaes,bibleViemodel,isDarkThemeEnabled,showpobup,showpopupLoader, navController, bookMark = bookViewmodelBookMark)
        }
    })
    // A banner tap with an empty link sets this value.
    if (videoplay.value == "videoclick") {
        AlertDialog(onDismissRequest = videoDialogDismiss(),
            buttons = {
                Card(modifier = Modifier
                    .wrapContentSize()
                    .background(Color.White), shape = RoundedCornerShape(10.dp)) {
                    videoContent(videoplay = videoplay)
                }
            },
            modifier = Modifier.background(Color.Transparent),
            shape = RoundedCornerShape(10.dp))
    }

    // Banner sheet; its close icon runs closeIconClick with the screen's coroutine scope.
    CustomeBottomSheet(BannerSheetPopup, content = {
        Box(
            modifier = Modifier
                .padding(
                    end = 10.dp,
                    top = 10.dp
                )
                .fillMaxWidth(),
            contentAlignment = Alignment.TopEnd
        ) {
            Image(
                painter = painterResource(R.drawable.cancel),
                contentDescription = "Subscription Icon",
                modifier = Modifier
                    .size(utils.size25.dp)
                    .clickable(onClick = closeIconClick(coroutineScope)),
            )
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .verticalScroll(rememberScrollState())
        ) {
            // The web view is composed only while videoplay is "weburl", which the banner tap sets
            // for links that start with "http".
            if (videoplay.value == "weburl") {
                AndroidView(factory = webViewFactory(), update = webViewUpdate())
            }
        }
    })

    //close app
    if ((commonpopupvariable.value == utils.closeAppPopup)) {
        // Shown while the shared commonpopupvariable equals utils.closeAppPopup, which the back
        // handler sets.
        CloseAppPopup(mainActivity,statusBarColor)
    }
    // on button click update status
    if (showpobup.value) {
        // Counter dialog, with its box capped at 470 dp tall.
        AlertDialog(onDismissRequest = onDismissCounter(), buttons = {
            Box(modifier = Modifier
                .heightIn(0.dp, 470.dp)
                .fillMaxWidth()) {
                Card(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth(), shape = RoundedCornerShape(10.dp),
                    backgroundColor = Color(
                        AndroidColor.parseColor(
                            "#FFFFFF"
                        )
                    )
                ) {
                    counterContent(showpobup,bookViewmodelBookMark,mainActivity,coroutineScope,showpopupLoader, navController)
                }
                // The bottom button appears only while the book-list sheet is not currently
                // showing.
                if (!bookListPopup_MenuScreenHome.currentState) {
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.BottomCenter)
                        .background(Color.White)) {
                        Button(
                            onClick = counterButtonClick(coroutineScope, mainActivity, showpobup),
                            modifier = Modifier.align(Alignment.Center),
                            colors = ButtonDefaults.buttonColors(backgroundColor = Color(AndroidColor.parseColor("#000000")))
                        ) {
                            counterButtonLabel(mainActivity)
                        }
                    }
                }
            }
        })
    }
    if (rateIt.value) {
        rateus_alert(rateIt, isDarkThemeEnabled,navController,mainActivity,"Manuvel")
    }
    // Fixed 450 by 300 dp festival dialog; dismissing it clears showpobupFestival.
    if (showpobupFestival.value) {
        Dialog(onDismissRequest = { showpobupFestival.value = false }, content = {
                Box(modifier = Modifier
                    .height(450.dp)
                    .width(300.dp)) {
                    Card(modifier = Modifier.wrapContentSize(), shape = RoundedCornerShape(10.dp)) {
                        festivalContent(mainActivity,this@Box,showpobupFestival)
                    }
                }
            })
    }
    onboardingLoader(showpopupLoader,mainActivity)
    //back click
    BackHandler(enabled = true) {
        // Checked in order, so an open sheet always takes the back press before the close-app or
        // navigation branches are reached.
        when {
            bookListPopup_MenuScreenHome.currentState -> {
                // Closing runs in a launched coroutine, so this try covers only the launch call
                // and not exceptions thrown inside closeBookListSheet.
                try {
                    coroutineScope.launch {
                        closeBookListSheet()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            BannerSheetPopup.currentState -> {
                coroutineScope.launch {
                    closeBannerSheet()
                }
            }
            // Until "onetimeshowhomescreen" is saved as true, back opens the close-app popup and
            // clears close_App_Popup_Ads; after that, back navigates to the home screen.
            !utils.sharedHelper.getBoolean(mainActivity, "onetimeshowhomescreen") -> {
                commonpopupvariable.value = utils.closeAppPopup
                close_App_Popup_Ads = null
            }
            else -> {
                navigateBackToHomeScreen(navController)
            }
        }
    }
}

/**
 * Creates the player and its view once and keeps both in utils, so later calls reuse them and only
 * replace the media item. The media URI is whatever demourl holds when this runs.
 */
fun videoplayer(mainActivity: MainActivity) {
    // Cross-protocol redirects let a request follow a redirect between http and https;
    // DefaultDataSource wraps this HTTP factory for network URIs.
    val httpDataSourceFactory = DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
    val defaultDataSourceFactory = DefaultDataSource.Factory(mainActivity,httpDataSourceFactory)
    if (utils.exoPlayer == null) {
        utils.exoPlayer = ExoPlayer.Builder(mainActivity)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(
                    defaultDataSourceFactory
                )
            )
            .build()
        utils.playerView = StyledPlayerView(mainActivity)
        utils.playerView!!.player = utils.exoPlayer
    }
    val mediaItem = MediaItem.fromUri(Uri.parse(demourl))
    // setMediaItem replaces the item from any earlier call, and playWhenReady makes playback begin
    // as soon as the player is ready.
    utils.exoPlayer!!.setMediaItem(mediaItem)
    utils.exoPlayer!!.playWhenReady = true
    // View settings are reapplied on each call: no next or previous buttons, a buffering spinner
    // while playing, and video stretched to fill the frame.
    utils.playerView!!.setShowNextButton(false)
    utils.playerView!!.setShowPreviousButton(false)
    utils.playerView!!.setShowBuffering(StyledPlayerView.SHOW_BUFFERING_WHEN_PLAYING)
    utils.playerView!!.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL)
}

/**
 * Fetches festival banners from the server and mirrors them into the local banner table through
 * the view model, setting data to true once the last banner of a successful response is stored.
 * Two flags limit requests: oneTimeCall for this process, and the persisted
 * "onetimeapicallbanner". The timestamp "onetimeapicallbannertimestrampapi" is taken each time a
 * request is sent.
 */
fun HomeBannerAPI(activity: MainActivity,
                                    data: MutableState<Boolean>,
                                    homebanner: home_banner_festival_viewmodel) {
    // Expires the persisted flag once at least one calendar day has passed since the last request
    // was sent, and also clears oneTimeCall so a new request can go out. Example: a request sent
    // on the 3rd and a call on the 4th give a diff of 1 and a new fetch.
    if (utils.sharedHelper.getBoolean(activity, "onetimeapicallbanner")) {
        val todayDate = utils.CurrentDate()
        val dateApi = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val formatedDateset =
            dateApi.format(utils.sharedHelper.getLong(activity, "onetimeapicallbannertimestrampapi"))
        val diff = utils.getCountOfDays(formatedDateset, todayDate, "dd-MM-yyyy")
        if (diff >= 1) {
            oneTimeCall = false
            utils.sharedHelper.putBoolean(activity,
                "onetimeapicallbanner",
                false
            )
        }
    }
    // Nothing is sent while either flag is set. After a failed or non-"1" response the persisted
    // flag stays false but oneTimeCall stays true, so no retry happens until the process restarts.
    if (oneTimeCall || utils.sharedHelper.getBoolean(activity,
            "onetimeapicallbanner"
        )
    ) {

    } else {
        // The timestamp and the in-memory flag are set before the request, so a recomposition
        // during the call does not send a second one.
        utils.sharedHelper.putLong(
            activity,
            "onetimeapicallbannertimestrampapi",
            Calendar.getInstance().timeInMillis
        )
        oneTimeCall = true
        // The callback arrives asynchronously, so the table, data and the preference keys change
        // after this composition has already read the banner table.
        homebanner.gethomebannerApi("com.velrovan.thaiholybible",utils.BANNERAPPLANG).enqueue(object : Callback<homebanner?> {
                override fun onResponse(call: Call<homebanner?>, response: Response<homebanner?>) {
                    if (!response.isSuccessful) {
                    } else {
                        // The id list is cleared on any successful HTTP response, even when result
                        // is not "1", in which case nothing is refilled or saved.
                        banneridArray.clear()
                        homebannerDatas = response.body()
                        // Only result "1" counts as data; it sets the persisted flag, which starts
                        // the one-day wait.
                        if (response.body()!!.result == "1") {
                            utils.sharedHelper.putBoolean(activity,
                                "onetimeapicallbanner",
                                true
                            )
                            for (i in homebannerDatas!!.data.indices) {
                                banneridArray.add(homebannerDatas!!.data[i].banner_id)
                                val bannerData = homebannerDatas!!.data[i]
                                // Upsert by banner_id: an existing row is updated with the server
                                // data but keeps its local id, and a new banner is inserted with
                                // id 0.
                                if (homebanner.checkBannerId(bannerData.banner_id)) {
                                    val bannerdata = homebanner.getSingleBannerId(bannerData.banner_id)
                                    homebanner.updatebanner(bannerData.copy(id = bannerdata.id))
                                } else {
                                    homebanner.insertbanner(bannerData.copy(id = 0))
                                }
                                // These steps run only at the last index, after every id has been
                                // collected. So an empty data list never sets data, the "Banner"
                                // key or "bannerArray", and the header keeps its earlier filter.
                                if (i == (homebannerDatas!!.data.size - 1)) {
                                    data.value = true
                                    utils.sharedHelper.putString(activity,
                                        "Banner",
                                        "Values"
                                    )
                                    utils.sharedHelper.setLists(banneridArray,
                                        activity,
                                        "bannerArray"
                                    )
                                }
                            }
                        }
                    }
                }

                // Nothing is rolled back here, so the timestamp and oneTimeCall keep the values
                // set before the request.
                override fun onFailure(call: Call<homebanner?>, t: Throwable) {}
            })
    }
}
