/*
 * Builds the wallpaper section: a nested navigation graph with three destinations, plus reusable
 * Compose pieces for those screens. Each destination first writes shared fields in utils
 * (readingplanScreenHandler, screenBackCondition), and sometimes findPrevious_Screen or wallcat,
 * before it calls its screen composable. This records which wallpaper screen is active. Route
 * arguments are read from the back stack entry as strings. WallpaperContentScreen chooses among
 * the no-internet, loading, empty and grid states and reads the shared wallpapercategorydatas
 * list; the other composables supply the top bar, icons, status views and category tiles used by
 * those states.
 */
package com.velrovan.thaiholybible.navigation.navigationScreen

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.model.imagecatData
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.ui.theme.fer
import com.velrovan.thaiholybible.view.image.findPrevious_Screen
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.wallpaper.wallcat
import com.velrovan.thaiholybible.view.wallpaper.wallpapercategory
import com.velrovan.thaiholybible.view.wallpaper.wallpapercategorydatas
import com.velrovan.thaiholybible.view.wallpaper.wallpaperdownload
import com.velrovan.thaiholybible.view.wallpaper.wallpapers

// Nested graph holding the wallpaper category, wallpaper list and download screens
fun NavGraphBuilder.wallpaperScreen(
    navController: NavHostController,
    mainActivity: MainActivity
) {
    // Navigating to Screen.wallpapercat.route opens this nested graph at
    // Screen.wallpaperHome.route, so the category screen is the entry point.
    navigation(startDestination = Screen.wallpaperHome.route, route = Screen.wallpapercat.route) {
            // These assignments sit in the composable body, so they run again on every
            // recomposition of this destination, not only when it is first entered.
            composable(route = Screen.wallpaperHome.route) {
                utils.readingplanScreenHandler = Screen.wallpapercat.route
                utils.screenBackCondition = "WallScreen"
                wallcat = false
                wallpapercategory(navController, mainActivity)
            }
            // The pattern has a space before each slash, so a caller must build the path with the
            // same spacing, e.g. route + " /5 /Nature"; otherwise the route does not match.
            composable(route = Screen.wallpapers.route + " /{imagecategoryid} /{imagecategoryname}",) {
                findPrevious_Screen = Screen.wallpapers.route
                utils.readingplanScreenHandler = Screen.wallpapers.route
                utils.screenBackCondition = "WallScreen"
                // If an argument is missing, getString gives null and Kotlin's toString on null
                // yields the text "null", so the screen receives "null" rather than a null value.
                val imagecategoryid =it.arguments?.getString("imagecategoryid").toString()
                val imagecategoryname = it.arguments?.getString("imagecategoryname").toString()

                wallpapers(mainActivity, navController, imagecategoryid, imagecategoryname)
            }
            // Uses the same space-before-slash pattern; both index and value arrive as strings and
            // are not converted to numbers here.
            composable(route = Screen.wallpapersdownload.route + " /{index} /{value}") {
                utils.readingplanScreenHandler = Screen.wallpapersdownload.route
                // This value differs from the "WallScreen" set by the other two destinations,
                // which marks the download screen apart from the category and list screens.
                utils.screenBackCondition = "wallpapersdownloadScreen"
                val index =it.arguments?.getString("index").toString()
                val value = it.arguments?.getString("value").toString()

                // The argument order here is index, mainActivity, navController, value, unlike
                // wallpapers, which takes mainActivity first.
                wallpaperdownload(index, mainActivity, navController, value)
            }
        }
}

/**
 * Lays out three slot lambdas in a Box that fills the bar: the first is aligned to the start, the
 * second to the center and the third to the end. Each slot must apply the Modifier it receives, or
 * it loses that alignment. The background color is applied to both the TopAppBar and the Box.
 */
@Composable
fun WallpaperScreenTopAppBar(
    backgroundColor: Color,
    navigationIconButton: @Composable (modifier: Modifier) -> Unit,
    topAppBarContent: @Composable (modifier: Modifier) -> Unit,
    infoReportIconButton: @Composable (modifier: Modifier) -> Unit,
) {
    TopAppBar(backgroundColor = backgroundColor) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor)
        ) {
            navigationIconButton.invoke(
                Modifier.align(Alignment.CenterStart),
            )
            topAppBarContent.invoke(
                Modifier.align(Alignment.Center)
            )

            infoReportIconButton.invoke(
                Modifier.align(Alignment.CenterEnd),
            )
        }
    }
}

/**
 * The arrow is sized by utils.iconfortopbar in dp. It uses the shared utils.interactionSource with
 * indication = null, so a tap shows no ripple.
 */
@Composable
fun WallpaperScreenBackArrow(modifier: Modifier, onClick: () -> Unit, tint: Color) {


    Icon(
        imageVector = Icons.Default.KeyboardArrowLeft,
        contentDescription = "",
        modifier = modifier
            .size(utils.iconfortopbar.dp)
            .clickable(
                interactionSource = utils.interactionSource,
                indication = null,
                onClick = onClick
            ),
        tint = tint
    )
}

/**
 * Padding comes before clickable, so the tappable area is the inner region. For example, if
 * iconfortopbar is 30, the icon box is 30dp but only the central 20dp responds to taps.
 */
@Composable
fun WallpaperScreenFavouriteIcon(
    modifier: Modifier,
    onClick: () -> Unit,
    tint: Color
) {
    Icon(painter = painterResource(id = R.drawable.faved),
        contentDescription = "",
        modifier = modifier
            .size(utils.iconfortopbar.dp)
            .padding(5.dp)
            .clickable(
                interactionSource = utils.interactionSource,
                indication = null,
                onClick = onClick
            ),
        tint = tint)
}

/**
 * Stacks its children inside a 150dp-tall Box: the no-wifi image is aligned to the top, the
 * message to the center and the retry button to the bottom. The caller's onClick is the only
 * action, passed straight to the button.
 */
@Composable
fun WallpaperScreenNoInternetConnection(onClick:() -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(150.dp),
        ) {
            Image(
                painter = painterResource(id = R.drawable.nowifi),
                contentDescription = "",
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.TopCenter)
            )
            Spacer(modifier = Modifier.padding(10.dp))
            Text(
                text = stringResource(id = R.string.no_internet_desc),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                fontSize = getNonScaledSp(utils.default_fontSize),
                fontFamily = FontFamily(Font(R.font.regular)),
                textAlign = TextAlign.Center
            )
            OutlinedButton(onClick = onClick, modifier = Modifier.align(Alignment.BottomCenter), shape =
            RoundedCornerShape(20.dp), border = BorderStroke(2.dp, fer)) {
                // The retry label uses fer, the same color as the outlined button's border.
                Text(text = stringResource(id = R.string.retry_no_internet_desc), color = fer)
            }
        }
    }
}

/**
 * Shows only an indeterminate spinner, centered in all the available space.
 */
@Composable
fun WallpaperScreenLoading() {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        CircularProgressIndicator()
    }
}

/**
 * The text color follows isDark (white on dark, black otherwise), and the size comes from
 * utils.fontsizefortoppar through getNonScaledSp.
 */
@Composable
fun WallpaperNoDataFound(isDark: Boolean) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            Text(
                text = stringResource(
                    id = R.string.label_No_data_found
                ),
                modifier = Modifier
                    .align(Alignment.Center),
                color = if (isDark) Color.White
                else Color.Black,
                fontSize = getNonScaledSp(utils.fontsizefortoppar),
                fontFamily = FontFamily(Font(R.font.regular)),
                textAlign = TextAlign.Center
            )
        }
    }
}
/**
 * The tile can be tapped only while wallpagerCategoryOneTimeClick is empty; any non-empty value
 * turns clicks off. Because clickable comes before padding, the padded margin also accepts taps.
 * The clip comes after padding, so only the inner area gets rounded 8dp corners.
 */
@Composable
fun WallpaperCategoryScreenThemeEight(
    wallpagerCategoryOneTimeClick:String,
    onClick: () -> Unit,
    padding: Int,
    imageSize: Int,
    item:imagecatData
) {

    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(enabled = (wallpagerCategoryOneTimeClick.length == 0),
                onClick = onClick)
            .padding(padding.dp)
            .clip(RoundedCornerShape(8.dp))

    ) {
        // Coil loads item.category_image. It shows placeholder_reading_plan while loading and
        // videoplaceholder2 if the request fails.
        val painter = rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(data = item.category_image).apply(block = fun ImageRequest.Builder.() {
                    placeholder(R.drawable.placeholder_reading_plan)
                    error(R.drawable.videoplaceholder2)
                }).build()
        )
        Image(
            painter = painter,
            contentDescription = "",
            modifier = Modifier
                .size(imageSize.dp)
                .align(Alignment.Center),
            contentScale = ContentScale.Crop
        )
        // The vertical gradient runs from transparent to black along the bottom of the tile, so
        // the white category name stays readable over any image.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color.Transparent, Color.Black
                        )
                    )
                )
                .shadow(elevation = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = item.category_name,
                modifier = Modifier
                    .padding(5.dp),
                color = Color.White,
                fontSize = getNonScaledSp(utils.fontsizefortoppar),
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.regular)),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Draws a 60dp white card with rounded top corners holding the category name, then a 4dp card with
 * rounded bottom corners just below it, so the two read as one tab. textOutSize sets the outer
 * padding, the first card's elevation and the strip height.
 */
@Composable
fun OtherThemeCategoryView(item:imagecatData,onClick: () -> Unit) {
    val textOutSize=4
    val horipadding=6
    val borderRadiusSize=10
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(textOutSize.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Card(
            modifier = Modifier
                .padding(start = horipadding.dp, end = horipadding.dp)
                .wrapContentWidth()
                .height(60.dp)
                .align(Alignment.CenterHorizontally),
            shape = RoundedCornerShape(topStart = borderRadiusSize.dp, topEnd = borderRadiusSize.dp),
            elevation = textOutSize.dp
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(onClick = onClick)
                    .background(color = Color.White),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,

                ) {
                // The name is black with a black shadow offset by one pixel right and down, which
                // gives the bold text a slightly heavier edge.
                Text(
                    text = item.category_name,
                    color = Color.Black,
                    fontSize = getNonScaledSp(utils.fontsizefortoppar),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontSize = getNonScaledSp(17),
                        shadow = Shadow(
                            color = Color.Black,
                            offset = Offset(1f, 1f)
                        )
                    )
                )
            }
        }
        Card(
            modifier = Modifier
                .padding(start = horipadding.dp, end = horipadding.dp)
                .wrapContentWidth()
                .height(textOutSize.dp),
            shape = RoundedCornerShape(bottomEnd = borderRadiusSize.dp, bottomStart = borderRadiusSize.dp)
        ) {
            // copy(0.5f) sets alpha to 0.5 and does not multiply it, so the row background is
            // black at 50% opacity, not 5%.
            val new_color = Color.Black.copy(alpha = 0.1f)
            Row(
                modifier = Modifier
                    .background(new_color.copy(0.5f))
                    .padding(start = 0.dp, end = 0.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
            }
        }
    }
}

/**
 * Checks run in a fixed order: no network wins over loading, and loading wins over empty data. The
 * grid therefore appears only when the network is available, loading has finished and the shared
 * wallpapercategorydatas list has at least one item.
 */
@Composable
fun WallpaperContentScreen(
    isNetworkAvilable:Boolean,
    noInternetContent:@Composable () -> Unit,
    isLoadingComponent:@Composable () -> Unit,
    isLoading: Boolean,
    NoDataFoundCompont:@Composable () -> Unit,
    Content:@Composable (index: Int, item: imagecatData) -> Unit,
    GridPadding:Int,
    GridCellsCount:Int
) {
    if (!isNetworkAvilable) {
        noInternetContent()
    } else if (isLoading) {
        isLoadingComponent()
    } else if (wallpapercategorydatas == null || wallpapercategorydatas!!.isEmpty()) {
        NoDataFoundCompont()
    } else {
        LazyVerticalGrid(
            columns = GridCells.Fixed(GridCellsCount),
            modifier = Modifier.padding(GridPadding.dp)
        ) {
            // One grid cell is created per list entry, and each receives its index and item;
            // Content decides how it looks. For example, with GridCellsCount 2 and 5 items there
            // are 3 rows, and the last row holds one cell.
            items(
                count = wallpapercategorydatas!!.size,
                itemContent = { index -> Content(index, wallpapercategorydatas!![index]) },
            )
        }
    }
}
