/*
 * Shows the wallpaper category screen: a top bar with back and favourites buttons over a grid of
 * categories that opens a category's wallpapers when tapped. On its first run in the process, the
 * composable starts a category request through the activity-scoped wallpapercategoryApiviewmodel.
 * If no category id is stored yet, it first calls check_API_INFOWallpaper, which saves the
 * app-info ids to shared preferences and then chains into wallpapercategorydetails. Results land
 * in the shared wallpapercategorydatas list, and the loader MutableState lets the screen switch
 * between loading and content. Tapping a category clears listofwallpapers, zeroes
 * wallpaperloaderapicall and navigates with the category id and encoded name.
 */
package com.velrovan.thaiholybible.view.wallpaper

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.Entity.ApiEntity.audiobible.Data
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.model.imagecatData
import com.velrovan.thaiholybible.model.imagecatapp
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.isNotDestroyed
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.navigation.audiobible
import com.velrovan.thaiholybible.navigation.navigationScreen.WallpaperContentScreen
import com.velrovan.thaiholybible.navigation.navigationScreen.WallpaperCategoryScreenThemeEight
import com.velrovan.thaiholybible.navigation.navigationScreen.WallpaperNoDataFound
import com.velrovan.thaiholybible.navigation.navigationScreen.WallpaperScreenNoInternetConnection
import com.velrovan.thaiholybible.navigation.navigationScreen.WallpaperScreenLoading
import com.velrovan.thaiholybible.navigation.navigationScreen.WallpaperScreenBackArrow
import com.velrovan.thaiholybible.navigation.navigationScreen.WallpaperScreenFavouriteIcon
import com.velrovan.thaiholybible.navigation.navigationScreen.WallpaperScreenTopAppBar
import com.velrovan.thaiholybible.navigation.navigationScreen.OtherThemeCategoryView
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.adView_CollapsibleBannerAds_My_Libarary
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.audiobible_viewmodel
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.wallpapercategoryApiviewmodel
import java.net.SocketException
import java.net.SocketTimeoutException
import java.util.ArrayList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Process-wide flag that check_API_INFOWallpaper sets before its request and clears on failure;
 * while it is true, the oneTimeApiCall block goes straight to wallpapercategorydetails.
 */
var wallcat = false
@Composable
fun wallpapercategory(navController: NavHostController, mainActivity: MainActivity) {
    // viewModel() scopes this one to the current LocalViewModelStoreOwner, while the category view
    // model below comes from ViewModelProvider(mainActivity), so its instance is shared by every
    // screen of the activity.
    val wallpaperScreenViewModel = viewModel<wallpaperScreenViewmodel>()
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    // A third of the screen width in dp, for example 411 / 3 = 137 with integer division.
    val itemWidth = screenWidthDp / 3
    // Remembered per composition, but the callbacks below keep this same object and write to it,
    // so a response that arrives later still ends the loading state shown here.
    val wallpaperCategorysLoader = remember { mutableStateOf(false) }
    val wallpapercategotyViewmodel_obj: wallpapercategoryApiviewmodel = ViewModelProvider(mainActivity).get(
        wallpapercategoryApiviewmodel::class.java)

    // oneTimeApiCall is a top-level var, so the fetch runs once per process, not once per
    // composition; recompositions and returning to this screen reuse wallpapercategorydatas, and
    // the counter is reset only when the app-info request fails.
    if (oneTimeApiCall == 0) {
        // Takes the direct branch when a wallpaper category id is already stored, or when an
        // earlier app-info request has been started in this process.
        if (utils.sharedHelper.getString(mainActivity, "wallcatid").isNullOrEmpty().not()  || wallcat) {
            // Set before the request so the loading component shows until onResponse or onFailure
            // sets it back to false.
            wallpaperCategorysLoader.value = true
            wallpapercategorydetails(mainActivity, utils.sharedHelper.getString(mainActivity, "wallcatid")!!, wallpaperCategorysLoader, wallpapercategotyViewmodel_obj)
        } else {
            // No stored category id yet: fetch the app info first
            check_API_INFOWallpaper(mainActivity, wallpapercategotyViewmodel_obj, wallpaperCategorysLoader)
        }
        oneTimeApiCall = 1
    }
    // Connectivity is checked once, at the first composition; after that the value changes only
    // through the retry action in the no-internet content.
    val isInternet = remember { mutableStateOf(checkForInternet(mainActivity)) }


    // In dark mode the top bar is black; otherwise it uses the theme colour string stored in
    // preferences.
    var appBGColorVal = Color(android.graphics.Color.parseColor(if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) "#000000" else utils.sharedHelper.getString(mainActivity, utils.theme)))
    var backGroundColorVal = Color(if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) android.graphics.Color.parseColor("#454545") else android.graphics.Color.parseColor("#f6f6f6"))
    // Tablets get 23 and phones 8; the value is passed to the theme 8 category item.
    var containerPadding = if (utils.isTabDevice(mainActivity)) 23 else 8

    val spaceBetweenItemDp = if (utils.isTabDevice(mainActivity)) 15 else 10 // Set the spacing between items
    // Item width passed to the theme 8 view, for example 137 - 8 = 129 for a 411 dp screen.
    val widthInpixelsface = itemWidth - 8
    // Two columns by default; only theme 8 on a tablet uses three.
    var gridCells = 2
    if ((utils.APPTHEME == 8) && utils.isTabDevice(mainActivity)) {
        gridCells = 3
    }
    // Holds the id of the first category tapped in theme 8; while it is non-empty, further taps
    // are ignored, which prevents pushing the wallpapers route twice.
    val selectedWallcat = remember { mutableStateOf("") }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backGroundColorVal),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        WallpaperScreenTopAppBar(
            appBGColorVal,
            navigationIconButton = { WallpaperScreenBackArrow(
                modifier = it,
                onClick = {
                    val toNavigate = wallpaperScreenViewModel.WallPaperBackHandlerEvent(Screen.wallpaperHome.route)
                    try {
                        // Navigation is skipped when the controller is no longer usable, and any
                        // exception from navigate is printed rather than thrown.
                        if (navController.isNotDestroyed()) {
                            if (toNavigate.isNullOrEmpty().not()) {
                                navController.navigate(toNavigate.toString())
                            } else {
                                navigateBack(navController)
                            }
                        }
                    } catch (e: Exception){
                        e.printStackTrace()
                    }
                },
                tint = Color.White
                ) },
            topAppBarContent = {
                Text(
                text = mainActivity.resources.getString(R.string.wallpapers)+" ",
                modifier = it, color = Color.White,
                fontSize = utils.fontsizefortoppar.getNonScaledSp(),
                fontWeight = FontWeight.Bold, fontFamily = FontFamily(
                    Font(R.font.regular)
                )
            ) },
            infoReportIconButton = {
                WallpaperScreenFavouriteIcon(
                    modifier = it,
                    onClick = {
                        utils.myLibraryFav_Screen = 5
                        adView_CollapsibleBannerAds_My_Libarary = null
                        navController.navigate(Screen.mylib.route)
                    }, tint = Color(android.graphics.Color.parseColor(utils.like)))
            }
        )

        WallpaperContentScreen(
            isInternet.value,
            noInternetContent = {
                WallpaperScreenNoInternetConnection {
                    // Retry re-runs the connectivity check; a true result recomposes the screen
                    // into the content branch.
                    isInternet.value = checkForInternet(mainActivity)
                }
            },
            isLoadingComponent = { WallpaperScreenLoading() },
            isLoading = wallpaperCategorysLoader.value,
            NoDataFoundCompont = {
                WallpaperNoDataFound(isDark = utils.sharedHelper.getBoolean(mainActivity, utils.dark))
            },
            Content = { _, item ->
                when (if (utils.APPTHEME == 8) 8 else 1) {
                    1 -> {
                        OtherThemeCategoryView(item) {
                            // The shared wallpaper list is emptied and its counter zeroed before
                            // navigating, so the next screen starts from an empty list for the
                            // newly chosen category.
                            listofwallpapers.clear()
                            wallpaperloaderapicall = 0
                            // The route is built as route + " /" + id + " /" + encoded name;
                            // Uri.encode turns "/" into %2F and a space into %20, so a name like
                            // "A/B" cannot add an extra path segment.
                            navController.navigate(Screen.wallpapers.route + " /" + item.category_id + " /" + android.net.Uri.encode(item.category_name));
                        }
                    }
                    8 -> {
                        WallpaperCategoryScreenThemeEight(
                            selectedWallcat.value,
                            onClick = {
                                if (selectedWallcat.value.isNullOrEmpty()) {
                                    wallpaperloaderapicall = 0
                                    listofwallpapers.clear()
                                    navController.navigate(Screen.wallpapers.route + " /" + item.category_id + " /" + android.net.Uri.encode(item.category_name));
                                    // Recorded after navigate, so the check above blocks repeat
                                    // taps that reach this composition.
                                    selectedWallcat.value = item.category_id
                                }
                            },
                            containerPadding,
                            widthInpixelsface,
                            item
                        )
                    }
                }
            },
            GridPadding = spaceBetweenItemDp,
            GridCellsCount = gridCells
        )

        // Mirrors the back-arrow logic: ask the view model for a route, navigate to it if
        // non-empty, otherwise pop.
        BackHandler(false) {
            val toNavigate = wallpaperScreenViewModel.WallPaperBackHandlerEvent(Screen.wallpaperHome.route)
            if (navController.isNotDestroyed()) {
                if (toNavigate.isNullOrEmpty().not()) {
                    navController.navigate(toNavigate.toString())
                } else {
                    navigateBack(navController)
                }
            }
        }
    }
}

/**
 * Fills the shared wallpapercategorydatas list with the categories for appid, and is the only
 * function here that writes to that list.
 */
fun wallpapercategorydetails(mainActivity: MainActivity, appid: String, loader: MutableState<Boolean>, wallpapercategotyViewmodel_obj: wallpapercategoryApiviewmodel) {
    // Cleared first, so each fetch replaces the old categories instead of appending to them; an
    // empty appid makes no request and leaves the list empty.
    wallpapercategorydatas.clear()
    if (appid.isEmpty().not()) {
        wallpapercategotyViewmodel_obj.getWallpaperCategorys(appid).enqueue(object : Callback<imagecatapp> {
            // Retrofit delivers enqueue callbacks on the Android main thread, so writing the
            // Compose state and the list here happens on that thread.
            override fun onResponse(call: Call<imagecatapp?>, response: Response<imagecatapp?>) {
                try {
                    // An unsuccessful HTTP status resets the loader and returns.
                    if (!response.isSuccessful) {
                        loader.value = false
                        return
                    }
                    var imagecatapps: List<imagecatData>? = response.body()?.data
                    // Categories are added only when data is non-null, non-empty and the body's
                    // result is "1"; any other answer leaves the list empty after the loader
                    // clears.
                    if (imagecatapps != null && imagecatapps.isNotEmpty() && response.body()!!.result == "1") {
                        wallpapercategorydatas.addAll(imagecatapps)
                    }
                    // Reached on every non-throwing path, so a successful response always ends the
                    // loading state, whether or not data was added.
                    loader.value = false
                } catch (ex: SocketTimeoutException) {
                    ex.printStackTrace()
                    loader.value = false
                } catch (ex: SocketException) {
                    ex.printStackTrace()
                    loader.value = false
                } catch (e: Exception) {
                    e.printStackTrace()
                    loader.value = false
                }
            }

            // A network or conversion failure also ends the loading state and leaves the list
            // empty.
            override fun onFailure(call: Call<imagecatapp?>, t: Throwable) {
                try {
                    loader.value = false
                    t.printStackTrace()
                } catch (ex: SocketTimeoutException) {
                    ex.printStackTrace()
                    loader.value = false
                } catch (ex: SocketException) {
                    ex.printStackTrace()
                    loader.value = false
                } catch (e: Exception) {
                    e.printStackTrace()
                    loader.value = false
                }
            }
        })
    }
}
/**
 * Sets wallcat before the request goes out, so later entries take the direct branch even if this
 * call returns a non-"1" result; a failed call clears it again so a later entry retries.
 */
fun check_API_INFOWallpaper(mainActivity: MainActivity, image_category: wallpapercategoryApiviewmodel, wallpaperLoader: MutableState<Boolean>) {
    wallcat = true
    // Taken from the activity's ViewModelProvider, so the audio bible view model instance is
    // shared with other screens of the same activity.
    val api_call_viewModel: audiobible_viewmodel = ViewModelProvider(mainActivity).get(audiobible_viewmodel::class.java)
    // Requests the app info by package name with the other arguments empty or null; the response
    // carries the category ids and audio settings saved below.
    api_call_viewModel.audiobible_viewmodel("", "", "com.velrovan.thaiholybible", null, null, "").enqueue(object : Callback<audiobible?> {
        override fun onResponse(call: Call<audiobible?>, response: Response<audiobible?>) {
            if (!response.isSuccessful) return
            // Only a "1" result stores the values and starts the category fetch; a non-successful
            // status or another result leaves the loader untouched, since this branch never set it
            // to true.
            if (response.body()!!.result == "1") {
                // Each id is saved under its own preference key; only "wallcatid" is read back
                // here, by the category fetch at the end of this block.
                utils.sharedHelper.putString(mainActivity, "imagecatid", response.body()!!.data.image_app_id)
                utils.sharedHelper.putString(mainActivity, "textcatid", response.body()!!.data.quote_app_id)
                utils.sharedHelper.putString(mainActivity, "videocatid", response.body()!!.data.video_app_id)
                utils.sharedHelper.putString(mainActivity, "wallcatid", response.body()!!.data.wallpaper_cat_id)
                utils.sharedHelper.putString(mainActivity, "verseditid", response.body()!!.data.verse_editor_app_id)
                // The audio settings come from the nested bible_audio_info, while the push app id
                // and native ad row come directly from data.
                val bible_audio_info = response.body()!!.data.bible_audio_info
                val data: Data = response.body()!!.data
                utils.sharedHelper.putString(mainActivity, utils.audio_bible_baseurl, bible_audio_info.audio_basepath)
                utils.sharedHelper.putString(mainActivity, utils.audio_bible_basepath_type, bible_audio_info.audio_basepath_type)
                utils.sharedHelper.putString(mainActivity, utils.audiobibleisenable, bible_audio_info.is_show_mp3_audio)
                utils.sharedHelper.putString(mainActivity, utils.PUSH_APP_ID, data.push_appid)
                utils.sharedHelper.putString(mainActivity, utils.texttospeechisenable, bible_audio_info.is_text_to_speech_available_android)
                utils.sharedHelper.putString(mainActivity, utils.texttospeechlanguagecode, bible_audio_info.text_to_speech_language_code_android)
                utils.sharedHelper.putString(mainActivity, utils.nativeadrow, data.show_native_ads_row)
                // Chains into the category fetch with the id just saved, so app info and
                // categories load in one pass on the first visit.
                wallpapercategorydetails(mainActivity, utils.sharedHelper.getString(mainActivity, "wallcatid")!!, wallpaperLoader, image_category)
            }
        }

        // Resetting both wallcat and oneTimeApiCall means the next composition of the category
        // screen starts the app-info request again.
        override fun onFailure(call: Call<audiobible?>, t: Throwable) {
            t.printStackTrace()
            wallcat = false
            oneTimeApiCall = 0
        }
    })
}
