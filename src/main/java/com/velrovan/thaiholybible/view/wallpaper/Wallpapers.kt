/*
 * Shows one wallpaper category as a screen: a themed top bar, then a no-internet prompt, a loading
 * indicator, a grid of remote images or a no-data message. The shared state is the top-level
 * listofwallpapers. getwallpapersfromcategoryId clears it and refills it from an asynchronous
 * Retrofit call, and wallpaperGridView and wallpaperImageView read it by index. wallpapers drives
 * the view model's loading flag through the three callbacks it passes, and that flag decides when
 * the grid is drawn. Tapping a tile navigates to the download screen with the tile's index and the
 * encoded category name.
 */
package com.velrovan.thaiholybible.view.wallpaper

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.graphics.toColorInt
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.model.imagecatergories
import com.velrovan.thaiholybible.model.imagecatergoriesData
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.navigation.navigationScreen.WallpaperNoDataFound
import com.velrovan.thaiholybible.navigation.navigationScreen.WallpaperScreenBackArrow
import com.velrovan.thaiholybible.navigation.navigationScreen.WallpaperScreenFavouriteIcon
import com.velrovan.thaiholybible.navigation.navigationScreen.WallpaperScreenLoading
import com.velrovan.thaiholybible.navigation.navigationScreen.WallpaperScreenNoInternetConnection
import com.velrovan.thaiholybible.navigation.navigationScreen.WallpaperScreenTopAppBar
import com.velrovan.thaiholybible.view.adView_CollapsibleBannerAds_My_Libarary
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.gridcellimage
import com.velrovan.thaiholybible.view.imageQuotesBottomAds
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.wallpapercategoryApiviewmodel
import java.net.SocketException
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Top-level, so one list is shared by every use of this screen. It is a plain ArrayList rather
 * than Compose state, so changing it does not trigger recomposition by itself. The grid sees new
 * items only when something else, such as the loading flag, recomposes the screen.
 */
var listofwallpapers: ArrayList<imagecatergoriesData> = arrayListOf()
@Composable
fun wallpapers(
    mainActivity: MainActivity,
    navController: NavHostController,
    imagecategory_id: String,
    imagecategory_name: String
) {
    val viewmodel: wallpaperScreenViewmodel = viewModel()
    // Checked once on first composition and remembered; it changes only when the retry action
    // below runs the check again.
    val networkStatus = remember { mutableStateOf(checkForInternet(mainActivity)) }
    // Called on every recomposition of this function, not inside an effect. The first callback
    // sets the loading flag and the other two clear it, so the loading view is hidden again on
    // either outcome.
    viewmodel.wallpaperApiCall(mainActivity, imagecategory_id, {
        viewmodel.wallpaperScreenApiState = true
    }, {
        viewmodel.wallpaperScreenApiState = false
    }, {
        viewmodel.wallpaperScreenApiState = false
    })

    // Dark mode uses black. Otherwise the stored theme string is parsed as a color, so it must be
    // present (the !! throws on null) and a valid color string, or toColorInt throws.
    val containerColor =
        if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) Color("#000000".toColorInt()) else {
            Color(
                utils.sharedHelper.getString(
                    mainActivity, utils.theme
                )!!.toColorInt()
            )
        }

    Column(
        Modifier
            .fillMaxSize()
            .background(
                if (utils.sharedHelper.getBoolean(
                        mainActivity,
                        utils.dark
                    )
                ) Color("#454545".toColorInt()) else Color("#f6f6f6".toColorInt())
            ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        //TopAppBar
        WallpaperScreenTopAppBar(containerColor, {
            ///back arrow
            WallpaperScreenBackArrow(it, { navigateBack(navController) }, Color.White)
        }, {
            ///title
            Text(
                imagecategory_name,
                modifier = it,
                color = Color.White,
                fontSize = getNonScaledSp(utils.fontsizefortoppar),
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.regular))
            )

        }, {
            ///libarary screen
            WallpaperScreenFavouriteIcon(it, {
                utils.myLibraryFav_Screen = 5
                adView_CollapsibleBannerAds_My_Libarary=null
                navController.navigate(Screen.mylib.route)
            }, Color(utils.like.toColorInt()))
        })
        ///checking network connection state
        if (!networkStatus.value) {
            // Retry reads connectivity again. Writing the remembered state recomposes this branch,
            // and once it is true the loading or grid view is shown.
            WallpaperScreenNoInternetConnection {
                networkStatus.value = checkForInternet(mainActivity)
            }
        } else {

            if (viewmodel.wallpaperScreenApiState) {
                ///show loading
                WallpaperScreenLoading()
            } else {
                // Empty until the first tile tap; after that it holds the category name. That
                // blocks further taps in the handler and disables clicks on every card, so a quick
                // double tap cannot push the download screen twice. Because it is remembered, it
                // resets only when this composable leaves composition.
                var oneClickWallpapers by remember {
                    mutableStateOf("")
                }
                if (listofwallpapers.size > 0) {
                    wallpaperGridView(onClick = {
                        if (oneClickWallpapers.isEmpty()) {
                            onetimeHideLaunch = 0
                            imageQuotesBottomAds = null
                            // The route appends the tapped index and the URI-encoded name. For
                            // example, index 3 in "Good Morning" gives route + " /3
                            // /Good%20Morning".
                            navController.navigate(Screen.wallpapersdownload.route + " /" + it + " /" + android.net.Uri.encode(imagecategory_name))
                            oneClickWallpapers = imagecategory_name
                        }
                    }, oneClickWallpapers.isEmpty())
                } else {
                    //no data found
                    WallpaperNoDataFound(
                        isDark = utils.sharedHelper.getBoolean(
                            mainActivity,
                            utils.dark
                        )
                    )
                }
            }
        }
    }
}

var wallpaperloaderapicall = 0

@Composable
fun wallpaperGridView(onClick: (Int) -> Unit, enabled: Boolean) {
    // GridCells.Fixed requires a positive column count, so the grid is skipped entirely when
    // gridcellimage is 0. With 2, tiles are laid out two per row.
    if (gridcellimage != 0) {
        val cells = GridCells.Fixed(gridcellimage)
        LazyVerticalGrid(columns = cells) {
            // The item count is read from the shared list at composition time. Each index is
            // passed back through onClick as the tile's position within listofwallpapers.
            items(listofwallpapers.size) { index ->

                Card(
                    Modifier
                        .height(utils.heightforimage.dp)
                        .padding(7.dp)
                        .width(utils.widthforimage.dp)
                        .clickable(enabled = enabled) {
                            onClick(index)
                        }

                ) {
                    if (listofwallpapers.size > 0) {
                        wallpaperImageView(listofwallpapers[index].image)
                    }
                }
            }
        }

    }
}

@Composable
fun wallpaperImageView(imageUrl: String) {
    // Only the success state draws the image, stretched with FillBounds to the card's size. The
    // loading and error states render nothing, so a tile stays an empty card until its image
    // arrives, and stays empty if loading fails.
    SubcomposeAsyncImage(
        model = imageUrl,
        contentDescription = "",
        contentScale = ContentScale.FillBounds,
    ) {
        when (painter.state) {
            is coil.compose.AsyncImagePainter.State.Loading -> {

            }

            is coil.compose.AsyncImagePainter.State.Error -> {

            }

            else -> {
                SubcomposeAsyncImageContent()

            }
        }

    }
}


/**
 * Clears the shared list synchronously, then fetches the category asynchronously through the
 * activity-scoped view model, so the grid has nothing to show until a response refills it. The
 * callbacks run later, on Retrofit's callback executor, which is the main thread on Android.
 */
fun getwallpapersfromcategoryId(mainActivity: MainActivity,categoryId: String,onSuccessState:()->Unit,onFailerState:()->Unit ) {
    //clear the list
    listofwallpapers.clear()
    val viewModel =
        ViewModelProvider(mainActivity).get(wallpapercategoryApiviewmodel::class.java)
    viewModel.listofwallpapersformcategory(categoryId).enqueue(object :
        Callback<imagecatergories> {
        override fun onResponse(
            call: Call<imagecatergories>,
            response: Response<imagecatergories>
        ) {
            try {
                // An unsuccessful HTTP status reports failure and returns here without touching
                // the list.
                if (!response.isSuccessful) {
                    onFailerState()
                    return
                }
                //if there is response
                val res = response.body()
                val data = res?.data
                // Items are added only while the list is still empty, so a second response after
                // the same clear cannot append duplicates. A null body or empty data leaves the
                // list empty, which the screen shows as no data.
                if (data?.isNotEmpty() == true && listofwallpapers.isEmpty()) {
                    listofwallpapers.addAll(data)
                }
                onSuccessState()
            } catch (e: SocketTimeoutException) {
                e.printStackTrace()
                onFailerState()
            } catch (e: SocketException) {
                e.printStackTrace()
                onFailerState()
            } catch (e: Exception) {
                e.printStackTrace()
                onFailerState()
            }
            onFailerState()
        }

        // Network errors and responses that cannot be parsed arrive here. Failure is reported
        // first, then the throwable is logged.
        override fun onFailure(call: Call<imagecatergories>, t: Throwable) {
            //if there is no data and error occured

            try {
                onFailerState()
                t.printStackTrace()
            } catch (e: SocketTimeoutException) {
                e.printStackTrace()
                onFailerState()
            } catch (e: SocketException) {
                e.printStackTrace()
                onFailerState()
            } catch (e: Exception) {
                e.printStackTrace()
                onFailerState()
            }

        }
    })
}
