/*
 * Shows a grid of image-and-name tiles taken from the top-level list imageList_and_nameList, under
 * a heading taken from the top-level title. Both are plain globals read during composition, so
 * callers must set them before this screen composes. Tapping a tile picks a branch from the title
 * and the item's type. That branch writes a set of shared navigation globals such as checkis,
 * movieId and singer_id, then navigates to the song list or artist screen. An empty list shows a
 * no-data message instead of the grid, and the local Image overload at the end draws a placeholder
 * while the Coil painter is loading or has failed.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.view.SharedHelper
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.artistdetails_viewmodel

/**
 * Plain top-level var, not Compose state. It is shown in the top bar and decides the click branch
 * by exact string comparison.
 */
var title = ""
/**
 * Not observed by Compose, so changing it after the screen composes does not recompose it. Tiles
 * read id, name and imageurl from each entry, and the Recently Played branch also reads type.
 */
var imageList_and_nameList = ArrayList<showmoredataclass>()
@Composable
fun showMoreScreen(
    mainActivity: MainActivity,
    navigationobject: NavHostController
) {

    // The ViewModel is scoped to the activity, so screens that pass mainActivity as owner share
    // this instance. Here it is used only to look up stored singer details for Recently Played
    // artist tiles.
    val artistdetailsroom =
        ViewModelProvider(mainActivity).get(artistdetails_viewmodel::class.java)
    val sharedHelper:SharedHelper = utils.sharedHelper
    // isDark sets the page background, the top bar colour and the text colours throughout the
    // screen.
    val isDark = sharedHelper.getBoolean(mainActivity, utils.dark)

    // The stored theme value must be a colour string that parseColor accepts, such as #RRGGBB, or
    // parseColor throws IllegalArgumentException. In dark mode the top bar is black and this
    // colour goes unused.
    val toparColor = Color(
        android.graphics.Color.parseColor(
            utils.sharedHelper.getString(mainActivity, utils.theme)
        )
    )
    Box(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // Content of the screen
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(if (isDark) Color(android.graphics.Color.parseColor("#454545")) else Color.White),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // Top app bar
            TopAppBar(
                backgroundColor = if (isDark) Color.Black else toparColor)
            { Box(modifier = Modifier.fillMaxWidth().height(60.dp)) {
                // The top-bar back icon and the BackHandler at the end both call navigateBack, so
                // the two back paths behave the same.
                IconButton(onClick = { navigationobject.navigateBack() }, modifier = Modifier.align(Alignment.CenterStart)) {
                    Icon(
                        painter = painterResource(id = R.drawable.back),
                        contentDescription = "",
                        tint = Color.White,
                        modifier = Modifier.size(25.dp) )
                }
                Text(
                    text = title,
                    color = Color.White,
                    fontSize = getNonScaledSp(utils.fontsizefortoppar),
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.align(Alignment.Center),
                    fontFamily = FontFamily(Font(R.font.regular))

                ) } }
            // The grid only appears when the list has entries. An empty list falls through to the
            // centred no_data text.
            if(imageList_and_nameList.isNotEmpty()) {
                // Three columns on tablets and two otherwise. The bottom padding becomes 80dp only
                // when a last-played song id is non-empty and its stored total duration is not 0L,
                // keeping the last rows clear of the bottom-aligned floating player.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(if (utils.isTabDevice(mainActivity)) 3 else 2),
                    contentPadding = PaddingValues(15.dp),
                    modifier= Modifier
                        .fillMaxSize()
                        .padding(
                            top = 10.dp,
                            bottom = if (
                            utils.sharedHelper.getString(
                                mainActivity,
                                utils.lastPlayerSongId
                            )?.isNotEmpty() == true && utils.sharedHelper.getLong(
                                mainActivity, utils.lastPlayedSongTotalDuration
                            ) != 0L
                        ) 80.dp else 0.dp
                        )
                ){

                    // items(count) passes the index as it, which every tile uses to read
                    // imageList_and_nameList again.
                    items(imageList_and_nameList.size){
                        Column(modifier = Modifier
                            .padding(10.dp)
                            .width(if (utils.isTabDevice(mainActivity)) 240.dp else 170.dp)
                            .clickable {

                                // The latest-album case compares against a localized string
                                // resource, while Artists and Recently Played compare against
                                // literal English text. A title that matches none of these falls
                                // to the final else branch.
                                if (title == mainActivity.resources.getString(R.string.latest_album)) {

                                    // Album path: checkis 4, with initialExoplayer and
                                    // ApionetimeCall reset to 0. The album id and name go into
                                    // movieId and movieName, and all of these are written before
                                    // navigate runs.
                                    initialExoplayer = 0
                                    checkis = 4
                                    ApionetimeCall = 0
                                    movieId = imageList_and_nameList[it].id
                                    // If no LanguageCode is stored, an empty string is used.
                                    languageCode = utils.sharedHelper.getString(mainActivity, "LanguageCode") ?: ""
                                    movieName = imageList_and_nameList[it].name
                                    navigationobject.navigate(Screen.songListScreen.route)

                                } else if (title == "Artists") {

                                    // Artist path: checkis 1, with the image, name and id taken
                                    // straight from the tile. It writes language_code, not
                                    // languageCode, and resets singerDetailsApiOnetimeHandle
                                    // instead of ApionetimeCall.
                                    initialExoplayer = 0
                                    checkis = 1
                                    artistImages = imageList_and_nameList[it].imageurl
                                    artistName = imageList_and_nameList[it].name
                                    singer_id = imageList_and_nameList[it].id
                                    language_code = utils.sharedHelper.getString(mainActivity, "LanguageCode") ?: ""
                                    singerDetailsApiOnetimeHandle = 0
                                    navigationobject.navigate(Screen.artistScreen.route)

                                } else if (title == "Recently Played") {


                                    // Type 2 opens the artist screen from stored singer details,
                                    // and type 0 opens the album song list. Any other type takes
                                    // the category path in the else branch below.
                                    if (imageList_and_nameList[it].type == 2 || imageList_and_nameList[it].type == 0) {
                                        if (imageList_and_nameList[it].type == 2) {
                                            // The !! throws NullPointerException inside the click
                                            // handler when getSingerDetails finds nothing for this
                                            // id.
                                            val roomDataitem = artistdetailsroom.getSingerDetails(imageList_and_nameList[it].id)!!
                                            initialExoplayer = 0
                                            navigationobject.navigate(Screen.artistScreen.route)
                                            checkis = 1
                                            // These artist fields come from the stored record, not
                                            // the tile, and this branch also sets
                                            // artistDescrption, which the plain Artists branch
                                            // leaves unchanged.
                                            artistImages = roomDataitem.singer_image
                                            artistDescrption = roomDataitem.description
                                            artistName = roomDataitem.singer_name
                                            singer_id = roomDataitem.singer_id
                                            language_code = utils.sharedHelper.getString(mainActivity, "LanguageCode") ?: ""
                                            singerDetailsApiOnetimeHandle = 0
                                        }
                                        else{
                                            // Same globals and values as the latest-album branch,
                                            // so a Recently Played album opens the song list the
                                            // same way.
                                            initialExoplayer = 0
                                            checkis = 4
                                            ApionetimeCall = 0
                                            movieId = imageList_and_nameList[it].id
                                            languageCode = utils.sharedHelper.getString(mainActivity, "LanguageCode") ?: ""
                                            movieName = imageList_and_nameList[it].name
                                            navigationobject.navigate(Screen.songListScreen.route)
                                        }
                                    }
                                    else {
                                        // Category path: uses language_code and
                                        // musicCategorySongListApiCallRestriction instead of
                                        // languageCode and ApionetimeCall used by the album path.
                                        checkis = 3
                                        initialExoplayer = 0
                                        musicCategorySongListApiCallRestriction = 0
                                        movieId = imageList_and_nameList[it].id
                                        language_code = utils.sharedHelper.getString(mainActivity, "LanguageCode") ?: ""
                                        movieName = imageList_and_nameList[it].name
                                        navigationobject.navigate(Screen.songListScreen.route)
                                    }
                                } else {
                                    // Fallback for any other title: the same category setup as
                                    // Recently Played items whose type is neither 0 nor 2, with
                                    // checkis 3.
                                    checkis = 3
                                    initialExoplayer = 0
                                    musicCategorySongListApiCallRestriction = 0
                                    movieId = imageList_and_nameList[it].id
                                    language_code = utils.sharedHelper.getString(mainActivity, "LanguageCode") ?: ""
                                    movieName = imageList_and_nameList[it].name
                                    navigationobject.navigate(Screen.songListScreen.route)
                                }
                            },
                            horizontalAlignment = Alignment.Start
                        ){
                            // The card is 240x260dp on tablets and 170x220dp on phones, and its
                            // width matches the tile Column's width.
                            Card(modifier = Modifier
                                .height(if (utils.isTabDevice(mainActivity)) 260.dp else 220.dp)
                                .width(if (utils.isTabDevice(mainActivity)) 240.dp else 170.dp)
                                .padding(5.dp),
                                shape = RoundedCornerShape(15.dp)) {
                                // The painter is remembered per image URL. Because it is an
                                // AsyncImagePainter and a placeholder is passed, this call
                                // resolves to the local Image overload below, not the foundation
                                // one.
                                val painterImg = rememberAsyncImagePainter(imageList_and_nameList[it].imageurl)
                                Image(painter = painterImg, placeholder = {
                                    Box(
                                        Modifier
                                            .fillMaxWidth(0.9f)
                                            .aspectRatio(1f)
                                            .background(Color.LightGray)
                                    )
                                },
                                    contentDescription = "...",
                                    modifier = Modifier, contentScale = ContentScale.Crop
                                )

                            }
                            // Names longer than two lines are cut off with an ellipsis.
                            Text(
                                text = imageList_and_nameList[it].name,
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .padding(start = 5.dp),
                                color = if (isDark) Color.White  else Color.Black ,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Left,
                                fontFamily = FontFamily(Font(R.font.regular)),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2
                            )
                        }
                    }
                }
            }
            else{
                // Empty-state layout, using the same dark or light background as the grid page.
                Column(modifier = Modifier
                    .fillMaxSize()
                    .background(if (isDark) Color(android.graphics.Color.parseColor("#454545")) else Color.White),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally ) {
                    Text(
                        text = mainActivity.resources.getString(R.string.no_data),
                        color = if (isDark) Color.White  else Color.Black,
                    )
                }

            }
        }

        // Declared last in the Box, so the floating player is drawn above the content and pinned
        // to the bottom centre.
        floading_audioplayer(navigationobject, Modifier.align(Alignment.BottomCenter), mainActivity)
    }
    // Routes the system back gesture through the same navigateBack used by the top-bar icon.
    BackHandler { navigationobject.navigateBack() }
}
/**
 * Overloads the foundation Image by taking an AsyncImagePainter plus a placeholder slot. Calls
 * without a placeholder argument still resolve to the foundation version.
 */
@Composable
fun Image(
    painter: AsyncImagePainter,
    placeholder: @Composable () -> Unit,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null
    ) {
    Box(modifier = modifier) {
        // Resolves to the foundation Image because no placeholder is passed. matchParentSize makes
        // it fill the Box without changing the Box's own size.
        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier.matchParentSize(),
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter
        )
        // The placeholder is stacked on top of the image only while Coil reports Loading or Error.
        // In the Success and Empty states only the image shows.
        if (painter.state is AsyncImagePainter.State.Loading || painter.state is AsyncImagePainter.State.Error) {
            Box(modifier = Modifier.align(Alignment.Center)) {
                placeholder()
            }
        }
    }
}
