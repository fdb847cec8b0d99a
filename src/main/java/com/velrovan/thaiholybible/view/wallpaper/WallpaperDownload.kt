/*
 * Shows a swipeable, full-screen viewer for the wallpapers in one category, with favourite,
 * download, share and set-as-wallpaper actions for the page in view. wallpaperdownload wraps the
 * viewer in CustomShare. wallpaperdownloadIUI copies listofwallpapers into urlwithad, optionally
 * with native ad entries between them, and keeps the pager, top bar and action row in step through
 * the current page index. The download, share and set actions each fetch the page's image URL over
 * HttpURLConnection inside an AsyncTaskCoroutine. Download then saves a watermarked JPEG to the
 * DCIM path from folderpath4, share hands the bitmap to the share view through bitmaptest, and set
 * passes it to WallpaperManager through onWallpaperChanged. Progress, dialogs and toasts are
 * driven by MutableState flags that these helpers receive as parameters.
 */
package com.velrovan.thaiholybible.view.wallpaper

import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.thaiholybible.Entity.gentral_model.nativead_model
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.alerttoast
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.ui.theme.fer
import com.velrovan.thaiholybible.view.utils.Companion.AsyncTaskCoroutine
import com.velrovan.thaiholybible.view.CustomShare
import com.velrovan.thaiholybible.view.ScreenshotState
import com.velrovan.thaiholybible.view.adView_BannerAds_popup
import com.velrovan.thaiholybible.view.adView_CollapsibleBannerAds_CustomShare
import com.velrovan.thaiholybible.view.bitmaptest
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.contenttest
import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.home.GifImage
import com.velrovan.thaiholybible.view.home.adchanger
import com.velrovan.thaiholybible.view.home.cancel_rate_dialog
import com.velrovan.thaiholybible.view.home.intersitialAfterSave
import com.velrovan.thaiholybible.view.home.store_getData_rate_dialog
import com.velrovan.thaiholybible.view.home.store_rate_dialog
import com.velrovan.thaiholybible.view.image.BottomSheetimage
import com.velrovan.thaiholybible.view.image.NativeAdsCondition
import com.velrovan.thaiholybible.view.image.QuoteImagePager
import com.velrovan.thaiholybible.view.image.addWaterMark
import com.velrovan.thaiholybible.view.intertialAdsCondition
import com.velrovan.thaiholybible.view.loadinDialogAdsaved
import com.velrovan.thaiholybible.view.native_video_ads.native_video_ads
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.verseeditor.rememberScreenshotStates
import com.velrovan.thaiholybible.viewModel.wallpaperfavourite_viewmodel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private const val REQUEST_CODE = 100
/**
 * Counts the ad entries added by the interleaving loop. This file only adds to it and never resets
 * it, so its value keeps growing across every composition of the viewer and every visit to it.
 */
var increment = 0
/**
 * Holds the pager page that was current when a native ad's callback last ran. It is written only
 * when that page lies inside urlwithad.
 */
var indexsforscreenn = 0
var onetimeHideLaunch = 0
/**
 * Reassigned at the start of every wallpaperdownloadIUI composition. Reading it before that
 * composable has run once throws UninitializedPropertyAccessException, because it is lateinit.
 */
lateinit var screenshotStatee: ScreenshotState

/**
 * Entry composable for the viewer. It passes the current share globals bitmaptest and contenttest
 * to CustomShare, along with a lambda that draws wallpaperdownloadIUI with the same four
 * arguments. walldownbitmapshare fills those two globals before it raises customShare.targetState.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun wallpaperdownload(imageindex: String, mainActivity: MainActivity, navController: NavHostController, categoryname: String) {
    CustomShare(bitmaptest, null, contenttest, {
            wallpaperdownloadIUI(imageindex, mainActivity, navController, categoryname )
        }, mainActivity)
}
/**
 * Builds the viewer for one category. imageindex is the tapped wallpaper's position in
 * listofwallpapers, kept as a String and parsed with toInt wherever it is used, so a non-numeric
 * value throws NumberFormatException. categoryname only sets the title in the top bar. The
 * composable depends on listofwallpapers being filled before it runs.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class, ExperimentalPagerApi::class)
@Composable
fun wallpaperdownloadIUI(
    imageindex: String,
    mainActivity: MainActivity,
    navController: NavHostController,
    categoryname: String,
) {
    // Publishes a fresh screenshot state to the top-level variable on every composition, so other
    // code always reads the instance from the latest pass.
    screenshotStatee = rememberScreenshotStates()
    // Built again on every recomposition from listofwallpapers. Lambdas stored with remember, such
    // as the ones in ifImageShow and wallpaperdownload, keep a reference to the list from the
    // composition that created them.
    val urlwithad: ArrayList<nativead_model> = arrayListOf()
    // The page the pager opens on. It stays 0 when listofwallpapers is empty, because neither
    // branch below then runs.
    var adwithindexvalue = 0


    // When listofwallpapers is empty, urlwithad stays empty, the pager has zero pages, and every
    // indexed read below is guarded by a size check or an isNotEmpty check.
    if (listofwallpapers.isNotEmpty()) {
        // NativeAdsCondition runs one of two lambdas. yes interleaves ad placeholders and must
        // then find the tapped wallpaper's new position. no keeps a one-to-one copy, so the page
        // index equals imageindex.
        NativeAdsCondition(mainActivity, yes = {
            // A native ad entry is placed before every `nativerow`-th wallpaper
            for (i in listofwallpapers.indices) {
                // Worked example with nativerow set to 4 and ten wallpapers: ads go in before i =
                // 4 and i = 8, giving w0..w3, ad, w4..w7, ad, w8, w9, which is 12 pages. i > 0
                // keeps an ad out of the first slot. A nativerow of 0 makes the modulo throw
                // ArithmeticException.
                if ((i % mainActivity.getString(R.string.nativerow).toInt() == 0) && i > 0) {
                    // An ad placeholder has "ad" in all three string fields and index -1. The rest
                    // of the file recognises ad pages only by image_id == "ad".
                    urlwithad.add(
                        nativead_model(
                            "ad",
                            "ad",
                            "ad",
                            -1
                        )
                    )
                    // The wallpaper that follows an ad keeps its original listofwallpapers index
                    // i, which lets the indexOf lookup below match it.
                    urlwithad.add(
                        nativead_model(
                            listofwallpapers[i].image_id,
                            listofwallpapers[i].image,
                            listofwallpapers[i].image_name,
                            i
                        )
                    )
                    increment += 1
                } else {
                    urlwithad.add(
                        nativead_model(
                            listofwallpapers[i].image_id,
                            listofwallpapers[i].image,
                            listofwallpapers[i].image_name,
                            i
                        )
                    )
                }
            }
            adwithindexvalue = if (listofwallpapers.isNotEmpty()) {
                // Maps the tapped wallpaper to its page in the interleaved list. In the 4-per-row
                // example above, imageindex "5" is w5, which sits after the ad at position 4 and
                // after w4, so indexOf returns 6. indexOf compares entries with nativead_model's
                // equals and returns -1 when nothing matches.
                var index = 0
                index = if (listofwallpapers.size > imageindex.toInt()) {
                    imageindex.toInt()
                } else {
                    0
                }
                urlwithad.indexOf(
                    nativead_model(
                        listofwallpapers[index].image_id,
                        listofwallpapers[imageindex.toInt()].image,
                        listofwallpapers[imageindex.toInt()].image_name,
                        imageindex.toInt()
                    )
                )
            } else {
                0
            }
        }, no = {
            for (i in listofwallpapers.indices) {
                // Without ads, entry i is wallpaper i, so adwithindexvalue can be imageindex as it
                // is.
                urlwithad.add(
                    nativead_model(
                        listofwallpapers[i].image_id,
                        listofwallpapers[i].image,
                        listofwallpapers[i].image_name,
                        i
                    )
                )
            }
            adwithindexvalue = imageindex.toInt()
        })
    }
    // rememberPagerState uses adwithindexvalue only on the first composition. Later changes to the
    // computed value do not move the pager.
    val wallpaper =
        rememberPagerState(adwithindexvalue)
    // Wrapped in derivedStateOf so that readers recompose only when the current page changes, and
    // not on every scroll frame.
    val getindexForWallpaper by remember { derivedStateOf { wallpaper.currentPage } }
    // Seeds the download icon. It is true when the JPEG for the current page already exists at the
    // folderpath4 location. The value is remembered, so this check runs once, and the action-row
    // lambda refreshes it on each pass.
    val wallpaperdownload = remember {
        mutableStateOf(
            if (urlwithad.isNotEmpty() && getindexForWallpaper < urlwithad.size) {
                folderpath4(
                    mainActivity.resources.getString(R.string.img_) + urlwithad[if (getindexForWallpaper < urlwithad.size) getindexForWallpaper else 0].image_id,
                    mainActivity
                ).exists()
            } else {
                false
            }
        )
    }

    // Read once per composition. The top bar and several tints read the same preference again
    // directly.
    val isDark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    val bitmapconvert = remember { mutableStateOf(true) }
    // The fetch helpers set this to true in onPreExecute and back to false in onPostExecute. The
    // two-argument AlertDialog composable on the next line draws from it.
    val circlealert = remember { mutableStateOf(false) }
    AlertDialog(mainActivity, circlealert)
    // Opens wallpapersetalert when the wallpaper icon is tapped. onWallpaperChanged sets it back
    // to false only after a successful set.
    val alertset = remember { mutableStateOf(false) }
    val hider = remember { mutableStateOf(false) }
    val bitmapconver = remember { mutableStateOf(false) }
    // Starts from the bitmap held in image.bitmap. The download and share workers replace it with
    // the watermarked image they fetched.
    val bitmapshare = remember { mutableStateOf<Bitmap?>(com.velrovan.thaiholybible.view.image.bitmap) }
    // Checked once, at the first composition. Only the Retry button below runs checkForInternet
    // again, and going offline later does not bring this panel back.
    val networkStatus = remember {
        mutableStateOf(checkForInternet(mainActivity))
    }
    val bool = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // saveMediaToStorage1 and the interstitial flow set this flag, and alerttoast shows the
    // message stored in utils.ALERTCONTENT.
    val toast = remember { mutableStateOf(false) }
    alerttoast(toast, mainActivity)

    // Raised when the download icon is tapped for a wallpaper that is already saved. That tap
    // opens SimpleAlertDialog1 instead of downloading again.
    val alert = remember { mutableStateOf(false) }
    val openDialog1 = remember { mutableStateOf(false) }
    SimpleAlertDialog1(mainActivity, alert)
    // Receives the page index from this composition. The Home, Lock and Both buttons therefore act
    // on the page that was current when the dialog last recomposed.
    wallpapersetalert(mainActivity, alertset, urlwithad, getindexForWallpaper, circlealert, bitmapshare,openDialog1)
    // skipHalfExpanded makes the sheet move only between Hidden and Expanded. confirmValueChange
    // accepts every change.
    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden, skipHalfExpanded = true, confirmValueChange = {

            true
        }
    )

    // Runs again each time the sheet settles in a new state, and hides the sheet if it is heading
    // for HalfExpanded. The hide goes through coroutineScope because hide() suspends.
    LaunchedEffect(sheetState.currentValue) {
        if (sheetState.targetValue == ModalBottomSheetValue.HalfExpanded)
            coroutineScope.launch {
                sheetState.hide()
            }


    }
    // Back presses are handled in priority order: close the bottom sheet first, then close the
    // share overlay if customShare is showing it, and only then leave the screen through
    // navigateBack.
    BackHandler {
        if (sheetState.isVisible) {
            coroutineScope.launch {
                sheetState.hide()
            }
        } else if (customShare.targetState) {
            customShare.targetState = false
        } else if (!sheetState.isVisible) {

            navigateBack(navController)
        } else {
            coroutineScope.launch {
                sheetState.show()
            }

        }
    }


    // True only when the current page exists and is a wallpaper rather than an ad. It is false for
    // an empty list. It controls the info icon, the action row, the animated paddings and the
    // bottom spacer.
    val ifImageShow by remember {
        derivedStateOf {
            val currentIndex = if (urlwithad.size > getindexForWallpaper) {
                getindexForWallpaper
            } else {
                0
            }

            if (urlwithad.size > getindexForWallpaper) {
                urlwithad[currentIndex].image_id != "ad"
            } else {
                false
            }
        }
    }

    // The background follows the dark-mode preference. The pager's animated padding lets this
    // colour show around wallpaper pages.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) Color.Black else Color.White
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        // In light mode the colour comes from the stored theme string through parseColor, which
        // throws IllegalArgumentException on a value it cannot parse.
        TopAppBar(
            backgroundColor = Color(android.graphics.Color.parseColor(if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) "#000000" else utils.sharedHelper.getString(mainActivity, utils.theme)))
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Color(android.graphics.Color.parseColor(if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) "#000000" else utils.sharedHelper.getString(mainActivity, utils.theme)))
                    )
            ) {
                // The arrow pops the back stack directly. The system back button goes through
                // navigateBack in the BackHandler above.
                Icon(modifier = Modifier
                    .size(utils.iconfortopbar.dp)
                    .align(Alignment.CenterStart)
                    .clickable(interactionSource = utils.interactionSource, indication = null) {
                        navController.popBackStack()
                    },
                    imageVector = Icons.Default.KeyboardArrowLeft, contentDescription = "",
                    tint = Color.White
                )
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = categoryname, color = Color.White,
                    fontSize = utils.fontsizefortoppar.nonScaledSp, fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular))
                )

                // The info icon is drawn only for wallpaper pages. It opens the bottom sheet that
                // MainScreen hosts with the same sheetState.
                if (ifImageShow) {
                    if (urlwithad.isNotEmpty()) {

                        // Falls back to page 0 when the pager index runs past the list, so the
                        // read below never goes out of range.
                        val currentIndex = if (urlwithad.size > getindexForWallpaper) {
                            getindexForWallpaper
                        } else {
                            0
                        }
                        if (urlwithad[currentIndex].image_id != "ad") {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_baseline_info_24),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(utils.iconfortopbar.dp)
                                    .padding(5.dp)
                                    .align(Alignment.CenterEnd)
                                    .clickable(interactionSource = utils.interactionSource, indication = null) {
                                        coroutineScope.launch {
                                            sheetState.show()
                                        }
                                    },
                                tint = Color.White
                            )
                        }
                    }
                }
            }
        }

        // Offline panel. The pager, favourites and actions are not composed until Retry finds a
        // connection, and networkStatus.value then switches this branch.
        if (networkStatus.value == false) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
                modifier = Modifier.fillMaxSize()
            ) {
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp)) {
                    Image(
                        painter = painterResource(id = R.drawable.nowifi),
                        contentDescription = "",

                        modifier = Modifier
                            .size(40.dp)
                            .align(Alignment.TopCenter)
                    )
                    Spacer(modifier = Modifier.padding(10.dp))
                    Text(
                        text = mainActivity.resources.getString(R.string.no_internet_desc),
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center)
                            .padding(start = 6.dp, end = 6.dp),
                        fontSize = utils.default_fontSize.nonScaledSp,
                        fontFamily = FontFamily(Font(R.font.regular)),
                        textAlign = TextAlign.Center
                    )

                    OutlinedButton(
                        onClick = {
                            networkStatus.value =
                                checkForInternet(mainActivity)
                        },
                        modifier = Modifier.align(Alignment.BottomCenter),
                        shape = RoundedCornerShape(20.dp), border = BorderStroke(2.dp, fer)
                    ) {
                        Row {
                            Icon(
                                painter = painterResource(id = R.drawable.refresh),
                                contentDescription = "",
                                modifier = Modifier.padding(end = 4.dp),
                                tint = fer
                            )
                            Text(
                                mainActivity.resources.getString(R.string.feedbace_Retry),
                                color = fer,
                                fontSize = utils.default_fontSize.nonScaledSp,
                                fontFamily = FontFamily(Font(R.font.regular))
                            )
                        }
                    }
                }
            }

        } else {
            // Scoped to mainActivity, so every visit to this screen shares one favourites view
            // model while the activity lives.
            val favouriteviewmodel = ViewModelProvider(mainActivity).get(wallpaperfavourite_viewmodel::class.java)
            // Seeded once from the favourites store for the entry at imageindex. The index falls
            // back to 0 when imageindex reaches or passes the list size. The action row overwrites
            // this value on each pass, so it soon follows the swiped page.
            val delete_checker = remember {
                mutableStateOf(
                    if (urlwithad.isEmpty() || urlwithad.size < imageindex.toInt()) {
                        false
                    } else {
                        favouriteviewmodel.checkfavimage(
                            urlwithad[if (imageindex.isEmpty() || urlwithad.size <= imageindex.toInt()) 0 else imageindex.toInt()].image_id
                        )
                    }
                )
            }
            // The loading GIF is driven by loadinDialogAdsaved, which saveMediaToStorage1 raises
            // before the interstitial that follows a save and clears on its failure path.
            GifImage(loadinDialogAdsaved, mainActivity)

            // Animates the top inset between 0 and 30 dp over 700 ms with linear easing. Ad pages
            // fill the width and height, and wallpaper pages sit inside a margin.
            val toppadding: @Composable () -> Dp = {
                animateDpAsState(
                    if (ifImageShow) 30.dp else 0.dp,
                    animationSpec = tween(
                        durationMillis = 700,
                        delayMillis = 0,
                        easing = LinearEasing
                    )
                ).value
            }
            // Same timing as toppadding, for the side insets, which move between 0 and 20 dp.
            val startendpadding: @Composable () -> Dp = {
                animateDpAsState(
                    if (ifImageShow) 20.dp else 0.dp,
                    animationSpec = tween(
                        durationMillis = 700,
                        delayMillis = 0,
                        easing = LinearEasing
                    )
                ).value
            }

            // Passed positionally: the page content, the page count, the pager state, the modifier
            // with the animated insets, the ifImageShow flag, the action-row content and the
            // bottom content.
            QuoteImagePager(
                { page ->
                    if (urlwithad[page].image_id == "ad") {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {

                            // The ad's callback records the current page in indexsforscreenn when
                            // that page is inside the list, and returns true.
                            native_video_ads(mainActivity, mainActivity) {
                                if (wallpaper.currentPage < urlwithad.size) {
                                    indexsforscreenn = wallpaper.currentPage
                                }
                                true
                            }
                        }
                    } else {
                        Card(
                            modifier = Modifier
                                .padding(10.dp)
                                .fillMaxSize(),
                            shape = RoundedCornerShape(10.dp)
                        ) {
                            // Each page has its own loaded flag. It is set to true whether the
                            // image loads or fails, so the page's loading state always ends.
                            val isDataLoaded = remember { mutableStateOf(false) }
                            if (urlwithad[page].image_id != "ad") {

                                ImageView(
                                    index = page,
                                    ImageUrl = urlwithad[if (urlwithad.size > page) page else 0].image_url,
                                    isDataLoaded,
                                    isDark = false,
                                    onLoadFailed = {
                                        isDataLoaded.value = true
                                    }, onContentReady = {
                                        isDataLoaded.value = true
                                    })
                            }
                        }
                    }
                },
                urlwithad.size,
                wallpaper,
                Modifier
                    .padding(top = toppadding(), start = startendpadding(), end = startendpadding())
                    .fillMaxWidth(),
                ifImageShow,
                {
                    // Runs on every composition of the action row, so the saved-file check and the
                    // favourite check follow the page the user has swiped to. Both read the
                    // current page's image_id and fall back to entry 0 when the index is out of
                    // range.
                    val isDownloaded = {
                        if (urlwithad.isNotEmpty()) {
                            folderpath4(
                                mainActivity.resources.getString(R.string.img_) + urlwithad[if (urlwithad.size > getindexForWallpaper) getindexForWallpaper else 0].image_id,
                                mainActivity
                            ).exists()
                        } else {
                            false
                        }
                    }
                    wallpaperdownload.value = isDownloaded()
                    if (urlwithad.isNotEmpty()) {
                        val DeleteChecker = {
                            favouriteviewmodel.checkfavimage(
                                urlwithad[if (urlwithad.size > getindexForWallpaper) getindexForWallpaper else 0].image_id
                            )
                        }
                        // Re-reads the favourite status from the view model on each pass. A tap
                        // below also flips the flag at once, so the icon changes before the next
                        // read.
                        delete_checker.value = DeleteChecker()
                        if (ifImageShow) {
                            Row(
                                modifier = Modifier
                                    .weight(0.2f)
                                    .padding(start = 14.dp, top = 10.dp, end = 14.dp)
                            ) {
                                // The whole icon row is drawn only while bool is false.
                                if (!bool.value) {
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        val currentIndex = if (urlwithad.size > getindexForWallpaper) {
                                            getindexForWallpaper
                                        } else {
                                            0
                                        }
                                        // The filled heart is tinted with utils.like. Tapping it
                                        // removes the favourite and shows the outline heart at
                                        // once.
                                        if (delete_checker.value) {
                                            Image(
                                                painter = painterResource(id = R.drawable.faved),
                                                contentDescription = "",
                                                modifier = Modifier
                                                    .padding(top = (if (utils.isTabDevice(mainActivity) && checkForInternet(mainActivity)) 0f else utils.toppaddingforiconsindownloadpage.toFloat()).dp)
                                                    .clickable(interactionSource = utils.interactionSource, indication = null) {
                                                        favouriteviewmodel.deletefavimage(
                                                            urlwithad[if (urlwithad.size > getindexForWallpaper) getindexForWallpaper else 0].image_id
                                                        )
                                                        delete_checker.value = false
                                                    }
                                                    .size(utils.iconfortopbar.dp)
                                                    .weight(1f),
                                                colorFilter = ColorFilter.tint(Color(android.graphics.Color.parseColor(utils.like)))
                                            )
                                        } else {
                                            // The outline heart is drawn only when the current
                                            // index lies inside the list. Its tap stores the whole
                                            // nativead_model entry as a favourite.
                                            if (urlwithad.isNotEmpty() && urlwithad.size > getindexForWallpaper) {
                                                Image(
                                                    painter = painterResource(id = R.drawable.fav),
                                                    contentDescription = "",
                                                    modifier = Modifier
                                                        .padding(top = (if (utils.isTabDevice(mainActivity) && checkForInternet(mainActivity)) 0f else utils.toppaddingforiconsindownloadpage.toFloat()).dp)
                                                        .clickable(
                                                            interactionSource = utils.interactionSource,
                                                            indication = null,
                                                            enabled = urlwithad.isNotEmpty() && urlwithad[currentIndex].image_id != "ad"
                                                        ) {
                                                            favouriteviewmodel.insertfavimage(
                                                                urlwithad[if (urlwithad.size > getindexForWallpaper) getindexForWallpaper else 0]
                                                            )
                                                            delete_checker.value = true
                                                        }
                                                        .size(utils.iconfortopbar.dp)
                                                        .weight(1f),
                                                    colorFilter = ColorFilter.tint(
                                                        if (urlwithad[currentIndex].image_id == "ad") {
                                                            if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) Color.Black else Color.White
                                                        } else {
                                                            if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) Color.White else Color.Black
                                                        }
                                                    )
                                                )
                                            }
                                        }
                                        // Shows a download arrow until the JPEG exists, then a
                                        // check mark. The first tap starts walldownbitmap with the
                                        // current page index, and later taps open
                                        // SimpleAlertDialog1.
                                        Icon(
                                            painter = painterResource(id = if (!wallpaperdownload.value) R.drawable.download else R.drawable.check),
                                            contentDescription = "Www",
                                            modifier = Modifier
                                                .padding(top = (if (utils.isTabDevice(mainActivity) && checkForInternet(mainActivity)) 0f else utils.toppaddingforiconsindownloadpage.toFloat()).dp)
                                                .clickable(
                                                    interactionSource = utils.interactionSource,
                                                    indication = null,
                                                    enabled = urlwithad.isNotEmpty() && urlwithad.size > getindexForWallpaper && urlwithad[currentIndex].image_id != "ad"
                                                ) {
                                                    // getindexForWallpaper is read at tap time. The
                                                    // worker therefore saves the wallpaper that was
                                                    // tapped, even if the user swipes away while it
                                                    // downloads.
                                                    if (!wallpaperdownload.value) {
                                                        walldownbitmap(
                                                            mainActivity,
                                                            getindexForWallpaper,
                                                            urlwithad,
                                                            wallpaperdownload,
                                                            bitmapconvert,
                                                            circlealert,
                                                            hider,
                                                            bitmapconver,
                                                            bitmapshare,
                                                            toast,
                                                            coroutineScope
                                                        )
                                                    } else {
                                                        alert.value = true
                                                    }
                                                }
                                                .size(utils.iconfortopbar.dp)
                                                .weight(1f)
                                                .clip(RoundedCornerShape(10.dp)),
                                            tint = if (urlwithad.isNotEmpty() && urlwithad.size > getindexForWallpaper && urlwithad[currentIndex].image_id == "ad") {
                                                if (isDark) Color.Black else Color.White
                                            } else {
                                                if (isDark) Color.White else Color.Black
                                            }
                                        )
                                        // Share fetches the image again, watermarks it, and opens
                                        // the CustomShare overlay with that bitmap.
                                        Icon(
                                            imageVector = Icons.Default.Share,
                                            contentDescription = "Wee",
                                            modifier = Modifier
                                                .padding(top = (if (utils.isTabDevice(mainActivity) && checkForInternet(mainActivity)) 0f else utils.toppaddingforiconsindownloadpage.toFloat()).dp)
                                                .size(utils.iconfortopbar.dp)
                                                .weight(1f)
                                                .clickable(
                                                    interactionSource = utils.interactionSource,
                                                    indication = null,
                                                    enabled = urlwithad[if (urlwithad.isNullOrEmpty() && urlwithad.size > getindexForWallpaper && urlwithad.size > getindexForWallpaper) getindexForWallpaper else 0].image_id != "ad"
                                                ) {
                                                    walldownbitmapshare(
                                                        mainActivity,
                                                        getindexForWallpaper,
                                                        urlwithad,
                                                        wallpaperdownload,
                                                        bitmapconvert,
                                                        circlealert,
                                                        hider,
                                                        bitmapconver,
                                                        bitmapshare
                                                    )
                                                },
                                            tint = if (urlwithad.isNotEmpty() && urlwithad.size > getindexForWallpaper && urlwithad[currentIndex].image_id == "ad") {
                                                if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) Color.Black else Color.White
                                            } else {
                                                if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) Color.White else Color.Black
                                            }
                                        )
                                        // Opens wallpapersetalert, where the user picks the home
                                        // screen, the lock screen or both.
                                        Icon(
                                            painter = painterResource(id = R.drawable.ic_baseline_wallpaper_24),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .padding(top = (if (utils.isTabDevice(mainActivity) && checkForInternet(mainActivity)) 0f else utils.toppaddingforiconsindownloadpage.toFloat()).dp)
                                                .size(utils.iconfortopbar.dp)
                                                .weight(1f)
                                                .clickable(
                                                    interactionSource = utils.interactionSource,
                                                    indication = null,
                                                    enabled = urlwithad.isNotEmpty() && urlwithad.size > getindexForWallpaper && urlwithad[currentIndex].image_id != "ad"
                                                ) {
                                                    alertset.value = true
                                                },
                                            tint = if (urlwithad.isNotEmpty() && urlwithad.size > getindexForWallpaper && urlwithad[currentIndex].image_id == "ad") {
                                                if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) Color.Black else Color.White
                                            } else {
                                                if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) Color.White else Color.Black
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    }
                },
                {
                    // Fades a small spacer in and out over 800 ms under the pager as the user
                    // moves between wallpaper and ad pages. It is 10 dp on tablets and 5 dp
                    // elsewhere.
                    AnimatedVisibility(
                        visible = ifImageShow,
                        enter = fadeIn(tween(800)),
                        exit = fadeOut(tween(800))
                    ) {

                        Row(modifier = Modifier.fillMaxWidth()) {
                            Spacer(modifier = Modifier.height(if (utils.isTabDevice(mainActivity)) 10.dp else 5.dp))
                        }
                    }
                }
            )

        }
    }
    // Composed after the main column, so the modal sheet draws above it. It shares sheetState with
    // the info icon, the LaunchedEffect and the BackHandler.
    MainScreen(sheetState, navController, mainActivity)
}

/**
 * Applies the bitmap with WallpaperManager. When called from the download task this runs off the
 * main thread, so the success toast is posted to the main looper. On IOException the error toast
 * is posted to the main looper as well.
 */
fun onWallpaperChanged(
    bitmap: Bitmap?,
    onHomeScreen: Boolean,
    onLockScreen: Boolean,
    mainActivity: MainActivity,
    openDialog: MutableState<Boolean>,
) {
    // Obtained for mainActivity on each call. Nothing is cached between calls.
    val wallpaperManager = WallpaperManager.getInstance(mainActivity)

    try {
        when {
            // "Both" makes two setBitmap calls, lock first and then system. A null crop hint
            // applies the whole image, and true allows the wallpaper to be backed up.
            onHomeScreen && onLockScreen -> {
                wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK)
                wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM)
            }

            onLockScreen -> {
                wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK)
            }

            // If neither flag is set, no setBitmap call happens, but the success toast is still
            // posted and the dialog still closes.
            onHomeScreen -> {
                wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM)
            }
        }
        Handler(Looper.getMainLooper()).post {
            utils.ToastMessage(
                mainActivity,
                mainActivity.resources.getString(R.string.wallpaper_set)
            )
        }

        // The dialog closes only on success. After an IOException it stays open, so the user can
        // pick again.
        openDialog.value = false
    } catch (e: IOException) {
        e.printStackTrace()
        Handler(Looper.getMainLooper()).post {
            utils.ToastMessage(
                mainActivity,
                mainActivity.resources.getString(R.string.error)
            )
        }
    }

}

/**
 * Saves the downloaded bitmap as a JPEG at the folderpath4 location for urlwithad[index], but only
 * if that file does not exist yet. It starts the interstitial flow, asks the media scanner to
 * index the file, and sets state to true so the download icon becomes a check mark. Any exception
 * is printed and swallowed, and state then stays false.
 */
private fun saveMediaToStorage1(
    bitmap: Bitmap?,
    mainActivity: MainActivity,
    index: Int,
    state: MutableState<Boolean>,
    urlwithad: ArrayList<nativead_model>,
    toast: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
) {
    var fos: OutputStream? = null
    var file: File
    try {
        if (!folderpath4(
                mainActivity.resources.getString(R.string.img_) + urlwithad[index].image_id,
                mainActivity,
            )
                .exists()
        ) {

            // The ad step starts before the file is written. onSuccess shows the loading GIF and
            // hands control to intersitialAfterSave. onFailure hides the GIF, puts the
            // saved-in-gallery text in utils.ALERTCONTENT and raises the toast itself.
            intertialAdsCondition(mainActivity, onSuccess = {

                loadinDialogAdsaved.value = true

                intersitialAfterSave(
                    mainActivity,
                    loadinDialogAdsaved,
                    toast,
                    coroutineScope
                )
            }, onFailure = {
                loadinDialogAdsaved.value = false

                utils.ALERTCONTENT = mainActivity.resources.getString(R.string.label_saved_in_Gallery)
                toast.value = true
                adView_BannerAds_popup = null
                adchanger.value = false

            })

            // Must build the same directory as folderpath4, or the exists checks elsewhere will
            // not find saved files. Spaces are removed from app_name, so an app_name of "My App"
            // becomes the folder MyApp under DCIM.
            val imagesDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM
            )
                .toString() + File.separator + mainActivity.resources.getString(R.string.app_name)
                .replace(" ", "") + File.separator + mainActivity.resources.getString(R.string.wallpapers)

            file = File(imagesDir)
            if (!file.exists()) {
                // mkdirs creates the whole missing chain, for example both the app folder and the
                // wallpapers folder the first time anything is saved.
                file.mkdirs()
            }

            val image =
                folderpath4(
                    mainActivity.resources.getString(R.string.img_) + urlwithad[index].image_id,
                    mainActivity
                )

            fos = FileOutputStream(image)

            // Quality 100 is the highest JPEG setting. The stream is flushed and closed before the
            // scan broadcast, so the scanner sees the complete file.
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
            val intent =
                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)

            val contentUri: Uri =
                Uri.parse("file://" + image)
            intent.data = contentUri
            mainActivity.sendBroadcast(intent)

            // utils.activity must be non-null here, or the !! throws NullPointerException. The
            // catch below then takes it, and state.value is never set to true.
            utils.ALERTCONTENT = utils.activity!!.resources.getString(R.string.label_saved_in_Gallery)
            adchanger.value = false
            state.value = true

        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


/**
 * Returns DCIM/<app_name without spaces>/<wallpapers>/<img_><wall_id>.jpg without touching the
 * disk. Every caller in this file passes img_ plus image_id as wall_id, so the prefix appears
 * twice in the name: a prefix "p_" and id "7" give p_p_7.jpg. Saving and lookup must stay
 * consistent with this.
 */
fun folderpath4(wall_id: String, mainActivity: MainActivity): File {
    val imagesDir = Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_DCIM
    )
        .toString() + File.separator + mainActivity.resources.getString(R.string.app_name)
        .replace(" ", "") + File.separator + mainActivity.resources.getString(R.string.wallpapers)

    val file = File(imagesDir)
    val name =
        mainActivity.resources.getString(R.string.img_) + wall_id + ".jpg"
    return File(file, name)
}

/**
 * Opens a connection to src and decodes the response body into a Bitmap. It returns null when
 * decoding fails or when an IOException occurs, and the exception is only printed.
 */
fun getBitmapFromURL(src: String): Bitmap? {
    return try {
        val url = URL(src)
        val connection = url.openConnection() as HttpURLConnection
        connection.setDoInput(true)
        connection.connect()
        val input = connection.inputStream
        BitmapFactory.decodeStream(input)


    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
}

/**
 * Shown when the download icon is tapped for a wallpaper that is already saved. Any button and an
 * outside tap all close it. Text and button colours follow dark mode or the stored theme colour.
 */
@Composable
fun SimpleAlertDialog1(mainActivity: MainActivity, openDialog: MutableState<Boolean>) {
    if (openDialog.value) {
        AlertDialog(onDismissRequest = {
            openDialog.value = false
        },
            buttons = {
                Card(modifier = Modifier
                    .width(300.dp)
                    .height(150.dp)) {
                    Column {
                        Column(
                            modifier = Modifier.padding(start = 10.dp, end = 10.dp),

                            ) {
                            Column(modifier = Modifier.padding(10.dp)) {
                                Text(
                                    "ðŸŒŸ ${mainActivity.resources.getString(R.string.loved)} ðŸŒŸ",
                                    fontSize = utils.default_fontSize.nonScaledSp,
                                    fontWeight = FontWeight.Bold,
                                    modifier = Modifier.fillMaxWidth(),
                                    color = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) {
                                        Color.White
                                    } else Color.Black, textAlign = TextAlign.Center
                                )
                                Text(
                                    "ðŸ’¬${mainActivity.resources.getString(R.string.feedbackloved)} ðŸ’¬",
                                    fontSize = utils.default_fontSize.nonScaledSp,
                                    modifier = Modifier.fillMaxWidth(),
                                    textAlign = TextAlign.Center,
                                    color = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) {
                                        Color.White
                                    } else Color.Black
                                )

                            }
                        }

                        Row(
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 10.dp, bottom = 5.dp)
                        ) {

                            // Cancel records the dismissal through cancel_rate_dialog before
                            // closing.
                            Button(
                                onClick = {
                                    cancel_rate_dialog(mainActivity)
                                    openDialog.value = false
                                },
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = Color.Transparent
                                ),
                                elevation = ButtonDefaults.elevation(
                                    0.dp, 0.dp, 0.dp, 0.dp, 0.dp
                                ),
                            ) {
                                Text(
                                    "${mainActivity.resources.getString(R.string.label_Cancel)}",
                                    textAlign = TextAlign.Center,
                                    fontSize = utils.default_fontSize.nonScaledSp,
                                    modifier = Modifier.padding(end = 4.dp),
                                    color = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) {
                                        Color.White
                                    } else Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme)))
                                )
                            }

                            // The rate button stores the rate-dialog values only when
                            // utils.about_rate is still false. On every press it flips
                            // utils.rate_dialog_opened_from_home, so two presses restore the
                            // previous value.
                            Button(
                                onClick = {
                                    openDialog.value = false
                                    if (utils.sharedHelper.getBoolean(mainActivity, utils.about_rate) == false) {
                                        store_rate_dialog(mainActivity, true)
                                        store_getData_rate_dialog(mainActivity, 3)
                                    }
                                    utils.rate_dialog_opened_from_home = !utils.rate_dialog_opened_from_home
                                },
                                colors = ButtonDefaults.buttonColors(
                                    contentColor = Color.Transparent,
                                ),
                                elevation = ButtonDefaults.elevation(
                                    0.dp, 0.dp, 0.dp, 0.dp, 0.dp
                                )
                            ) {
                                Text(
                                    "ðŸ˜Š ${mainActivity.resources.getString(R.string.label_rateusgood)} ðŸ˜Š",
                                    textAlign = TextAlign.Center,
                                    fontSize = utils.default_fontSize.nonScaledSp,
                                    modifier = Modifier.padding(end = 4.dp),
                                    color = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) {
                                        Color.White
                                    } else Color(
                                        android.graphics.Color.parseColor(
                                            utils.sharedHelper.getString(
                                                mainActivity,
                                                utils.theme
                                            )
                                        )
                                    )
                                )

                            }
                        }
                    }
                }

            },


            )
    }
}

/**
 * Lets the user pick where to apply the wallpaper at urlwithad[getindex]. getindex is the page
 * from the composition that drew this dialog. The dialog closes when the user dismisses it or when
 * onWallpaperChanged succeeds, which is why openDialog is passed through.
 */
@Composable
fun wallpapersetalert(
    mainActivity: MainActivity,
    openDialog: MutableState<Boolean>,
    urlwithad: ArrayList<nativead_model>,
    getindex: Int,
    circlealert: MutableState<Boolean>,
    bitmapshare: MutableState<Bitmap?>,
    openDialog1: MutableState<Boolean>,
) {
    if (openDialog.value) {
        AlertDialog(onDismissRequest = {
            openDialog.value = false
        },
            buttons = {
                Card(
                    modifier = Modifier
                        .width(300.dp)
                        .wrapContentHeight()
                ) {
                    Column {
                        Text(
                            mainActivity.resources.getString(R.string.wallpaper_set),
                            fontFamily = FontFamily(
                                Font(
                                    R.font.regular
                                )
                            ),
                            textAlign = TextAlign.Center,
                            fontSize = utils.default_fontSize.nonScaledSp,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(15.dp),
                            fontWeight = FontWeight.Bold,
                            color = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) {
                                Color.White
                            } else Color.Black
                        )


                        Divider(
                            color = fer,
                            thickness = 2.dp
                        )
                        Row(
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // The three buttons map to the (home, lock) pairs (true, false),
                            // (false, true) and (true, true). Each one fetches the image again
                            // through wallbitmap.
                            TextButton(onClick = {
                                wallbitmap(mainActivity, urlwithad[getindex].image_url, circlealert, true, false, openDialog)
                            }) {
                                Text("Home")
                            }
                            TextButton(onClick = {
                                wallbitmap(mainActivity, urlwithad[getindex].image_url, circlealert, false, true, openDialog)
                            }) {
                                Text("Lock")
                            }
                            TextButton(onClick = {
                                wallbitmap(mainActivity, urlwithad[getindex].image_url, circlealert, true, true, openDialog)
                            }) {
                                Text("Both")
                            }
                        }
                    }
                }
            },

            )
    }
}

/**
 * Hosts the info bottom sheet. The layout's own content is empty, and the transparent sheet
 * background lets BottomSheetimage draw its own shape. The sheet opens only through the sheetState
 * it shares with the viewer.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MainScreen(sheetState: ModalBottomSheetState, navController: NavController, mainActivity: MainActivity) {
    ModalBottomSheetLayout(
        sheetContent = {
            BottomSheetimage(navController, sheetState, mainActivity)
        },
        sheetState = sheetState,
        sheetBackgroundColor = Color.Transparent
    ) {


    }
}

/**
 * Downloads the wallpaper at urlwithad[getindex], watermarks it into bitmapshare, and then saves
 * it through saveMediaToStorage1. The steps run in the order onPreExecute, doInBackground and
 * onPostExecute. circlealert is raised before the fetch and cleared after it, on success and
 * failure alike.
 */
fun walldownbitmap(
    mainActivity: MainActivity,
    getindex: Int,
    urlwithad: ArrayList<nativead_model>,
    wallpaperdownload: MutableState<Boolean>,
    bitmapconvert: MutableState<Boolean>,
    circlealert: MutableState<Boolean>,
    hider: MutableState<Boolean>,
    bitmapconver: MutableState<Boolean>,
    bitmapshare: MutableState<Bitmap?>,
    toast: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
) {
    // Assigned only in doInBackground and read only after that assignment, so the lateinit read
    // cannot fail.
    lateinit var downloadedBitmap: Bitmap

    object :
        AsyncTaskCoroutine<Int?, Boolean?>() {

        override fun onPreExecute() {
            super.onPreExecute()
            hider.value = true
            bitmapconver.value = true
            circlealert.value = true

        }

        /**
         * Returns false when the download or decode failed, and nothing is saved in that
         * case.
         */
        override fun doInBackground(vararg params: Int?): Boolean? {
            try {
                // getindex was captured when the icon was tapped, so this fetch does not follow
                // later page changes.
                val url = URL(urlwithad[getindex].image_url)

                val connection = url.openConnection() as HttpURLConnection
                connection.setDoInput(true)
                connection.connect()
                val input: InputStream = connection.getInputStream()

                // An undecodable response gives null, and the elvis returns false, so nothing is
                // saved.
                downloadedBitmap = BitmapFactory.decodeStream(input) ?: return false
                // The watermarked copy, not the raw download, is what gets saved and what a later
                // share starts from.
                bitmapshare.value = addWaterMark(downloadedBitmap, mainActivity)

            } catch (e: IOException) {


                e.printStackTrace()
                return false

            }

            return true

        }

        override fun onPostExecute(result: Boolean?) {
            super.onPostExecute(result)


            // Saving happens only when the fetch succeeded. The spinner is cleared either way.
            if (result == true) saveMediaToStorage1(bitmapshare.value, mainActivity, getindex, wallpaperdownload, urlwithad, toast,
                coroutineScope)
            circlealert.value = false
        }
    }.execute()

}
/**
 * Fetches and watermarks the image the same way walldownbitmap does, then opens the share overlay
 * with it. doInBackground returns true even after an IOException, so the overlay always opens, and
 * on failure bitmapshare still holds its previous bitmap.
 */
fun walldownbitmapshare(
    mainActivity: MainActivity,
    getindex: Int,
    urlwithad: ArrayList<nativead_model>,
    wallpaperdownload: MutableState<Boolean>,
    bitmapconvert: MutableState<Boolean>,
    circlealert: MutableState<Boolean>,
    hider: MutableState<Boolean>,
    bitmapconver: MutableState<Boolean>,
    bitmapshare: MutableState<Bitmap?>,
)  {
    lateinit var downloadedBitmap: Bitmap

    object :
        AsyncTaskCoroutine<Int?, Boolean?>() {

        override fun onPreExecute() {
            super.onPreExecute()
            hider.value = true
            bitmapconver.value = true
            circlealert.value = true

        }

        override fun doInBackground(vararg params: Int?): Boolean? {
            try {
                val url = URL(urlwithad[getindex].image_url)

                val connection = url.openConnection() as HttpURLConnection
                connection.setDoInput(true)
                connection.connect()
                val input: InputStream = connection.getInputStream()

                // An undecodable response is turned into an IOException, so it goes down the same
                // catch path as a network error.
                downloadedBitmap = BitmapFactory.decodeStream(input) ?: throw IOException("Image could not be decoded")
                bitmapshare.value = addWaterMark(downloadedBitmap, mainActivity)

            } catch (e: IOException) {


                e.printStackTrace()

            }

            return true

        }

        override fun onPostExecute(result: Boolean?) {
            super.onPostExecute(result)

            // Raising targetState shows the share overlay. The BackHandler in wallpaperdownloadIUI
            // closes it first on back.
            customShare.targetState = true
            // Clears the collapsible banner reference before the overlay opens, so a new one is
            // loaded for this share.
            adView_CollapsibleBannerAds_CustomShare = null

            // The share overlay reads bitmaptest and contenttest. The empty text means only the
            // image is shared.
            bitmaptest = bitmapshare.value
            contenttest=""


            circlealert.value = false
        }
    }.execute()

}

/**
 * Fetches urls and applies it as the wallpaper. on1 selects the home screen and on2 the lock
 * screen, and they go to onWallpaperChanged unchanged. The spinner is raised before the fetch and
 * cleared afterwards whatever the outcome.
 */
fun wallbitmap(
    mainActivity: MainActivity,
    urls: String,
    circlealert: MutableState<Boolean>,
    on1: Boolean,
    on2: Boolean,
    openDialog: MutableState<Boolean>
) {
    lateinit var downloadedBitmap: Bitmap

    object :
        AsyncTaskCoroutine<Int?, Boolean?>() {

        override fun onPreExecute() {
            super.onPreExecute()

            circlealert.value = true


        }

        override fun doInBackground(vararg params: Int?): Boolean? {
            try {
                val url = URL(urls)

                val connection = url.openConnection() as HttpURLConnection
                connection.setDoInput(true)
                connection.connect()
                val input: InputStream = connection.getInputStream()
                // onWallpaperChanged is called inside doInBackground, which is why it posts its
                // toasts through the main looper.
                downloadedBitmap = BitmapFactory.decodeStream(input) ?: throw IOException("Image could not be decoded")
                onWallpaperChanged(
                    downloadedBitmap,
                    onHomeScreen = on1,
                    onLockScreen = on2,
                    mainActivity,
                    openDialog = openDialog
                )

            } catch (e: IOException) {


                e.printStackTrace()

            }
            // The result is always true, and onPostExecute ignores it. Success or failure is
            // reported only by onWallpaperChanged's toasts, and failures in the fetch or decode
            // are only printed.
            return true

        }

        override fun onPostExecute(result: Boolean?) {
            super.onPostExecute(result)
            circlealert.value = false

        }
    }.execute()

}
