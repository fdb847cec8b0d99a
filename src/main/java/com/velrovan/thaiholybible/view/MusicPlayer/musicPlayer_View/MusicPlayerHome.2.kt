package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavHostController
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.audioPlayerScreenAnimation
import com.velrovan.thaiholybible.navigation.audioPlayerScreenOpen
import com.velrovan.thaiholybible.navigation.navigateBackToHomeScreen
import com.velrovan.thaiholybible.view.MusicPlayer.musicplayer_ExternalFunction.DotsIndicator
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.songID_DeepLink
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.artistdetails_viewmodel
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.movie_details_viewmodel
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.playlist_details_viewmodel
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel
import kotlinx.coroutines.launch

@OptIn(ExperimentalGlideComposeApi::class, ExperimentalPagerApi::class,
    ExperimentalFoundationApi::class
)
@SuppressLint("CoroutineCreationDuringComposition", "SuspiciousIndentation",
    "CommitPrefEdits"
)
@Composable
fun musicPlayerHome(mainActivity: MainActivity, navigationobject: NavHostController) {

    var isDark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    var theme_color = utils.sharedHelper.getString(mainActivity, utils.theme)
    // parseColor throws on a string it cannot parse, so the saved theme value must be a valid
    // colour string before this screen composes.
    var theme_color_original = android.graphics.Color.parseColor(theme_color)
    var themecolor = Color(theme_color_original)

    // The ViewModels are scoped to the activity, so this screen shares their state with every
    // other screen that uses the same activity.
    val songlistdetailsViewmodel: songListDetails_viewmodel = ViewModelProvider(mainActivity as ViewModelStoreOwner).get(songListDetails_viewmodel::class.java)
    val MovielistdetailsViewmodel: movie_details_viewmodel = ViewModelProvider(mainActivity as ViewModelStoreOwner).get(movie_details_viewmodel::class.java)
    val artistdetailsViewmodel: artistdetails_viewmodel = ViewModelProvider(mainActivity as ViewModelStoreOwner).get(artistdetails_viewmodel::class.java)
    val playlistDetailsViewmodel: playlist_details_viewmodel =  ViewModelProvider(mainActivity as ViewModelStoreOwner).get(playlist_details_viewmodel::class.java)


    var singercategoryLoader = remember { mutableStateOf(false) }
    var playlistCategoryLoader = remember { mutableStateOf(false) }
    var movielistLoader = remember { mutableStateOf(false) }


    // These lists are read once per composition. The empty-state branch and each section below
    // depend on whether they are null or empty at that moment.
    val allmoviedetails = MovielistdetailsViewmodel.allmovieList
    val getallplaylist = playlistDetailsViewmodel.allplaylistdetails


    var getallartistdata= artistdetailsViewmodel.allartistdata


    val coroutineScope = rememberCoroutineScope()

    val MusicAppid = utils.sharedHelper.getString(mainActivity, utils.MUSIC_APP_ID)

    if (!MusicAppid.isNullOrEmpty()) {

        // This launch sits directly in the composable body, so every recomposition starts a new
        // coroutine. The indexsaver gate below keeps the fetches to one run, but the deep-link
        // block after it runs again on each recomposition.
        coroutineScope.launch {

                // indexsaver is set to 1 before any call, so a coroutine launched by a later
                // recomposition skips the whole load block. If the flag were set after the calls,
                // overlapping runs could fire the API calls twice.
                if (indexsaver == 0) {
                    indexsaver = 1
                    // All three loaders are raised before their calls start, so the dialog appears
                    // at once. Each call then receives its own state object.
                    singercategoryLoader.value= true
                    playlistCategoryLoader.value=true
                    movielistLoader.value=true

                    // Movie and singer categories are always requested here. Playlists follow one
                    // of two paths depending on whether any are already stored.
                    moviecategotyListApiCall(mainActivity, movielistLoader)
                    singercategoryApiCall(mainActivity, singercategoryLoader)

                  //checking date realted to the playlist that it exist are not
                    if (!getallplaylist.isNullOrEmpty()) {

                        if (getallplaylist.isNullOrEmpty()) {
                             var  SongList =songlistdetailsViewmodel.allsongList
                            if (!SongList.isNullOrEmpty()){
                                getdeletedSongidsandcategoryIds(mainActivity,songlistdetailsViewmodel,playlistDetailsViewmodel)
                            }
                        } else {
                            getdeletedSongidsandcategoryIds(mainActivity,songlistdetailsViewmodel,playlistDetailsViewmodel)
                        }
                        getnewaddedcategoryList(mainActivity,playlistDetailsViewmodel,playlistCategoryLoader)


                    } else {
                        playlistApiCall(mainActivity, playlistCategoryLoader)
                    }

                    // finalDelete runs after both playlist paths, so it always runs, whether or
                    // not playlists were stored.
                    finalDelete(mainActivity, notIndatasis)



                    // get the last played song id from the shared prefs and queue that song
                    val song_id = utils.sharedHelper.getString(mainActivity, utils.lastPlayerSongId)


                    // The last played song is requeued only when a saved id exists. With an empty
                    // or null id, neither the queue nor totaldurationOf_audio is touched.
                    if (!song_id.isNullOrEmpty()) {

                        val song_id = utils.sharedHelper.getString(mainActivity, utils.lastPlayerSongId)


                        // getSingleSongDetails may return null for an id that is no longer stored.
                        // The queue is then left alone, but the saved total duration is still
                        // restored below.
                        val songobject = song_id?.let { songlistdetailsViewmodel.getSingleSongDetails(it) }


                        if (songobject != null) {
                            utils.playListObject.songAddtoqueue2(
                                songobject.song_mp3_url,
                                songobject.song_name,
                                songobject.song_id,
                                songobject.singer_name
                            )
                        }

                        totaldurationOf_audio =
                            utils.sharedHelper.getLong(
                                mainActivity,
                                utils.lastPlayedSongTotalDuration
                            )
                    }

                }


                // A shared song link is resolved only when there is a connection and a saved
                // LanguageCode. Otherwise songID_DeepLink is kept and tried again on the next
                // recomposition.
                if (!songID_DeepLink.isNullOrEmpty()) {
                    if (checkForInternet(mainActivity)) {
                        var LanguageCode = utils.sharedHelper.getString(mainActivity, "LanguageCode")

                        if (!LanguageCode.isNullOrEmpty()) {
                            singleSongDetailsWhenSharedata(
                                songID_DeepLink, utils.sharedHelper.getString(
                                    mainActivity,
                                    "LanguageCode"
                                ) ?: "", mainActivity
                            )
                        }

                    }
                }

        }
    }


    // The pager starts on page 2. Its page count and current page feed the dots indicator in the
    // empty-state bar.
    val pagerState =
        rememberPagerState(initialPage = 2)
    // There are exactly seven colours, matched by the it % 7 lookup in the playlist row. For
    // example, item 9 gets colors2[2]. Adding or removing a colour means changing that modulus
    // too.
    val colors2: List<Color> = listOf(
        Color(android.graphics.Color.parseColor("#DDA0DD")),
        Color(android.graphics.Color.parseColor("#BDB76B")),
        Color(android.graphics.Color.parseColor("#9370DB")),
        Color(android.graphics.Color.parseColor("#6A5ACD")),
        Color(android.graphics.Color.parseColor("#90EE90")),
        Color(android.graphics.Color.parseColor("#66CDAA")),
        Color(android.graphics.Color.parseColor("#87CEFA"))
    )

    Box(
        modifier = Modifier.fillMaxSize()
            .background(
                if (isDark) {
                    Color.Black
                } else {
                    themecolor
                }
            ),
        Alignment.TopStart
    ) {

        Card(
            backgroundColor =
            if (isDark) {
                Color.Black
            } else {
                themecolor
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp),
        ) {
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    if (isDark) {
                        Color(android.graphics.Color.parseColor("#454545"))

                    } else {
                        Color.White
                    }
                )
        ) {


            // The empty state is shown only when movies, artists and playlists are all null or
            // empty. If any one list has data, the normal sections render instead.
            if (allmoviedetails.isNullOrEmpty() && getallartistdata.isNullOrEmpty() && getallplaylist.isNullOrEmpty()
            ) {


                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            if (isDark) {
                                Color(android.graphics.Color.parseColor("#454545"))
                            } else {
                                Color.White
                            }
                        )
                ) {

                    TopAppBar(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .fillMaxWidth(),
                        backgroundColor =
                        if (isDark) {
                            Color.Black
                        } else {
                            themecolor
                        },
                        content = {
                            Column {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    Alignment.TopStart
                                ) {
                                    IconButton(
                                        onClick = {
                                            navigateBackToHomeScreen(
                                                navigationobject
                                            )
                                        },
                                        modifier = Modifier.align(
                                            Alignment.CenterStart
                                        )
                                    ) {
                                        Icon(
                                            Icons.Filled.ArrowBack,
                                            contentDescription = "navigateback",
                                            tint = Color.White,
                                        )
                                    }
                                    Text(
                                        text = mainActivity.resources.getString(R.string.music_module_name),
                                        modifier = Modifier
                                            .align(Alignment.Center),
                                        color = Color.White,
                                        fontSize = getNonScaledSp(
                                            utils.fontsizefortoppar
                                        ),
                                        fontWeight = FontWeight.Bold,
                                        fontFamily = FontFamily(Font(R.font.regular)),
                                        textAlign = TextAlign.Center,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1

                                    )
                                    Row(
                                        modifier = Modifier.align(
                                            Alignment.CenterEnd
                                        ),
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.Start,
                                    ) {
                                        // This button is built with enabled = false, so its
                                        // onClick does not run while that stays.
                                        IconButton(
                                            onClick = {

                                                autoindexingforalbum = 0

                                                val isArtist = false
                                                val isMovielist = true
                                                val isSonglist = false
                                                val isPlaylist = false
                                                navigationobject.navigate(
                                                    home_Screen +
                                                            "/" + Recently_player +
                                                            "/" + 0 +
                                                            "/" + isArtist +
                                                            "/" + isSonglist +
                                                            "/" + isMovielist +
                                                            "/" + isPlaylist

                                                ) {

                                                    popUpTo(home_Screen) {

                                                    }
                                                }


                                            },
                                            enabled = false,
                                            content = {
                                                Icon(
                                                    painterResource(id = R.drawable.recentlyplayrdrawable),
                                                    contentDescription = "Recentlly added",
                                                    tint = Color.White,
                                                )
                                            })
                                        IconButton(
                                            onClick = {
                                                navigationobject.navigate(
                                                    searchScreen

                                                ) {
                                                    popUpTo(home_Screen) {
                                                    }
                                                }
                                            },
                                            modifier = Modifier.padding(
                                                if (utils.isTabDevice(
                                                        mainActivity
                                                    )
                                                ) 2.dp else 5.dp
                                            ),
                                            enabled = false,
                                            content = {
                                                Icon(
                                                    Icons.Filled.Search,
                                                    contentDescription = "search_icon",
                                                    tint = Color.White,
                                                )
                                            })
                                    }
                                }
                                Spacer(modifier = Modifier.padding(5.dp))
                                Spacer(modifier = Modifier.padding(5.dp))
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    Alignment.TopStart
                                ) {
                                    Column(
                                        modifier = Modifier.align(Alignment.Center)
                                    ) {

                                        DotsIndicator(
                                            totalDots = pagerState.pageCount,
                                            selectedIndex = pagerState.currentPage,
                                            selectedColor = Color.White,
                                            unSelectedColor = Color.DarkGray
                                        )
                                    }
                                }
                                Spacer(modifier = Modifier.padding(3.dp))

                            }
                        }
                    )
                    Text(
                        text = "No data Found..",
                        modifier = Modifier.align(Alignment.Center),
                        color =
                        if (isDark) {
                            Color.White
                        } else {
                            Color.Black
                        },
                        fontSize = getNonScaledSp(
                            if (utils.isTabDevice(
                                    mainActivity
                                )
                            ) 23 else 20
                        )
                    )
                }
            } else {


                // Overscroll effects are turned off for everything inside, including the vertical
                // scroll and the LazyRows.
                CompositionLocalProvider(
                    LocalOverscrollConfiguration provides null
                ) {


                    // offline page when nothing is stored yet
                    if (!checkForInternet(mainActivity) && allmoviedetails.isNullOrEmpty() && getallartistdata.isNullOrEmpty() && getallplaylist.isNullOrEmpty()
                    ) {

                            Column {
                                TopAppBar(
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    backgroundColor =
                                    if (isDark) {
                                        Color.Black
                                    } else {
                                        themecolor
                                    },
                                    content = {
                                        Column {
                                            Row(
                                                modifier = Modifier.fillMaxWidth()
                                            ) {

                                                IconButton(
                                                    onClick = {
                                                        navigateBackToHomeScreen(
                                                            navigationobject
                                                        )
                                                    },
                                                    modifier = Modifier
                                                ) {
                                                    Icon(
                                                        Icons.Filled.ArrowBack,
                                                        contentDescription = "navigateback",
                                                        tint = Color.White,
                                                        modifier = Modifier.size(
                                                            if (utils.isTabDevice(
                                                                    mainActivity
                                                                )
                                                            ) 30.dp else 20.dp
                                                        )

                                                    )
                                                }
                                                Text(
                                                    text = mainActivity.resources.getString(R.string.music_module_name),
                                                    modifier = Modifier
                                                        .weight(1f)
                                                        .align(Alignment.CenterVertically)
                                                        .padding(5.dp),
                                                    color = Color.White,
                                                    style = TextStyle(
                                                        fontSize = getNonScaledSp(
                                                            utils.fontsizefortoppar
                                                        )
                                                    ),
                                                    fontWeight = FontWeight.Bold,
                                                    fontFamily = FontFamily(Font(R.font.regular)),
                                                    textAlign = TextAlign.Start,
                                                    overflow = TextOverflow.Ellipsis

                                                )
                                                Row(
                                                    modifier = Modifier
                                                        .padding(end = 5.dp)
                                                        .align(Alignment.CenterVertically),
                                                    verticalAlignment = Alignment.CenterVertically,
                                                    horizontalArrangement = Arrangement.spacedBy(
                                                        if (utils.isTabDevice(
                                                                mainActivity
                                                            )
                                                        ) 8.dp else 3.dp
                                                    ),
                                                ) {

                                                    IconButton(
                                                        onClick = {
                                                            navigationobject.navigate(
                                                                searchScreen

                                                            ) {
                                                                popUpTo(home_Screen) {
                                                                }
                                                            }
                                                        },
                                                        content = {
                                                            Icon(
                                                                Icons.Filled.Search,
                                                                contentDescription = "search_icon",
                                                                tint = Color.White,
                                                                modifier = Modifier.size(
                                                                    if (utils.isTabDevice(
                                                                            mainActivity
                                                                        )
                                                                    ) 30.dp else 20.dp
                                                                )
                                                            )
                                                        })
                                                }


                                            }
                                        }

                                    })

                                Column(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .background(
                                            if (isDark) {
                                                Color(
                                                    android.graphics.Color.parseColor(
                                                        "#454545"
                                                    )
                                                )
                                            } else {
                                                Color.White
                                            }
                                        ),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Image(
                                        painter = painterResource(
                                            id = R.drawable.nowifi
                                        ),
                                        contentDescription = "",
                                        modifier = Modifier.size(40.dp)
                                    )
                                    Spacer(modifier = Modifier.padding(10.dp))
                                    Text(
                                        text = mainActivity.resources.getString(R.string.no_internet_desc),
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(start = 10.dp, end = 10.dp),
                                        color = if (isDark) {
                                            Color.White
                                        } else {
                                            Color.Black
                                        },
                                        fontSize = 18.sp,
                                        fontFamily = FontFamily(Font(R.font.regular)),
                                        textAlign = TextAlign.Center
                                    )

                                }
                            }
                        }else{

                                // The whole home page scrolls vertically, and each section's
                                // LazyRow scrolls horizontally inside it.
                                Column(
                                    modifier = Modifier
                                        .background(
                                            if (isDark) {
                                                Color(
                                                    android.graphics.Color.parseColor(
                                                        "#454545"
                                                    )
                                                )
                                            } else {
                                                Color.White
                                            }
                                        )
                                        .fillMaxSize()
                                        .verticalScroll(rememberScrollState())
                                ) {

                                    TopAppBar(
                                        modifier = Modifier
                                            .fillMaxWidth(),
                                        backgroundColor =
                                        if (isDark) {
                                            Color.Black
                                        } else {
                                            themecolor
                                        },
                                        content = {
                                            Column {
                                                Row(
                                                    modifier = Modifier.fillMaxWidth()
                                                ) {

                                                    IconButton(
                                                        onClick = {
                                                            navigateBackToHomeScreen(
                                                                navigationobject
                                                            )
                                                        },
                                                        modifier = Modifier
                                                    ) {
                                                        Icon(
                                                            Icons.Filled.ArrowBack,
                                                            contentDescription = "navigateback",
                                                            tint = Color.White,
                                                            modifier = Modifier.size(
                                                                if (utils.isTabDevice(
                                                                        mainActivity
                                                                    )
                                                                ) 30.dp else 20.dp
                                                            )

                                                        )
                                                    }
                                                    Text(
                                                        text = mainActivity.resources.getString(R.string.music_module_name),
                                                        modifier = Modifier
                                                            .weight(1f)
                                                            .align(Alignment.CenterVertically)
                                                            .padding(5.dp),
                                                        color = Color.White,
                                                        style = TextStyle(
                                                            fontSize = getNonScaledSp(
                                                                utils.fontsizefortoppar
                                                            )
                                                        ),
                                                        fontWeight = FontWeight.Bold,
                                                        fontFamily = FontFamily(Font(R.font.regular)),
                                                        textAlign = TextAlign.Start,
                                                        overflow = TextOverflow.Ellipsis

                                                    )
                                                    Row(
                                                        modifier = Modifier
                                                            .padding(end = 5.dp)
                                                            .align(Alignment.CenterVertically),
                                                        verticalAlignment = Alignment.CenterVertically,
                                                        horizontalArrangement = Arrangement.spacedBy(
                                                            if (utils.isTabDevice(
                                                                    mainActivity
                                                                )
                                                            ) 8.dp else 3.dp
                                                        ),
                                                    ) {

                                                        IconButton(
                                                            onClick = {
                                                                navigationobject.navigate(
                                                                    searchScreen

                                                                ) {
                                                                    popUpTo(home_Screen) {
                                                                    }
                                                                }
                                                            },
                                                            content = {
                                                                Icon(
                                                                    Icons.Filled.Search,
                                                                    contentDescription = "search_icon",
                                                                    tint = Color.White,
                                                                    modifier = Modifier.size(
                                                                        if (utils.isTabDevice(
                                                                                mainActivity
                                                                            )
                                                                        ) 30.dp else 20.dp
                                                                    )
                                                                )
                                                            })
                                                    }


                                                }
                                            }

                                        })


                                        Column(
                                            modifier = Modifier.background(
                                                if (isDark) {
                                                    Color(android.graphics.Color.parseColor("#454545"))

                                                } else {
                                                    Color.White
                                                }
                                            )
                                        ) {


                                            // Recently played
                                            if (utils.sharedHelper.getBoolean(mainActivity, "IfRecentlyPlayerdataAdded") &&
                                                !utils.sharedHelper.getList_recentrlyPlayed(mainActivity, "RecentlyPlayer").isNullOrEmpty()
                                            ) {

                                                Spacer(modifier = Modifier.padding(6.dp))

                                                Box(
                                                    modifier = Modifier
                                                        .padding(
                                                            start = 20.dp,
                                                            end = 20.dp
                                                        )
                                                        .fillMaxWidth(),
                                                    contentAlignment = Alignment.TopStart
                                                ) {
                                                    Text(
                                                        text = mainActivity.resources.getString(R.string.recently_player),
                                                        modifier = Modifier.align(Alignment.CenterStart),
                                                        color = if (isDark) {
                                                            Color.White
                                                        } else {
                                                            Color.Black
                                                        },
                                                        fontSize = if (utils.isTabDevice(
                                                                mainActivity
                                                            )
                                                        ) 25.sp else 20.sp,
                                                        fontWeight = FontWeight.Bold,
                                                        fontFamily = FontFamily(Font(R.font.regular))
                                                    )


                                                    // "See all" appears only when there are more than 7
                                                    // items. With 7 or fewer, the row already shows
                                                    // everything.
                                                    if (utils.sharedHelper.getList_recentrlyPlayed(
                                                            mainActivity,
                                                            "RecentlyPlayer"
                                                        ).size > 7
                                                    ) {
                                                        Text(
                                                            modifier = Modifier
                                                                .clickable(onClick = {
                                                                    if (getallartistdata.isNullOrEmpty()) {
                                                                        autoindexingforalbum =
                                                                            0
                                                                        navigationobject.navigate(
                                                                            home_Screen +
                                                                                    "/" + latestAdded +
                                                                                    "/" + 0 +
                                                                                    "/" + false +
                                                                                    "/" + false +
                                                                                    "/" + true
                                                                        ) {
                                                                            popUpTo(home_Screen) {
                                                                            }
                                                                        }

                                                                    } else {

                                                                        autoindexingforalbum =
                                                                            0
                                                                        navigationobject.navigate(
                                                                            home_Screen +
                                                                                    "/" + latestAdded +
                                                                                    "/" + 1 +
                                                                                    "/" + false +
                                                                                    "/" + false +
                                                                                    "/" + true
                                                                        ) {
                                                                            popUpTo(home_Screen) {
                                                                            }
                                                                        }
                                                                    }


                                                                })
                                                                .align(Alignment.CenterEnd),
                                                            text = mainActivity.resources.getString(
                                                                R.string.see_all
                                                            ),
                                                            color = if (isDark) {
                                                                Color.White
                                                            } else {
                                                                Color.Black
                                                            },
                                                            fontSize = if (utils.isTabDevice(
                                                                    mainActivity
                                                                )
                                                            ) 20.sp else 15.sp,
                                                            fontFamily = FontFamily(
                                                                Font(R.font.regular)
                                                            )

                                                        )
                                                    }
                                                }
                                                Spacer(modifier = Modifier.padding(4.dp))
                                                LazyRow(

                                                    contentPadding = PaddingValues(
                                                        start = 4.dp,
                                                        end = 4.dp
                                                    ),
                                                ) {

                                                    // The stored list is read again from shared
                                                    // preferences for this row, separately from the
                                                    // check above.
                                                    itemsIndexed(utils.sharedHelper.getList_recentrlyPlayed(mainActivity, "RecentlyPlayer"), itemContent = { index, eachitem ->

                                                        var viewType = ""
                                                        viewType =
                                                            if (eachitem.isArtist == true) {
                                                                DETAILS_PLAYER
                                                            } else if (eachitem.isMovielist == true) {
                                                                LIST_PLAYER
                                                            } else {
                                                                SONG_PLAYER
                                                            }


                                                        Column(
                                                            modifier = Modifier
                                                                .padding(
                                                                    start = 3.dp,
                                                                    end = 3.dp
                                                                )
                                                                .width(80.dp)
                                                                .clickable {

                                                                    // categoryId and the saved LanguageCode are
                                                                    // force-unwrapped, so a null in either throws when
                                                                    // the item is tapped.
                                                                    songplayer2(
                                                                        eachitem.id,
                                                                        viewType,
                                                                        eachitem.categoryId!!,
                                                                        utils.sharedHelper.getString(
                                                                            mainActivity,
                                                                            "LanguageCode"
                                                                        )!!,
                                                                        navigationobject,
                                                                        mainActivity,
                                                                        artistdetailsViewmodel, {

                                                                        }
                                                                    )

                                                                }
                                                        ) {
                                                            var ArtistDrawable = R.drawable.artistdrawable
                                                            var Album_imgUrl =  R.drawable.singleartistrdrawable
                                                            var songImg =  R.drawable.playlistsdrawable

                                                            // The image model and both placeholders follow the
                                                            // same artist, then movie list, then song precedence
                                                            // as viewType.
                                                            GlideImage(
                                                                model =

                                                                if (eachitem.isArtist == true) {
                                                                    eachitem.artist_img_Url
                                                                } else if (eachitem.isMovielist == true) {
                                                                    eachitem.album_img_Url
                                                                }else{
                                                                    eachitem.song_img_url
                                                                },
                                                                contentDescription = "",
                                                                modifier = Modifier
                                                                    .padding(top = 5.dp)
                                                                    .size(80.dp)
                                                                    .clip(RoundedCornerShape(5.dp))
                                                                    .align(Alignment.CenterHorizontally),
                                                                contentScale = ContentScale.FillBounds,
                                                                loading = placeholder(
                                                                    if (eachitem.isArtist == true) {
                                                                        ArtistDrawable
                                                                    } else if (eachitem.isMovielist == true) {
                                                                        Album_imgUrl
                                                                    }else{
                                                                        songImg
                                                                    } ),
                                                                failure = placeholder(
                                                                    if (eachitem.isArtist == true) {
                                                                        ArtistDrawable
                                                                    } else if (eachitem.isMovielist == true) {
                                                                        Album_imgUrl
                                                                    } else {
                                                                        songImg
                                                                    } )
                                                            )


                                                            Text(
                                                                text = if (eachitem.album_category_name.isNullOrEmpty()) {
                                                                    eachitem.song_name.toString()
                                                                } else {
                                                                    eachitem.album_category_name.toString()
                                                                },
                                                                color = if (isDark) {
                                                                    Color.White
                                                                } else {
                                                                    Color.Black
                                                                },
                                                                overflow = TextOverflow.Ellipsis,
                                                                maxLines = 1,
                                                                fontFamily = FontFamily(
                                                                    Font(R.font.regular)
                                                                ),
                                                                style = TextStyle(
                                                                    fontSize = getNonScaledSp(
                                                                        10
                                                                    )
                                                                ),
                                                                textAlign = TextAlign.Center
                                                            )


                                                        }


                                                    })

                                                }

                                                Spacer(modifier = Modifier.padding(7.dp))

                                            }

                                            //.................................................LatestAdded...

                                            Spacer(modifier = Modifier.padding(6.dp))



                                                if (!allmoviedetails.isNullOrEmpty()) {


                                                Box(
                                                    modifier = Modifier
                                                        .padding(
                                                            start = 20.dp,
                                                            end = 20.dp
                                                        )
                                                        .fillMaxWidth(),
                                                    contentAlignment = Alignment.TopStart
                                                ) {
                                                    Text(
                                                        text = mainActivity.resources.getString(R.string.latest_album),
                                                        modifier = Modifier.align(Alignment.CenterStart),
                                                        color = if (isDark) {
                                                            Color.White
                                                        } else {
                                                            Color.Black
                                                        },
                                                        fontSize = if (utils.isTabDevice(
                                                                mainActivity
                                                            )
                                                        ) 25.sp else 20.sp,
                                                        fontWeight = FontWeight.Bold,
                                                        fontFamily = FontFamily(Font(R.font.regular))
                                                    )


                                                    // As in the other sections, "See all" is offered
                                                    // only above 7 albums.
                                                    if (allmoviedetails.size > 7) {
                                                        Text(
                                                            modifier = Modifier
                                                                .align(Alignment.CenterEnd)
                                                                .clickable(onClick = {
                                                                    if (allmoviedetails.isNullOrEmpty()) {
                                                                        autoindexingforalbum =
                                                                            0
                                                                        navigationobject.navigate(
                                                                            home_Screen +
                                                                                    "/" + latestAdded +
                                                                                    "/" + 0 +
                                                                                    "/" + false +
                                                                                    "/" + false +
                                                                                    "/" + true
                                                                        ) {
                                                                            popUpTo(home_Screen) {
                                                                            }
                                                                        }

                                                                    } else {

                                                                    autoindexingforalbum =
                                                                        0
                                                                    navigationobject.navigate(
                                                                        home_Screen +
                                                                                "/" + latestAdded +
                                                                                "/" + 1 +
                                                                                "/" + false +
                                                                                "/" + false +
                                                                                "/" + true
                                                                    ) {
                                                                        popUpTo(home_Screen) {
                                                                        }
                                                                    }
                                                                }
                                                                }),
                                                            text = mainActivity.resources.getString(
                                                                R.string.see_all
                                                            ),
                                                            color = if (isDark) {
                                                                Color.White
                                                            } else {
                                                                Color.Black
                                                            },
                                                            fontSize = if (utils.isTabDevice(
                                                                    mainActivity
                                                                )
                                                            ) 20.sp else 15.sp,
                                                            fontFamily = FontFamily(
                                                                Font(R.font.regular)
                                                            )

                                                        )
                                                    }
                                                }
                                                Spacer(modifier = Modifier.padding(5.dp))


                                                if (allmoviedetails.isNotEmpty()) {
                                                    LazyRow(

                                                        contentPadding = PaddingValues(
                                                            start = 4.dp,
                                                            end = 4.dp
                                                        ),
                                                    ) {


                                                        // Items are addressed by index into allmoviedetails,
                                                        // so the list must not change size while this row is
                                                        // composed.
                                                        items(allmoviedetails.size,
                                                            itemContent = {

                                                                Column(
                                                                    modifier = Modifier
                                                                        .padding(
                                                                            start = 3.dp,
                                                                            end = 3.dp
                                                                        )
                                                                        .width(80.dp)
                                                                        .clickable {
                                                                            // The last three flags passed here are false, false,
                                                                            // true. The artist row passes false, false, false
                                                                            // for the same positions.
                                                                            artistCategoryList(
                                                                                allmoviedetails.get(
                                                                                    it
                                                                                ).categorey_name,
                                                                                mainActivity,
                                                                                navigationobject,
                                                                                allmoviedetails.get(
                                                                                    it
                                                                                ).category_id,
                                                                                false,
                                                                                allmoviedetails
                                                                                    .get(
                                                                                        it
                                                                                    ).img,
                                                                                false,
                                                                                false,
                                                                                true
                                                                            )


                                                                        }
                                                                ) {
                                                                    var eachItem=allmoviedetails[it]

                                                                    GlideImage(
                                                                        model =

                                                                            allmoviedetails[it].img
                                                                        ,

                                                                        contentDescription = "",
                                                                        modifier = Modifier
                                                                            .padding(top = 5.dp)
                                                                            .size(80.dp)
                                                                            .clip(
                                                                                RoundedCornerShape(
                                                                                    5.dp
                                                                                )
                                                                            )
                                                                            .align(Alignment.CenterHorizontally),
                                                                        contentScale = ContentScale.FillBounds,
                                                                        loading = placeholder(
                                                                            R.drawable.singleartistrdrawable),
                                                                        failure = placeholder(
                                                                            R.drawable.singleartistrdrawable
                                                                    )
                                                                    )


                                                                    Text(
                                                                        text = eachItem.categorey_name ?: "",
                                                                        style = TextStyle(
                                                                            fontSize = getNonScaledSp(
                                                                                7

                                                                            )
                                                                        ),
                                                                        modifier = Modifier
                                                                            .padding(
                                                                                start = 2.dp,
                                                                                end = 2.dp
                                                                            )
                                                                            .align(Alignment.CenterHorizontally),
                                                                        color = if (isDark) {
                                                                            Color.White
                                                                        } else {
                                                                            Color.Black
                                                                        },
                                                                        fontFamily = FontFamily(
                                                                            Font(R.font.regular)
                                                                        ),
                                                                        overflow = TextOverflow.Ellipsis,
                                                                        maxLines = 1
                                                                    )


                                                                }

                                                            })

                                                    }


                                                }

                                            }

                                            Spacer(modifier = Modifier.padding(7.dp))


                                            //......................Artist..........



                                            getallartistdata= artistdetailsViewmodel.allartistdata

                                            if (getallartistdata.isNullOrEmpty().not()) {




                                                Box(
                                                    modifier = Modifier
                                                        .padding(start = 20.dp, end = 20.dp)
                                                        .fillMaxWidth(),
                                                    contentAlignment = Alignment.TopStart
                                                ) {
                                                    Text(
                                                        text = mainActivity.resources.getString(R.string.artist),
                                                        modifier = Modifier.align(Alignment.CenterStart),
                                                        color = if (isDark) {
                                                            Color.White
                                                        } else {
                                                            Color.Black
                                                        },
                                                        fontSize = if (utils.isTabDevice(mainActivity)) 25.sp else 20.sp,
                                                        fontWeight = FontWeight.Bold,
                                                        fontFamily = FontFamily(Font(R.font.regular))
                                                    )


                                                    if (getallartistdata.size > 7) {
                                                        Text(
                                                            modifier = Modifier
                                                                .clickable(onClick = {
                                                                    autoindexingforalbum =
                                                                        0
                                                                    navigationobject.navigate(
                                                                        home_Screen +
                                                                                "/" + all_artist +
                                                                                "/" + 0 +
                                                                                "/" + false +
                                                                                "/" + false +
                                                                                "/" + false
                                                                    ) {
                                                                        popUpTo(home_Screen) {

                                                                        }
                                                                    }

                                                                })
                                                                .align(Alignment.CenterEnd),
                                                            text = mainActivity.resources.getString(R.string.see_all),
                                                            color = if (isDark) {
                                                                Color.White
                                                            } else {
                                                                Color.Black
                                                            },
                                                            fontSize = if (utils.isTabDevice(mainActivity)) 20.sp else 15.sp,
                                                            fontFamily = FontFamily(
                                                                Font(
                                                                    R.font.regular
                                                                )
                                                            )
                                                        )
                                                    }
                                                }
                                                Spacer(modifier = Modifier.padding(4.dp))
                                                LazyRow(

                                                    contentPadding = PaddingValues(
                                                        start = 4.dp,
                                                        end = 4.dp
                                                    ),
                                                ) {

                                                    itemsIndexed(
                                                        getallartistdata,
                                                        itemContent = { index, eachitem ->

                                                            Column(
                                                                modifier = Modifier
                                                                    .padding(
                                                                        start = 3.dp,
                                                                        end = 3.dp
                                                                    )
                                                                    .width(80.dp)
                                                                    .clickable {
                                                                        // category_name, id and img are force-unwrapped, so
                                                                        // an artist with any of these null throws when
                                                                        // tapped.
                                                                        artistCategoryList(
                                                                            eachitem.category_name!!,
                                                                            mainActivity,
                                                                            navigationobject,
                                                                            eachitem.id!!,
                                                                            true,
                                                                            eachitem.img!!,
                                                                            false,
                                                                            false,
                                                                            false
                                                                        )

                                                                    }
                                                            ) {
                                                                // The 40.dp corner radius on an 80.dp box draws the
                                                                // artist image as a circle, with Crop filling it.
                                                                GlideImage(
                                                                    model =

                                                                        eachitem.img


                                                                    ,
                                                                    contentDescription = "",
                                                                    modifier = Modifier
                                                                        .padding(top = 5.dp)
                                                                        .size(80.dp)
                                                                        .clip(
                                                                            RoundedCornerShape(
                                                                                40.dp
                                                                            )
                                                                        )
                                                                        .align(Alignment.CenterHorizontally),
                                                                    contentScale = ContentScale.Crop,
                                                                    loading = placeholder(
                                                                        R.drawable.artistdrawable),
                                                                    failure = placeholder(
                                                                        R.drawable.artistdrawable)
                                                                )



                                                                Text(
                                                                    text = eachitem.category_name ?: "",
                                                                    style = TextStyle(
                                                                        fontSize = getNonScaledSp(
                                                                            7

                                                                        )
                                                                    ),
                                                                    modifier = Modifier
                                                                        .padding(
                                                                            start = 2.dp,
                                                                            end = 2.dp
                                                                        )
                                                                        .align(Alignment.CenterHorizontally),
                                                                    color = if (isDark) {
                                                                        Color.White
                                                                    } else {
                                                                        Color.Black
                                                                    },
                                                                    fontFamily = FontFamily(
                                                                        Font(R.font.regular)
                                                                    ),
                                                                    overflow = TextOverflow.Ellipsis,
                                                                    maxLines = 1
                                                                )


                                                            }

                                                        })
                                                }
                                                Spacer(modifier = Modifier.padding(7.dp))
                                            }

                                            if (getallplaylist.isNullOrEmpty().not())
                                            {
                                                Box(
                                                    modifier = Modifier
                                                        .fillMaxWidth()

                                                        .padding(start = 20.dp, end = 20.dp),
                                                    contentAlignment = Alignment.TopStart
                                                ) {
                                                    Text(
                                                        text = mainActivity.resources.getString(R.string.playlists),
                                                        modifier = Modifier
                                                            .align(Alignment.CenterStart),
                                                        color = if (isDark) {
                                                            Color.White
                                                        } else {
                                                            Color.Black
                                                        },
                                                        fontSize = if (utils.isTabDevice(
                                                                mainActivity
                                                            )
                                                        ) 25.sp else 20.sp,
                                                        fontWeight = FontWeight.Bold,
                                                        fontFamily = FontFamily(
                                                            Font(R.font.regular)
                                                        )
                                                    )



                                                    if (getallplaylist.size > 7) {
                                                        Text(
                                                            modifier = Modifier
                                                                .clickable(onClick = {

                                                                    autoindexingforalbum =
                                                                        0
                                                                    navigationobject.navigate(
                                                                        home_Screen +
                                                                                "/" + PlayList_player +
                                                                                "/" + 0 +
                                                                                "/" + false +
                                                                                "/" + false +
                                                                                "/" + false
                                                                    ) {
                                                                        popUpTo(home_Screen) {
                                                                        }
                                                                    }

                                                                })
                                                                .align(Alignment.CenterEnd),
                                                            text = mainActivity.resources.getString(
                                                                R.string.see_all
                                                            ),
                                                            color = if (isDark) {
                                                                Color.White
                                                            } else {
                                                                Color.Black
                                                            },

                                                            fontSize = if (utils.isTabDevice(
                                                                    mainActivity
                                                                )
                                                            ) 20.sp else 15.sp,
                                                            fontFamily = FontFamily(
                                                                Font(
                                                                    R.font.regular
                                                                )
                                                            )

                                                        )
                                                    }
                                                }
                                                Spacer(modifier = Modifier.padding(4.dp))

                                                if (!getallplaylist.isNullOrEmpty()) {
                                                    LazyRow(

                                                        contentPadding = PaddingValues(
                                                            start = 4.dp,
                                                            end = 4.dp
                                                        ),
                                                    ) {


                                                        items(getallplaylist
                                                            .size,
                                                            itemContent = {
                                                                Column(
                                                                    modifier = Modifier
                                                                        .padding(
                                                                            start = 3.dp,
                                                                            end = 3.dp
                                                                        )
                                                                        .width(80.dp)
                                                                        .clickable {


                                                                            autoindexingforalbum =
                                                                                0
                                                                            // The route carries the playlist's categorey_id as
                                                                            // the second segment and true as the third. The
                                                                            // other "See all" routes pass 0 or 1 there.
                                                                            navigationobject.navigate(
                                                                                home_Screen +
                                                                                        "/" + song_list +
                                                                                        "/" + getallplaylist[it].categorey_id.toString() +
                                                                                        "/" + true +
                                                                                        "/" + false +
                                                                                        "/" + false +
                                                                                        "/" + false
                                                                            ) {
                                                                                popUpTo(
                                                                                    home_Screen
                                                                                ) {
                                                                                }
                                                                            }

                                                                        },
                                                                    horizontalAlignment = Alignment.CenterHorizontally
                                                                ) {
                                                                    // The playlist whose id equals favouriteID gets a
                                                                    // fixed image. Every other playlist gets a coloured
                                                                    // card with its initial and name.
                                                                    if (getallplaylist[it].categorey_id.equals(
                                                                            favouriteID
                                                                        )
                                                                    ) {
                                                                        Image(
                                                                            painter = painterResource(
                                                                                id = R.drawable.favouriteplayer
                                                                            ),
                                                                            contentDescription = "Free",
                                                                            modifier = Modifier
                                                                                .size(80.dp)
                                                                                .clip(
                                                                                    RoundedCornerShape(
                                                                                        5.dp
                                                                                    )
                                                                                )
                                                                                .align(Alignment.CenterHorizontally),

                                                                            )
                                                                    } else {
                                                                        Card(
                                                                            modifier = Modifier
                                                                                .width(80.dp)
                                                                                .height(80.dp),
                                                                            backgroundColor = colors2[it % 7],
                                                                            elevation = 5.dp,
                                                                            shape = RoundedCornerShape(
                                                                                5.dp
                                                                            ),

                                                                            ) {
                                                                            Column(
                                                                                modifier = Modifier
                                                                                    .padding(
                                                                                        5.dp
                                                                                    )
                                                                                    .fillMaxSize(),
                                                                                verticalArrangement = Arrangement.Bottom
                                                                            ) {
                                                                                // categorey_name is force-unwrapped here and in the
                                                                                // name text below, so a playlist with no name throws
                                                                                // while this row composes.
                                                                                Text(
                                                                                    text = utils.getAlphabetFirstLetter(
                                                                                        getallplaylist[it].categorey_name!!
                                                                                    ),
                                                                                    style = TextStyle(
                                                                                        fontSize = getNonScaledSp(
                                                                                            15
                                                                                        )
                                                                                    ),
                                                                                    modifier = Modifier
                                                                                        .width(
                                                                                            60.dp
                                                                                        )
                                                                                        .padding(
                                                                                            top = 10.dp
                                                                                        ),

                                                                                    overflow = TextOverflow.Clip,

                                                                                    textAlign = TextAlign.Left,

                                                                                    fontFamily = FontFamily(
                                                                                        Font(R.font.regular)
                                                                                    ),
                                                                                    color = Color.White

                                                                                )
                                                                                Text(
                                                                                    text = getallplaylist[it].categorey_name!!,
                                                                                    modifier = Modifier
                                                                                        .width(
                                                                                            if (utils.isTabDevice(
                                                                                                    mainActivity
                                                                                                )
                                                                                            ) 60.dp else 70.dp
                                                                                        ),
                                                                                    style = TextStyle(
                                                                                        fontSize = getNonScaledSp(
                                                                                            7
                                                                                        )
                                                                                    ),
                                                                                    overflow = TextOverflow.Ellipsis,
                                                                                    maxLines = 1,
                                                                                    fontFamily = FontFamily(
                                                                                        Font(
                                                                                            R.font.regular
                                                                                        )
                                                                                    ),
                                                                                    textAlign = TextAlign.Left,
                                                                                    color = Color.White

                                                                                )
                                                                            }


                                                                        }

                                                                    }


                                                                }
                                                            })

                                                    }
                                                }

                                                Spacer(modifier = Modifier.padding(7.dp))

                                            }

                                        }

                                    // The trailing space leaves room at the end of the scroll for
                                    // the floating player, which is aligned to the bottom of the
                                    // outer Box.
                                    Spacer(modifier = Modifier.padding(40.dp))


                                }
                        }
                    }
                }
            }


                // FlotingButton
                floading_audioplayer(
                    navigationobject,
                    Modifier.align(Alignment.BottomCenter),
                    mainActivity
                )

                // AudioPlayer Animation
                audioPlayerScreenAnimation(
                    mainActivity, audioPlayerScreenOpen
                ) {
                    // The player screen is declared after the floating player, so it draws above
                    // it and above the page content.
                    audioPlayerScreen(mainActivity, navigationobject)
                }

    }

        // The blocking progress dialog stays up while any of the three loader flags is true. Its
        // onDismissRequest is empty, so a tap outside or the back key cannot close it; only the
        // loaders going false removes it.
        if (singercategoryLoader.value || playlistCategoryLoader.value|| movielistLoader.value) {
            AlertDialog(
                onDismissRequest = {
                },
                confirmButton = {
                    CircularProgressIndicator(
                        color = colorResource(
                            id = R.color.purple_500
                        ),
                        modifier = Modifier.size(40.dp)
                    )
                },
            )
        }




    // With enabled = false, this handler does not take the system back press, and the navigation
    // default applies instead.
    BackHandler(
        enabled = false
    ) {

        navigateBackToHomeScreen(
            navigationobject
        )

    }

}
