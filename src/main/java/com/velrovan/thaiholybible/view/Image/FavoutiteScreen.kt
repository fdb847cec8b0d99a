/*
 * Builds a screen with a colored top bar, a row of four tabs and a swipeable pager whose pages
 * show saved image quotes, text quotes, wallpapers and videos. The image, text and video lists are
 * read once and held with remember, keyed on the top-level refreshobject, so code that writes a
 * new refreshobject.value makes this screen read them again. Wallpapers come from a LiveData
 * observed as state instead. Tab clicks scroll the same pager state that each tab reads to draw
 * its highlight, so swipes and clicks stay in step. Every page first checks one shared network
 * flag and shows a retry panel while it is false.
 */
package com.velrovan.thaiholybible.view.image

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.alerttoast
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.ui.theme.fer as Fer
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.TextQuotes.tempArrays
import com.velrovan.thaiholybible.databases.bibleDatabase
import com.velrovan.thaiholybible.viewmodel.textFavouriteviewmodel
import com.velrovan.thaiholybible.viewmodel.Videoviewable
import com.velrovan.thaiholybible.viewModel.wallpaperfavourite_viewmodel
import androidx.compose.runtime.livedata.observeAsState
import android.media.MediaPlayer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.lifecycle.ViewModelProvider
import com.velrovan.thaiholybible.view.utils
import kotlinx.coroutines.launch

/**
 * Top-level refresh key: favouriteScreen keys three remembered list reads on its value, so writing
 * a different value re-runs them on the next recomposition. Writing the value it already holds
 * triggers nothing, because mutableStateOf compares values with equality by default. Being
 * top-level, it lives as long as the process, not the screen.
 */
var refreshobject:MutableState<Long>  =  mutableStateOf(0L)

/**
 * mainActivity serves as the Context for preferences, resources and the database, and also as the
 * ViewModelStoreOwner. The view models read here are therefore the activity-scoped instances that
 * any other screen using the same activity also gets.
 */
@Composable
fun favouriteScreen(navController: NavHostController, mainActivity: MainActivity, position: String)
{
    // parsedColor is an ARGB Int used as the top bar color and, masked to RGB, as the tab
    // fallback. Dark mode takes priority, then a stored theme string, then a default chosen from
    // APPTYPE and APPTHEME.
    var parsedColor = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) {
        android.graphics.Color.parseColor("#000000") // Dark theme color
    } else {
        val themeColor = utils.sharedHelper.getString(mainActivity, utils.theme)
        // A null or empty stored theme is treated as no theme. Any other stored value must be a
        // string that android.graphics.Color.parseColor accepts, such as "#3e54af", or parseColor
        // throws IllegalArgumentException.
        if (themeColor.isNullOrEmpty()) {
            android.graphics.Color.parseColor(
                if (utils.APPTYPE == 1) {
                    // With APPTYPE 1, APPTHEME 5 selects "#043153" and any other APPTHEME selects
                    // "#3e54af". Every other APPTYPE uses "#009000".
                    if (utils.APPTHEME == 5) "#043153" else "#3e54af"
                } else {
                    "#009000"
                }
            )
        } else {
            android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme))  // Custom theme color
        }
    }
    val alert = remember {
        mutableStateOf(false)
    }
    // The state holder itself goes to alerttoast, so that function works on the same flag rather
    // than on a copy of its current value.
    alerttoast(alert, mainActivity)
    // Scope tied to this composition. The tab clicks need it because pagerState.scrollToPage is a
    // suspend function, and jobs still running are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()

    // Remembered once. In this screen its only use is the pager's page count of 4, which has to
    // match the four tab columns and the four page branches of the when below.
    val tabs = remember {
        mutableListOf( mainActivity.resources.getString(R.string.quotes), mainActivity.resources.getString(R.string.label_textQuotes), mainActivity.resources.getString(R.string.wallpapers), mainActivity.resources.getString(R.string.label_Videos))
    }
    var selectedTabIndex = remember {
        mutableStateOf(utils.sharedHelper.getInt(mainActivity, utils.FAV_POS))
    }

    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // The start page is read from the FAV_POS preference only when the state is first remembered.
    // The when below draws content for pages 0 to 3 only.
    val pagerState = rememberPagerState(utils.sharedHelper.getInt(mainActivity, utils.FAV_POS))
    // Checked on first composition only, not on later recompositions. Only the retry buttons check
    // it again, and because all four pages read this one state, a retry on any page updates them
    // all.
    val networkStatus = remember {
        mutableStateOf(checkForInternet(mainActivity))
    }
    // The favourites kept on the device, read again after each removal (refreshobject)
    val imageFavourites = remember(refreshobject.value) { bibleDatabase.getInstance(mainActivity).favouriteDao().getallimages_List() }
    // ViewModelProvider keyed on mainActivity hands back the activity's existing
    // textFavouriteviewmodel when there is one. remember only saves repeating that lookup on each
    // recomposition.
    val textviewmodel = remember { ViewModelProvider(mainActivity)[textFavouriteviewmodel::class.java] }
    // Re-run whenever refreshobject.value changes. Its size sets the number of rows in the text
    // page's LazyColumn.
    val textFavourites = remember(refreshobject.value) { textviewmodel.AlltextAfterDelete() }
    // LiveData observed as Compose state. Readers see emptyList until the LiveData holds a value,
    // and after that every emission recomposes whatever reads wallpaperFavourites.value. This list
    // is not keyed on refreshobject, because its changes arrive through the LiveData.
    val wallpaperFavourites = remember { ViewModelProvider(mainActivity)[wallpaperfavourite_viewmodel::class.java] }.getalldata.observeAsState(emptyList())
    // Keyed the same way as the image and text lists. Each key change looks up the activity-scoped
    // Videoviewable again and asks it for the list.
    val videoFavourites = remember(refreshobject.value) { ViewModelProvider(mainActivity)[Videoviewable::class.java].AllvideoAfterDelete() }
    // One click player, created on first composition and handed to every text quote row.
    val clickPlayer = remember { MediaPlayer.create(mainActivity, R.raw.click2) }
    // Like shareAlert, this is shared by all text rows, so the whole list has a single selected
    // index and a single share flag rather than one per row.
    val selectedQuote = remember { mutableStateOf(0) }
    val shareAlert = remember { mutableStateOf(false) }
    // The outer column's background is #454545 in dark mode and #f6f6f6 otherwise. The dark
    // preference is read again here on each recomposition rather than taken from parsedColor.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) {
                    Color(
                        android.graphics.Color.parseColor(
                            "#454545"
                        )
                    )
                } else {
                    Color(
                        android.graphics.Color.parseColor(
                            "#f6f6f6"
                        )
                    )
                }
            ),
        horizontalAlignment = Alignment.CenterHorizontally)
    {
        // Holds only the top bar, so the bar's color follows parsedColor as worked out above.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The back arrow and the title share the title slot. The arrow's clickable has no
            // indication, so no ripple shows, and it pops the back stack directly. Because the
            // title takes weight 1f of the width left over, it is centered in the space to the
            // right of the arrow, not across the whole bar.
            TopAppBar(
                backgroundColor = Color(parsedColor),
                title = {
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowLeft,
                        contentDescription = null,
                        modifier = Modifier
                            .size(utils.iconfortopbar.dp)
                            .clickable(
                                interactionSource = utils.interactionSource,
                                indication = null, onClick = {
                                    navController.popBackStack()
                                }), tint = Color.White
                    )
                    Text(
                        text = stringResource(R.string.label_favorite),
                        modifier = Modifier.weight(1f),
                        color = Color.White,
                        fontSize = utils.fontsizefortoppar.nonScaledSp,
                        fontFamily = FontFamily(
                            Font(R.font.regular)
                        ),
                        textAlign = TextAlign.Center
                    )
                }
            )
        }

        // Stacks the tab strip over the pager. Both read and drive the same pagerState.
        Column(
            modifier = Modifier.wrapContentSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Tab strip: a white row 60dp tall, aligned to the top. The tab for the current page
            // is drawn 55dp tall, so a 5dp strip of the row's white background shows beneath it
            // and marks the selection. The other three tabs fill the full 60dp.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .background(Color.White),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // Each of the four tab columns repeats this pattern with its own page index.
                // weight 1f gives each a quarter of the width, and a click launches scrollToPage,
                // which jumps to the page without animating.
                Column(
                    modifier = Modifier
                        .clickable {
                            run {
                                scope.launch {
                                    pagerState.scrollToPage(0)
                                }
                            }
                        }
                        .weight(1f)
                        .height(if (pagerState.currentPage == 0) 55.dp else 60.dp)
                        .background(
                            Color(
                                android.graphics.Color.parseColor(
                                    if (utils.sharedHelper.getBoolean(
                                            mainActivity,
                                            utils.dark
                                        )
                                    ) {
                                        "#b3b1b1"
                                    } else {
                                        // Like the top bar color, a null or empty stored theme
                                        // falls back to the top bar's default color.
                                        utils.sharedHelper.getString(mainActivity, utils.theme).takeUnless { it.isNullOrEmpty() } ?: String.format("#%06X", 0xFFFFFF and parsedColor)
                                    }
                                )
                            )
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    // Labels are white on every tab, whether the background is the theme color or
                    // the dark-mode #b3b1b1.
                    Text(
                        text = stringResource(R.string.quotes),
                        color = Color.White,
                        fontSize = utils.default_fontSize.nonScaledSp,
                        fontFamily = FontFamily(
                            Font(R.font.regular)
                        )
                    )


                }
                Column(
                    modifier = Modifier
                        .clickable {
                            run {
                                scope.launch {
                                    pagerState.scrollToPage(1)
                                }
                            }
                        }
                        .weight(1f)
                        .height(if (pagerState.currentPage == 1) 55.dp else 60.dp)
                        .background(
                            Color(
                                android.graphics.Color.parseColor(
                                    if (utils.sharedHelper.getBoolean(
                                            mainActivity,
                                            utils.dark
                                        )
                                    ) {
                                        "#b3b1b1"
                                    } else {
                                        // Example: with dark mode off, no stored theme, APPTYPE 1
                                        // and an APPTHEME other than 5, parsedColor is 0xFF3E54AF.
                                        // Masking with 0xFFFFFF drops the alpha byte to leave
                                        // 0x3E54AF, and the format gives "#3E54AF", a string
                                        // parseColor reads back to the same opaque color.
                                        utils.sharedHelper.getString(mainActivity, utils.theme).takeUnless { it.isNullOrEmpty() } ?: String.format("#%06X", 0xFFFFFF and parsedColor)
                                    }
                                )
                            )
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                )
                {

                    Text(
                        text = stringResource(R.string.label_textQuotes),
                        color = Color.White,
                        fontSize = utils.default_fontSize.nonScaledSp,
                        fontFamily = FontFamily(
                            Font(R.font.regular)
                        )
                    )
                }
                Column(
                    modifier = Modifier
                        .clickable {
                            run {
                                scope.launch {
                                    pagerState.scrollToPage(2)
                                }
                            }
                        }
                        .weight(1f)
                        .height(if (pagerState.currentPage == 2) 55.dp else 60.dp)
                        .background(
                            Color(
                                android.graphics.Color.parseColor(
                                    if (utils.sharedHelper.getBoolean(
                                            mainActivity,
                                            utils.dark
                                        )
                                    ) {
                                        "#b3b1b1"
                                    } else {
                                        utils.sharedHelper.getString(mainActivity, utils.theme).takeUnless { it.isNullOrEmpty() } ?: String.format("#%06X", 0xFFFFFF and parsedColor)
                                    }
                                )
                            )
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                )
                {

                    Text(
                        text = stringResource(R.string.wallpapers),
                        color = Color.White,
                        fontSize = utils.default_fontSize.nonScaledSp,
                        fontFamily = FontFamily(
                            Font(R.font.regular)
                        )
                    )
                }
                Column(
                    modifier = Modifier
                        .clickable {
                            run {
                                scope.launch {
                                    pagerState.scrollToPage(3)
                                }
                            }
                        }
                        .weight(1f)
                        .height(if (pagerState.currentPage == 3) 55.dp else 60.dp)
                        .background(
                            Color(
                                android.graphics.Color.parseColor(
                                    if (utils.sharedHelper.getBoolean(
                                            mainActivity,
                                            utils.dark
                                        )
                                    ) {
                                        "#b3b1b1"
                                    } else {
                                        utils.sharedHelper.getString(mainActivity, utils.theme).takeUnless { it.isNullOrEmpty() } ?: String.format("#%06X", 0xFFFFFF and parsedColor)
                                    }
                                )
                            )
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                )
                {
                    // This label comes from R.string.videos, while the tabs list holds
                    // R.string.label_Videos. Only that list's size is used, so this is the text
                    // shown.
                    Text(
                        text = stringResource(R.string.videos),
                        color = Color.White,
                        fontSize = utils.default_fontSize.nonScaledSp,
                        fontFamily = FontFamily(
                            Font(R.font.regular)
                        )
                    )


                }
            }

            // The page count comes from tabs.size, and only the branch for the page's own index is
            // composed. The else branch draws nothing and, with a count of 4, is not reached.
            HorizontalPager(count = tabs.size, modifier = Modifier.fillMaxSize(), state = pagerState) { page ->
                when (page) {
                    // Page 0 shows the image list read from the database above, but it is still
                    // gated by the network flag like the other pages.
                    0 -> {
                        // Offline panel, repeated on each page: a 150dp box that stacks a 40dp
                        // icon at top center, the message in the middle and a retry button at
                        // bottom center. Each child is placed by its own align, not by the box's
                        // TopStart.
                        if (!networkStatus.value) {
                            Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
                                Box(modifier = Modifier
                                    .height(150.dp).fillMaxWidth(), contentAlignment = Alignment.TopStart){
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
                                        fontSize = utils.default_fontSize.nonScaledSp,
                                        fontFamily = FontFamily(Font(R.font.regular)),
                                        textAlign = TextAlign.Center
                                    )
                                    // Retry runs checkForInternet again and writes the result to
                                    // networkStatus. A true result recomposes every page into its
                                    // content, and a false one leaves the panel in place.
                                    OutlinedButton(
                                        onClick = { networkStatus.value = checkForInternet(mainActivity) },
                                        border = BorderStroke(2.dp, Fer),
                                        shape = RoundedCornerShape(20.dp),
                                        modifier = Modifier.align(Alignment.BottomCenter),
                                    )
                                    { Text(text = "") }
                                }
                            }
                        }
                        else faviourteImageQuotes(navController, mainActivity, imageFavourites)
                    }
                    1 -> {
                        // Unlike the panels on pages 0, 2 and 3, this Column has no fillMaxSize or
                        // centering, so the box sits at the top of the page. Its message also sets
                        // no fontSize.
                        if (!networkStatus.value) {
                            Column {
                                Box(modifier = Modifier
                                    .height(150.dp).fillMaxWidth(), contentAlignment = Alignment.TopStart){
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
                                        fontFamily = FontFamily(Font(R.font.regular)),
                                        textAlign = TextAlign.Center
                                    )
                                    OutlinedButton(
                                        onClick = { networkStatus.value = checkForInternet(mainActivity) },
                                        border = BorderStroke(2.dp, Fer),
                                        shape = RoundedCornerShape(20.dp),
                                        modifier = Modifier.align(Alignment.BottomCenter),
                                    )
                                    { Text(text = "") }
                                }
                            }
                        }
                        else LazyColumn(Modifier.fillMaxSize()) {
                            // One row per text favourite, so an empty list gives no rows and a
                            // blank page. TextquotesItem(...) returns a function that is then
                            // called with the LazyItemScope and the row index. Every row gets the
                            // same player, selection state, view model and share flag, plus its
                            // own index.
                            items(textFavourites.size) { TextquotesItem(tempArrays, clickPlayer, selectedQuote, textFavourites, mainActivity, textviewmodel, shareAlert)(this, it) }
                        }
                    }
                    // Page 2 reads wallpaperFavourites.value inside the pager, so this page
                    // recomposes whenever the wallpaper LiveData emits, starting from the empty
                    // list.
                    2 -> {
                        if (!networkStatus.value) {
                            Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
                                Box(modifier = Modifier
                                    .height(150.dp).fillMaxWidth(), contentAlignment = Alignment.TopStart){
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
                                        fontSize = utils.default_fontSize.nonScaledSp,
                                        fontFamily = FontFamily(Font(R.font.regular)),
                                        textAlign = TextAlign.Center
                                    )
                                    OutlinedButton(
                                        onClick = { networkStatus.value = checkForInternet(mainActivity) },
                                        border = BorderStroke(2.dp, Fer),
                                        shape = RoundedCornerShape(20.dp),
                                        modifier = Modifier.align(Alignment.BottomCenter),
                                    )
                                    { Text(text = "") }
                                }
                            }
                        }
                        else wallpaper(navController, mainActivity, wallpaperFavourites.value)
                    }
                    // Page 3 passes videoFavourites as read under refreshobject. The list changes
                    // only when refreshobject.value does, not on its own.
                    3 -> {
                        if (!networkStatus.value) {
                            Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
                                Box(modifier = Modifier
                                    .height(150.dp).fillMaxWidth(), contentAlignment = Alignment.TopStart){
                                    Image(
                                        painter = painterResource(id = R.drawable.nowifi),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .size(40.dp)
                                            .align(Alignment.TopCenter)
                                    )
                                    Spacer(modifier = Modifier.padding(10.dp))
                                    // This message sets a fontSize but no fontFamily, so it draws
                                    // in the default font, unlike the regular font used on pages 0
                                    // and 2.
                                    Text(
                                        text = stringResource(id = R.string.no_internet_desc),
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .align(Alignment.Center),
                                        fontSize = utils.default_fontSize.nonScaledSp,
                                        textAlign = TextAlign.Center
                                    )
                                    OutlinedButton(
                                        onClick = { networkStatus.value = checkForInternet(mainActivity) },
                                        border = BorderStroke(2.dp, Fer),
                                        shape = RoundedCornerShape(20.dp),
                                        modifier = Modifier.align(Alignment.BottomCenter),
                                    )
                                    { Text(text = "") }
                                }
                            }
                        }
                        else Video(navController, mainActivity, videoFavourites)
                    }
                    else -> {}
                }
            }
        }
    }
    // Registered with enabled set to false, so it does not take back presses, and they go to the
    // next enabled callback or the activity's default. The block clears the three utils flags and
    // calls navigateBack only while the handler is enabled.
    BackHandler(false) {
        utils.im = false
        utils.res = false
        utils.textqu = false
        navigateBack(navController)
    }
}
