/*
 * Builds the music search screen: a top bar, a search field, a row of category tabs and one
 * content area chosen from connectivity, field focus, query text and search progress. The query,
 * the three result lists (movieSearchList, artistsearchList, songSearchlist), the progress code
 * oneByOneApiCall, the popular list and the moreAboutSong flag are all held outside this function.
 * This function reads them while composing, clears them, and starts AllApiCall or popularSongList.
 * Every search runs in the same order: hide the keyboard, set the refresh flag, clear all three
 * lists, set oneByOneApiCall to -1, then call AllApiCall with the current query. A floating
 * player, a song menu and an animated full player are stacked over the content in one Box, and
 * BackHandler closes open overlays before it leaves the screen.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.artistsearchList.Data as artistsearchList_data
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.searchpopularsongListApi.Data as popularsearch_data
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.songlistsearch.Data as searchSongList_data
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.model.searchmovieList.Data
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.audioPlayerScreenAnimation
import com.velrovan.thaiholybible.navigation.audioPlayerScreenOpen
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.MusicPlayer.musicplayer_ExternalFunction.CustomTextField2
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.artistdetails_viewmodel
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.movie_details_viewmodel
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.playlist_details_viewmodel
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel



/**
 * Entry composable for search. mainActivity is used as the Context for shared preferences,
 * resources, toasts and connectivity, and as the ViewModelStoreOwner for every view model below.
 * navigationobject is passed down to rows, actions and overlays so they can navigate, and it is
 * used here to go back.
 */
@Composable
fun songsearchScreen(
    mainActivity: MainActivity,
    navigationobject: NavHostController
) {
    // Read from shared preferences on every recomposition. When true it selects the #454545
    // background, a black top bar and white text and icons; otherwise the background is white and
    // the text dark.
    val isDark =
        utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    // The stored theme string goes through android.graphics.Color.parseColor, which throws
    // IllegalArgumentException if the string is not a colour it can parse, so the saved
    // utils.theme value must always hold a valid colour string. In light mode this colour fills
    // the top bar, and it is passed to every category tab.
    val theamselectcolor: Color = Color(
        android.graphics.Color.parseColor(
            utils.sharedHelper.getString(
                mainActivity, utils.theme
            )
        )
    )

    // The controller can be null, which is why every hide() call below uses ?. and does nothing
    // when no controller is available.
    val localSoftwareKeyboardController =
        LocalSoftwareKeyboardController.current


    // ViewModelProvider(mainActivity) scopes each view model to the activity, so these instances
    // are shared with any other screen that asks the same activity for the same class.
    val playlistdetailsViewmodel =
        ViewModelProvider(mainActivity).get(playlist_details_viewmodel::class.java)
    // Called directly in the composable body rather than inside an effect, so it runs again each
    // time this function recomposes.
    playlistdetailsViewmodel.getAllplaylistdetails()
    val songlistdetailsviewmodel =
        ViewModelProvider(mainActivity).get(songListDetails_viewmodel::class.java)
    val artistdetailsviewmodel =
        ViewModelProvider(mainActivity).get(artistdetails_viewmodel::class.java)
    val movie_details_viewmodel =
        ViewModelProvider(mainActivity).get(movie_details_viewmodel::class.java)
    // The values returned by ref are not used directly here. They are passed to the album and
    // artist row builders and open actions below.
    val movieDetailsRoom = ref(movie_details_viewmodel)
    val artistDetailsRoom = ref(artistdetailsviewmodel)


    // Selected result tab: -1 is All, 0 is Albums (movieSearchList), 1 is Artist
    // (artistsearchList) and 2 is Song (songSearchlist). remember keeps the choice across
    // recompositions but not when this screen leaves composition, so it restarts at -1.
    var state_selection by remember {
        mutableStateOf(
            -1
        )
    }
    // Set to true before each search is started, from both the search icon and the keyboard
    // action.
    val refreshScreen_switchtab =
        remember {
            mutableStateOf(
                false
            )
        }
    // This scope is cancelled when the composable leaves composition. It is passed to AllApiCall
    // so that the search can run in it.
    var coroutineScope = rememberCoroutineScope()
    // Passed as a MutableState to popularSongList so that function can change it. Its value is
    // given to ShimmerItem as isLoading for the popular grid.
    var popularListSongLoading =
        remember {
            mutableStateOf(
                false
            )
        }
    // focus state
    var searchFieldClick = remember { mutableStateOf(false) }

    // Checked on every composition. The popular list is fetched only while it is empty and a
    // MUSIC_APP_ID is stored. For example, if the stored id is null or "", no request is made, the
    // loading flag stays false, and the grid body renders nothing because the list is empty.
    if (popularListSongs.isEmpty()) {
        val id: String? =
            utils.sharedHelper.getString(mainActivity, utils.MUSIC_APP_ID)

        // Check if id is not null and not empty
        if (!id.isNullOrEmpty()) {
            // The flag is raised before the call so the shimmer shows right away. popularSongList
            // receives the same state object, so it is the one that can lower the flag.
            popularListSongLoading.value = true
            popularSongList(mainActivity, popularListSongLoading)
        }
    }
    // Keyed on a constant, so it runs once when the screen enters composition. If a query is
    // already present, for example after returning from another screen, it marks the field as
    // clicked so the previous results show instead of the popular grid.
    LaunchedEffect(true) {
        if (searchFieldValue.value.isNotEmpty()) {
            searchFieldClick.value = true
        }

    }
    // Children are drawn in order, so the overlays added after the Column (player, menu, full
    // player) appear on top of the search content.
    Box(modifier = Modifier.fillMaxSize()) {
        // The whole search column is blurred by 16dp while moreAboutSong is true. The overlays
        // below it are not blurred.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(if (isDark) Color(android.graphics.Color.parseColor("#454545")) else Color.White)
                .blur(if (moreAboutSong.value == true) 16.dp else 0.dp)
        ) {

            // Dark mode uses a black bar; otherwise the bar uses the parsed theme colour.
            TopAppBar(backgroundColor = if (isDark) (Color.Black) else (theamselectcolor)) {
                Box(modifier = Modifier.fillMaxWidth()) {
                    // The arrow is aligned to the start and the title to the center of the same
                    // Box, so the title stays centered whatever the icon width.
                    IconButton(onClick = { navigationobject.navigateBack() },
                        enabled = true,
                        modifier = Modifier.align(Alignment.CenterStart)
                    ) {
                        Icon(
                            modifier = Modifier.padding(
                                start = 0.dp, end = 120.dp
                            ),
                            painter = painterResource(id = R.drawable.arrowback),
                            contentDescription = "",
                            tint = Color.White
                        )
                    }

                    Text(
                        text = mainActivity.resources.getString(
                            R.string.label_search
                        ),
                        color = Color.White,
                        fontSize = getNonScaledSp(
                            utils.fontsizefortoppar
                        ),
                        modifier = Modifier.align(Alignment.Center),
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular))
                    )
                }

            }
            // The field's focus handler is what leaves the popular grid. The first time the field
            // gains focus, searchFieldClick turns true and the body switches to results or recent
            // searches.
            Spacer(modifier = Modifier.padding(10.dp))
            CustomTextField2(modifier = Modifier
                .onFocusChanged { if (it.isFocused) searchFieldClick.value = true }
                .border(
                    2.dp, Color.LightGray, RoundedCornerShape(20.dp)
                )
                .fillMaxWidth()
                .height(45.dp), leadingIcon = {
                Icon(
                    painter = painterResource(id = R.drawable.baseline_search_24),
                    modifier = Modifier.size(15.dp),
                    contentDescription = "",
                    tint = if (isDark) Color.White else Color.DarkGray
                )
            }, trailingIcon = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The clear button appears only while there is text. It empties the query and
                    // all three result lists, but it does not reset oneByOneApiCall or
                    // state_selection. With an empty query the body then falls to the
                    // recent-search or empty-message branch.
                    if (searchFieldValue.value.isNotEmpty()) {
                        IconButton(
                            onClick = {
                                searchFieldValue.value = ""
                                movieSearchList.clear()
                                artistsearchList.clear()
                                songSearchlist.clear()
                            },
                            enabled = true,
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.baseline_close_24),
                                modifier = Modifier.size(35.dp),
                                contentDescription = "",
                                tint = if (isDark) Color.White else Color.DarkGray
                            )
                        }
                    }
                    // Search icon: runs the same sequence as the keyboard Search action, except
                    // that it does not set hideAndShowTitle.
                    IconButton(
                        onClick = {
                            localSoftwareKeyboardController?.hide()
                            if (searchFieldValue.value.isNotEmpty()) {
                                // The refresh flag is set before the tab check, so it is set for
                                // any non-empty query.
                                refreshScreen_switchtab.value = true

                                // All four tab branches do the same thing, so a search always
                                // clears all lists and queries every category whichever tab is
                                // selected. A state_selection outside -1..2 would match no branch
                                // and start no search.
                                when (state_selection) {
                                    -1 -> {
                                        artistsearchList.clear()
                                        movieSearchList.clear()
                                        songSearchlist.clear()
                                        // The lists are cleared and the code set to -1 before
                                        // AllApiCall, so the area under the field shows the
                                        // progress bar, not old results, until oneByOneApiCall
                                        // becomes 2 or -2.
                                        oneByOneApiCall = -1
                                        AllApiCall(
                                            mainActivity, searchFieldValue.value, coroutineScope
                                        )
                                    }

                                    0 -> {
                                        artistsearchList.clear()
                                        movieSearchList.clear()
                                        songSearchlist.clear()
                                        oneByOneApiCall = -1
                                        AllApiCall(
                                            mainActivity, searchFieldValue.value, coroutineScope
                                        )
                                    }

                                    1 -> {
                                        artistsearchList.clear()
                                        movieSearchList.clear()
                                        songSearchlist.clear()
                                        oneByOneApiCall = -1
                                        AllApiCall(
                                            mainActivity, searchFieldValue.value, coroutineScope
                                        )
                                    }

                                    2 -> {
                                        artistsearchList.clear()
                                        movieSearchList.clear()
                                        songSearchlist.clear()
                                        oneByOneApiCall = -1
                                        AllApiCall(
                                            mainActivity, searchFieldValue.value, coroutineScope
                                        )
                                    }
                                }

                            } else {
                                // An empty query starts no search. The user only sees a short
                                // toast with the empty_search string.
                                Toast.makeText(
                                    mainActivity,
                                    mainActivity.resources.getString(
                                        R.string.empty_search
                                    ),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        },
                        enabled = true,
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.baseline_search_24),
                            modifier = Modifier.size(35.dp),
                            contentDescription = "",
                            tint = if (isDark) Color.White else Color.DarkGray
                        )
                    }
                }
            }, "Search songs, artist album", 15.sp,
                searchFieldValue, Color.LightGray, Color.LightGray, if (isDark) Color.LightGray else Color.Black, 15, 15,
                KeyboardOptions(imeAction = ImeAction.Search),
                KeyboardActions(onSearch = {
                    localSoftwareKeyboardController?.hide()
                    hideAndShowTitle = true
                    if (searchFieldValue.value.isNotEmpty()) {
                        // Keyboard Search action: it also sets hideAndShowTitle to true, which the
                        // icon path does not do. Otherwise the steps match the icon's onClick.
                        refreshScreen_switchtab.value = true

                        when (state_selection) {
                            -1 -> {
                                artistsearchList.clear()
                                movieSearchList.clear()
                                songSearchlist.clear()
                                oneByOneApiCall = -1
                                AllApiCall(
                                    mainActivity, searchFieldValue.value, coroutineScope
                                )
                            }

                            0 -> {
                                artistsearchList.clear()
                                movieSearchList.clear()
                                songSearchlist.clear()
                                oneByOneApiCall = -1
                                AllApiCall(
                                    mainActivity, searchFieldValue.value, coroutineScope
                                )
                            }

                            1 -> {
                                artistsearchList.clear()
                                movieSearchList.clear()
                                songSearchlist.clear()
                                oneByOneApiCall = -1
                                AllApiCall(
                                    mainActivity, searchFieldValue.value, coroutineScope
                                )
                            }

                            2 -> {
                                artistsearchList.clear()
                                movieSearchList.clear()
                                songSearchlist.clear()
                                oneByOneApiCall = -1
                                AllApiCall(
                                    mainActivity, searchFieldValue.value, coroutineScope
                                )
                            }
                        }

                    } else {
                        Toast.makeText(
                            mainActivity,
                            mainActivity.resources.getString(
                                R.string.empty_search
                            ),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }),
                cardShare = 10.dp

            )
            // search category choose
            Spacer(modifier = Modifier.padding(10.dp))
            // The tab row appears only when oneByOneApiCall is exactly 2 and at least one list has
            // items. When the code is -2, results can still render below, but without tabs, so
            // state_selection keeps its last value.
            if (oneByOneApiCall == 2) {
                if (movieSearchList.isNotEmpty() || artistsearchList.isNotEmpty() || songSearchlist.isNotEmpty()) {
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Each tab changes the selection only while the query is non-empty. After
                        // the clear button empties the field, taps on the tabs are ignored, and
                        // the tab row disappears once all three lists are empty.
                        categorySelect(
                            "All",
                            state_selection,
                            -1,
                            {
                                if (searchFieldValue.value.isNotEmpty()) {
                                    state_selection = -1
                                }
                            }, theamselectcolor, isDark
                        )

                        categorySelect(
                            "Albums",
                            state_selection,
                            0,
                            {
                                if (searchFieldValue.value.isNotEmpty()) {
                                    state_selection = 0
                                }
                            }, theamselectcolor, isDark
                        )


                        categorySelect(
                            "Artist",
                            state_selection,
                            1,
                            {
                                if (searchFieldValue.value.isNotEmpty()) {
                                    state_selection = 1
                                }
                            }, theamselectcolor, isDark
                        )


                        categorySelect(
                            "Song",
                            state_selection,
                            2,
                            {
                                if (searchFieldValue.value.isNotEmpty()) {

                                    state_selection = 2
                                }
                            }, theamselectcolor, isDark
                        )
                    }
                    Spacer(modifier = Modifier.padding(10.dp))
                }
            }

            // Connectivity is checked during composition, so the offline message reflects the
            // network state at the last recomposition. When offline, the no-internet column
            // replaces every other body, including the popular grid.
            if (!checkForInternet(mainActivity)) {

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            if (isDark) Color(android.graphics.Color.parseColor("#454545")) else Color.White
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Image(
                        painter = painterResource(id = R.drawable.nowifi),
                        contentDescription = "",
                        modifier = Modifier.size(40.dp)
                    )
                    Spacer(modifier = Modifier.padding(10.dp))
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 10.dp, end = 10.dp),
                        text = mainActivity.resources.getString(
                            R.string.no_internet_desc
                        ),
                        fontSize = 18.sp,
                        textAlign = TextAlign.Center, fontFamily = FontFamily(
                            Font(R.font.regular)
                        ), color = if (isDark) Color.White else Color.Black
                    )
                }
            } else {
                // Decision order for the body: field not yet clicked → popular grid; clicked with
                // an empty query → recent searches or a message; clicked with a query and the code
                // at 2 or -2 → results or no-result text; any other code → progress bar.
                if (searchFieldClick.value) {
                    if (searchFieldValue.value.isNotEmpty()) {
                        // Only 2 and -2 allow results to render. Any other value, including the -1
                        // set just before a search, shows the LinearProgressIndicator branch.
                        if (oneByOneApiCall == 2 || oneByOneApiCall == -2
                        ) {

                            // This outer check uses all three lists. When all are empty, the
                            // generic "No result found" column below is shown instead of the list.
                            if (movieSearchList.isNotEmpty() || artistsearchList.isNotEmpty() || songSearchlist.isNotEmpty()) {
                                // whether the selected category has anything to show
                                val hasResult = if (state_selection == -1) {
                                    movieSearchList.isNotEmpty() || artistsearchList.isNotEmpty() || songSearchlist.isNotEmpty()
                                } else if (state_selection == 0) {
                                    movieSearchList.isNotEmpty()
                                } else if (state_selection == 1) {
                                    artistsearchList.isNotEmpty()
                                } else {
                                    songSearchlist.isNotEmpty()
                                }
                                if (hasResult) {
                                    // The 80dp bottom padding applies only when songUrl is
                                    // non-empty and totaldurationOf_audio is non-zero. It leaves
                                    // space at the bottom of the Box, where floading_audioplayer
                                    // is aligned.
                                    LazyColumn(modifier = Modifier.padding(
                                        start = 15.dp,
                                        end = 5.dp,
                                        bottom = if (songUrl != null && (songUrl?.isNotEmpty() == true) && totaldurationOf_audio != 0L) 80.dp else 0.dp
                                    )) {
                                        if (state_selection == -1) {
                                            // In the All tab, nothing is added to the list while
                                            // parellApi is true, so the LazyColumn is empty until
                                            // that flag turns false.
                                            if (!parellApi.value) {
                                                if (movieSearchList.isNotEmpty()) {
                                                    // MovieItemContent returns an item-content function.
                                                    // It is invoked right away with the LazyItemScope
                                                    // (this) and the row index (it), so each row reads
                                                    // movieSearchList by index. ArtistItemContent below
                                                    // follows the same pattern.
                                                    items(movieSearchList.size) {
                                                        MovieItemContent(movieSearchList, mainActivity, isDark, movieDetailsRoom, navigationobject)(this, it)
                                                    }
                                                }
                                                if (artistsearchList.isNotEmpty()) {
                                                    items(artistsearchList.size) {
                                                        ArtistItemContent(artistsearchList, isDark, artistDetailsRoom, mainActivity, navigationobject)(this, it)
                                                    }
                                                }



                                                if (songSearchlist.isNotEmpty()) {
                                                    // The All tab draws the three groups in a fixed
                                                    // order: albums, then artists, then songs. Song rows
                                                    // here get the AddSongAndPlayAction and
                                                    // AddSongAndFocusAction handlers.
                                                    items(songSearchlist) { item ->
                                                        searchSongListItem(
                                                            item,
                                                            AddSongAndPlayAction(mainActivity, item, songlistdetailsviewmodel),
                                                            AddSongAndFocusAction(localSoftwareKeyboardController, songlistdetailsviewmodel, item),
                                                            isDark
                                                        )
                                                    }
                                                }
                                            }
                                        } else {
                                            // Single-category tabs use the items(list) overload,
                                            // so each row gets its element directly rather than an
                                            // index.
                                            when (state_selection) {
                                                0 -> {
                                                    // Inside this lambda, movieSearchList(...) is called
                                                    // with arguments and resolves to the composable
                                                    // function of that name, not to the list. The row's
                                                    // open action is OpenSongListFromMovieAction.
                                                    items(movieSearchList) { item ->
                                                        movieSearchList(
                                                            item,
                                                            OpenSongListFromMovieAction(movieDetailsRoom, item, mainActivity, navigationobject),
                                                            mainActivity,
                                                            isDark
                                                        )
                                                    }
                                                }

                                                1 -> {
                                                    // Artist rows open through ArtistOpenAction, which
                                                    // receives the artistDetailsRoom value and the nav
                                                    // controller.
                                                    items(artistsearchList) { item ->
                                                        artistItem(item, ArtistOpenAction(item, artistDetailsRoom, navigationobject, mainActivity), isDark)
                                                    }
                                                }

                                                2 -> {
                                                    // The Song tab wires PlaySearchedSongAction and
                                                    // HideKeyboardAndSaveSongAction. These handlers
                                                    // differ from the ones the All tab gives the same
                                                    // song rows.
                                                    items(songSearchlist) { item ->
                                                        searchSongListItem(
                                                            item,
                                                            PlaySearchedSongAction(mainActivity, item, songlistdetailsviewmodel),
                                                            HideKeyboardAndSaveSongAction(localSoftwareKeyboardController, songlistdetailsviewmodel, item),
                                                            isDark
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Shown when the selected tab's list is empty while another
                                    // tab still has items.
                                    Column(
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .background(
                                                if (isDark) Color(
                                                    android.graphics.Color.parseColor(
                                                        "#454545"
                                                    )
                                                ) else Color.White
                                            ),
                                        verticalArrangement = Arrangement.Center,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        Text(
                                            modifier = Modifier.fillMaxWidth(),
                                            text = mainActivity.resources.getString(
                                                R.string.no_result
                                            ),
                                            fontSize = 18.sp,
                                            textAlign = TextAlign.Center, fontFamily = FontFamily(
                                                Font(R.font.regular)
                                            ), color = if (isDark) Color.White else Color.Black
                                        )
                                    }
                                }

                            } else {
                                // Shown when the search code is 2 or -2 but all three lists are
                                // empty.
                                Column(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .background(
                                            if (isDark) Color(
                                                android.graphics.Color.parseColor(
                                                    "#454545"
                                                )
                                            ) else Color.White
                                        ),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Text(
                                        modifier = Modifier.fillMaxWidth(),
                                        text = if (searchFieldValue.value.isNotEmpty()) "No result found" else "Search to get result",
                                        fontSize = 18.sp,
                                        textAlign = TextAlign.Center, fontFamily = FontFamily(
                                            Font(R.font.regular)
                                        ), color = if (isDark) Color.White else Color.Black
                                    )
                                }
                            }
                        } else {
                            // Progress state while oneByOneApiCall is neither 2 nor -2. It stays
                            // until the shared code changes and this function recomposes.
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(
                                        if (isDark) Color(
                                            android.graphics.Color.parseColor(
                                                "#454545"
                                            )
                                        ) else Color.White
                                    ),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {

                                LinearProgressIndicator()
                            }
                        }

                    } else {
                        // Recent searches show only when the RecentSearchListIsEnable preference
                        // is true and the stored RecentSearchList is neither null nor empty;
                        // otherwise the message column below is shown. The list is read from
                        // preferences twice per composition: once for this check and once to build
                        // the rows.
                        if (utils.sharedHelper.getBoolean(mainActivity, "RecentSearchListIsEnable")
                            && !utils.sharedHelper.getList_recentrlySearched(mainActivity, "RecentSearchList").isNullOrEmpty()
                        ) {
                            // Uses the same player-dependent 80dp bottom padding as the results
                            // list.
                            LazyColumn(modifier = Modifier.padding(
                                start = 15.dp,
                                end = 5.dp,
                                bottom = if (songUrl != null && (songUrl?.isNotEmpty() == true) && totaldurationOf_audio != 0L) 80.dp else 0.dp
                            )) {
                                item {
                                    Text(
                                        text = "Recent Search",
                                        fontSize = 18.sp,
                                        fontFamily = FontFamily(
                                            Font(R.font.regular)
                                        ), color = if (isDark) Color.White else Color.Black
                                    )
                                }
                                // Reversed so the entry stored last is shown first. For example, a
                                // stored [a, b, c] renders as c, b, a, and row index 0 is c.
                                val recentSearches = utils.sharedHelper.getList_recentrlySearched(mainActivity, "RecentSearchList").reversed()
                                items(recentSearches.size) {
                                    // The factory receives the reversed list and is invoked with
                                    // the item scope and the index, so it reads by position. It
                                    // also receives searchFieldClick and the keyboard controller,
                                    // so tapping a recent entry can change the field state.
                                    ItemContentLambda(
                                        recentSearches,
                                        mainActivity,
                                        isDark,
                                        songlistdetailsviewmodel,
                                        localSoftwareKeyboardController,
                                        navigationobject,
                                        searchFieldClick
                                    )(this, it)
                                }
                            }
                        } else {
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(
                                        if (isDark) Color(
                                            android.graphics.Color.parseColor(
                                                "#454545"
                                            )
                                        ) else Color.White
                                    ),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {

                                Text(
                                    modifier = Modifier.fillMaxWidth(),
                                    text = if (searchFieldValue.value.isNotEmpty()) mainActivity.resources.getString(
                                        R.string.no_result
                                    ) else mainActivity.resources.getString(
                                        R.string.label_Search_to_get_result
                                    ),
                                    fontSize = 18.sp,
                                    textAlign = TextAlign.Center, fontFamily = FontFamily(
                                        Font(R.font.regular)
                                    ), color = if (isDark) Color.White else Color.Black
                                )
                            }
                        }
                    }

                } else {
                    // Body shown before the field has ever been focused: the popular categories,
                    // wrapped in ShimmerItem, which receives the loading flag and the grid as
                    // actualContent.
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        ShimmerItem(
                            isLoading = popularListSongLoading.value,
                            actualContent = {
                                if (popularListSongs.isNotEmpty()) {
                                    Column(
                                        modifier = Modifier,
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start
                                    ) {

                                        // The category ids of the popular songs are mapped and
                                        // handed to the playlist view model. Its returned list,
                                        // not popularListSongs itself, feeds the grid. This lookup
                                        // runs again on every composition of this block.
                                        val cateids =
                                            popularListSongs.map { item -> item.category_id }
                                        val result =
                                            playlistdetailsViewmodel.getListofcateidUsingId(
                                                cateids
                                            )

                                        Text(
                                            text = mainActivity.resources.getString(
                                                R.string.popular_cat
                                            )
                                            ,
                                            style = TextStyle(
                                                color = if (isDark) Color.White else Color(
                                                    0xFF363636
                                                ),
                                                fontSize = 20.sp,
                                                fontWeight = FontWeight(700),
                                                fontFamily = FontFamily(
                                                    Font(R.font.regular)
                                                )
                                            ),
                                            modifier = Modifier.padding(
                                                start = 5.dp, top = 5.dp, bottom = 3.dp
                                            )
                                        )

                                        // Two fixed columns in a staggered layout. The bottom
                                        // padding here is based on the saved lastPlayerSongId and
                                        // lastPlayedSongTotalDuration preferences, not on songUrl,
                                        // so it can differ from the padding of the search lists.
                                        LazyVerticalStaggeredGrid(
                                            columns = StaggeredGridCells.Fixed(2),
                                            modifier = Modifier.padding(
                                                bottom = if ((utils.sharedHelper.getString(
                                                        mainActivity, utils.lastPlayerSongId
                                                    ) ?: "").isNotEmpty() && utils.sharedHelper.getLong(
                                                        mainActivity, utils.lastPlayedSongTotalDuration
                                                    ) != 0L
                                                ) 80.dp else 0.dp
                                            ),
                                            content = {
                                                items(
                                                    result
                                                ) { item ->
                                                    Column(
                                                        Modifier.padding(5.dp).clickable(onClick = PlaylistSongListClick(result, result.indexOf(item), mainActivity, navigationobject))
                                                    ) {
                                                        // Each card has a fixed height of 150dp. The
                                                        // category name is written below the card as a
                                                        // separate bold Text.
                                                        Card(Modifier.fillMaxWidth().height(150.dp), shape = RoundedCornerShape(15.dp)) {
                                                            playlistCardContent(result, result.indexOf(item))
                                                        }
                                                        Text(text = item.category_name, color = if (isDark) Color.White else Color.Black, fontWeight = FontWeight.Bold)
                                                    }
                                                }
                                            })
                                    }
                                }
                            }, mainActivity = mainActivity, isDark = isDark
                        )

                    }
                }


            }
        }

        // Added after the content Column, so it is drawn over the bottom of the search content.
        // floading_audioplayer and song_menu_bottom_screens are both aligned to the bottom center.
        floading_audioplayer(
            navigationobject, Modifier.align(Alignment.BottomCenter), mainActivity = mainActivity
        )
        song_menu_bottom_screens(
            mainActivity,
            navigationobject,
            Modifier.align(Alignment.BottomCenter)
        )

        // The full player is drawn last, so it covers everything else. audioPlayerScreenOpen is
        // passed to audioPlayerScreenAnimation along with the player content.
        audioPlayerScreenAnimation(
            mainActivity, audioPlayerScreenOpen,
        ) {
            audioPlayerScreen(
                mainActivity, navigationobject
            )
        }
    }
    // Back presses close one layer at a time: first the share sheet, then the moreAboutSong panel,
    // and only then the screen. For example, with both open, the first press clears
    // customShare.targetState, the second clears moreAboutSong, and the third navigates back.
    BackHandler {

        if (customShare.targetState) {
            customShare.targetState = false
        } else if (moreAboutSong.value) {
            moreAboutSong.value = false
        } else {
            navigationobject.navigateBack()
        }

    }


}
