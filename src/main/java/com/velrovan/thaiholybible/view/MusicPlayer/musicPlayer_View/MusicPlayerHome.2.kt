/*
 * Draws the music home page and starts its first data load. On composition it reads the theme and
 * dark-mode settings, takes four activity-scoped view models and builds the shared ExoPlayer once.
 * When a music app id is saved, a LaunchedEffect fetches albums, singers and song categories a
 * single time (gated by indexsaver), requeues the last played song and resolves a shared song
 * link. The page stacks a scrolling column of sections, fed from the view models' lists, under the
 * floating player, the full player screen and the song menu sheet. Three loader states are set
 * before the fetches and keep a progress dialog up while any of them is true.
 */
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
import androidx.compose.runtime.LaunchedEffect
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
import com.google.android.exoplayer2.ExoPlayer
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.SongID_DeepLink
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
/**
 * mainActivity serves three roles here: the context for shared prefs and resources, the
 * ViewModelStoreOwner for every view model, and the host of the ExoPlayer. navigationobject
 * carries every move away from this page.
 */
@Composable
fun musicPlayerHome(mainActivity: MainActivity, navigationobject: NavHostController) {

    var isDark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    var theme_color = utils.sharedHelper.getString(mainActivity, utils.theme)
    // Color.parseColor throws IllegalArgumentException when the saved theme string is not a colour
    // it can read, so the theme pref must hold a form such as "#RRGGBB" before this page opens.
    var theme_color_original = android.graphics.Color.parseColor(theme_color)
    var themecolor = Color(theme_color_original)

    // Because the owner is the activity, each ViewModelProvider call returns the same instance on
    // every recomposition, and any other screen that uses the activity as owner gets that same
    // instance.
    val songlistdetailsViewmodel: songListDetails_viewmodel = ViewModelProvider(mainActivity).get(songListDetails_viewmodel::class.java)
    val MovielistdetailsViewmodel: movie_details_viewmodel = ViewModelProvider(mainActivity).get(movie_details_viewmodel::class.java)
    val artistdetailsViewmodel: artistdetails_viewmodel = ViewModelProvider(mainActivity).get(artistdetails_viewmodel::class.java)
    val playlistDetailsViewmodel: playlist_details_viewmodel =  ViewModelProvider(mainActivity).get(playlist_details_viewmodel::class.java)


    // Each flag is remembered across recompositions and handed to one fetch. The dialog at the end
    // of this function stays up while any one of the three is true.
    var singercategoryLoader = remember { mutableStateOf(false) }
    var playlistCategoryLoader = remember { mutableStateOf(false) }
    var movielistLoader = remember { mutableStateOf(false) }


    // These lists are read again on each recomposition. The sections below are shown or hidden by
    // whether each list is null or empty.
    val allmoviedetails = MovielistdetailsViewmodel.allmovieList
    val getallplaylist = playlistDetailsViewmodel.allplaylistdetails


    var getallartistdata= artistdetailsViewmodel.allartistdata


    val coroutineScope = rememberCoroutineScope()

    // Without a saved music app id the effect below never starts, so no fetch, no requeue and no
    // deep link lookup happen. The page still draws from whatever the view models already hold.
    val MusicAppid = utils.sharedHelper.getString(mainActivity, utils.MUSIC_APP_ID)

    // The player of the songs, made once
    if (utils.exoPlayer == null) utils.exoPlayer = ExoPlayer.Builder(mainActivity).build().apply { prepare() }

    if (!MusicAppid.isNullOrEmpty()) {

        // This effect starts again only when the shared song id, the connection state or the
        // saved LanguageCode changes. The indexsaver gate below keeps the fetches to one run.
        LaunchedEffect(SongID_DeepLink, checkForInternet(mainActivity), utils.sharedHelper.getString(mainActivity, "LanguageCode")) {

                // indexsaver is set to 1 before any call, so a later run of this effect skips
                // the whole load block. If the flag were set after the calls,
                // overlapping runs could fire the API calls twice.
                if (indexsaver == 0) {
                    indexsaver = 1
                    // All three flags go up before any call starts, so the progress dialog covers
                    // the whole load from its first frame.
                    singercategoryLoader.value= true
                    playlistCategoryLoader.value=true
                    movielistLoader.value=true

                    // Albums and singers are always fetched in full. Song categories take one of
                    // two paths below: an update path when some are already stored, or a full
                    // fetch when none are.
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
                            // This call runs without a loader flag, so it does not hold the dialog
                            // open.
                            getdeletedSongidsandcategoryIds(mainActivity,songlistdetailsViewmodel,playlistDetailsViewmodel)
                        }
                        // New categories are fetched after the deleted ids are handled, and this
                        // call receives the playlist loader flag that was raised above.
                        getnewaddedcategoryList(mainActivity,playlistDetailsViewmodel,playlistCategoryLoader)


                    } else {
                        // With nothing stored, the whole category list is fetched, and the
                        // playlist loader flag goes with it.
                        playlistApiCall(mainActivity, playlistCategoryLoader)
                    }

                    // finalDelete runs after both playlist paths and is given notIndatasis.
                    finalDelete(mainActivity, notIndatasis)



                    // get the last played song id from the shared prefs and queue that song
                    val song_id = utils.sharedHelper.getString(mainActivity, utils.lastPlayerSongId)


                    if (!song_id.isNullOrEmpty()) {

                        val song_id = utils.sharedHelper.getString(mainActivity, utils.lastPlayerSongId)


                        // getSingleSongDetails may give null, for example when the saved id has no
                        // stored song. In that case nothing is queued, but the saved total
                        // duration is still restored below.
                        val songobject = song_id?.let { songlistdetailsViewmodel.getSingleSongDetails(it) }


                        if (songobject != null) {
                            // The queue entry is built from the stored song's mp3 url, name, id
                            // and singer, in that order.
                            utils.playListObject.songAddtoqueue2(
                                songobject.song_mp3_url,
                                songobject.song_name,
                                songobject.song_id,
                                songobject.singer_name
                            )
                        }

                        // The duration is restored whenever a saved song id exists, even when no
                        // song was found for it.
                        totaldurationOf_audio =
                            utils.sharedHelper.getLong(
                                mainActivity,
                                utils.lastPlayedSongTotalDuration
                            )
                    }

                }


                // A shared song link is resolved only when there is a connection and a saved
                // LanguageCode. Otherwise SongID_DeepLink is kept and tried again once the id,
                // the connection or the saved LanguageCode has changed.
                if (!SongID_DeepLink.isNullOrEmpty()) {
                    if (checkForInternet(mainActivity)) {
                        var LanguageCode = utils.sharedHelper.getString(mainActivity, "LanguageCode")

                        if (!LanguageCode.isNullOrEmpty()) {
                            // This block is outside the indexsaver gate, so the lookup runs on
                            // every start of the effect while SongID_DeepLink is non-empty,
                            // connected and a LanguageCode is saved. The LanguageCode is passed in
                            // as a second argument.
                            singleSongDetailsWhenSharedata(
                                SongID_DeepLink, utils.sharedHelper.getString(
                                    mainActivity,
                                    "LanguageCode"
                                ) ?: "", mainActivity
                            )
                        }

                    }
                }

        }
    }


    // One colour a playlist tile, in turn
    val playlistColors: List<Color> = listOf(
        Color(android.graphics.Color.parseColor("#DDA0DD")),
        Color(android.graphics.Color.parseColor("#BDB76B")),
        Color(android.graphics.Color.parseColor("#9370DB")),
        Color(android.graphics.Color.parseColor("#6A5ACD")),
        Color(android.graphics.Color.parseColor("#90EE90")),
        Color(android.graphics.Color.parseColor("#66CDAA")),
        Color(android.graphics.Color.parseColor("#87CEFA"))
    )
    // Text colour follows the dark flag alone, not the theme colour.
    val textColor = if (isDark) Color.White else Color.Black

    // A section title, with "see all" when the row shows only part of its list
    @Composable
    fun sectionTitle(title: String, seeAll: (() -> Unit)?) {
        // Declared inside musicPlayerHome, this helper can read textColor and mainActivity without
        // taking them as parameters. Tablets get 25sp titles, and 20sp otherwise.
        Box(modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 12.dp, bottom = 4.dp).fillMaxWidth()) {
            Text(
                text = title, modifier = Modifier.align(Alignment.CenterStart), color = textColor,
                fontSize = if (utils.isTabDevice(mainActivity)) 25.sp else 20.sp,
                fontWeight = FontWeight.Bold, fontFamily = FontFamily(Font(R.font.regular))
            )
            // Callers pass null when the list has seven items or fewer. With eight or more, they
            // pass a handler, and the "see all" link appears.
            if (seeAll != null) {
                Text(
                    text = mainActivity.resources.getString(R.string.see_all),
                    modifier = Modifier.align(Alignment.CenterEnd).clickable(onClick = seeAll),
                    color = textColor, fontSize = if (utils.isTabDevice(mainActivity)) 20.sp else 15.sp,
                    fontFamily = FontFamily(Font(R.font.regular))
                )
            }
        }
    }

    // Children of this Box are drawn in order, so each later one sits above the earlier ones. The
    // order is the scrolling page, then the floating player, then the player screen, then the song
    // menu.
    Box(
        modifier = Modifier.fillMaxSize()
            .background(if (isDark) Color(android.graphics.Color.parseColor("#454545")) else Color.White),
        Alignment.TopStart
    ) {
        // The outer Column scrolls vertically, while each section's LazyRow scrolls on its own
        // horizontally.
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            TopAppBar(backgroundColor = if (isDark) Color.Black else themecolor) {
                IconButton(onClick = { navigationobject.navigateBackToHomeScreen() }) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = "navigateback", tint = Color.White)
                }
                Text(
                    text = mainActivity.resources.getString(R.string.music_module_name),
                    modifier = Modifier.weight(1f), color = Color.White,
                    fontSize = getNonScaledSp(utils.fontsizefortoppar), fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular)), overflow = TextOverflow.Ellipsis, maxLines = 1
                )
                // OpenUserDefinePlayList is called during composition and its result is used as
                // the click handler. The same holds for OpenSongSearch on the next line.
                IconButton(onClick = OpenUserDefinePlayList(navigationobject)) { MusicPlayerHomeLibraryIcon().MusicPlayerHomeLibraryIcon() }
                IconButton(onClick = OpenSongSearch(navigationobject)) { MusicPlayerHomeSearchIcon().MusicPlayerHomeSearchIcon() }
            }
            // Nothing stored yet: the offline note, or that there is nothing
            if (allmoviedetails.isNullOrEmpty() && getallartistdata.isNullOrEmpty() && getallplaylist.isNullOrEmpty()) {
                // The 120dp top padding places the empty-state message in the upper middle of the
                // page.
                Column(
                    modifier = Modifier.fillMaxWidth().padding(top = 120.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // When all three lists are empty, the message depends on the connection at
                    // composition time: the no-wifi image and note when offline, "No data Found.."
                    // when online.
                    if (!checkForInternet(mainActivity)) {
                        Image(painter = painterResource(id = R.drawable.nowifi), contentDescription = "", modifier = Modifier.size(40.dp))
                        Spacer(modifier = Modifier.padding(10.dp))
                        Text(
                            text = mainActivity.resources.getString(R.string.no_internet_desc), color = textColor,
                            fontSize = 18.sp, fontFamily = FontFamily(Font(R.font.regular)), textAlign = TextAlign.Center
                        )
                    } else {
                        // getNonScaledSp is given 23 on tablets and 20 otherwise.
                        Text(text = "No data Found..", color = textColor, fontSize = getNonScaledSp(if (utils.isTabDevice(mainActivity)) 23 else 20))
                    }
                }
            } else {
                // Providing null for LocalOverscrollConfiguration turns off the overscroll effect
                // for every section row inside this block.
                CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                    // Recently played albums, categories and singers
                    val recentlyPlayed = utils.sharedHelper.getList_recentrlyPlayed(mainActivity, "RecentlyPlayer")
                    // The recently played section needs both the saved flag and a non-empty stored
                    // list. A true flag with an empty list shows nothing.
                    if (utils.sharedHelper.getBoolean(mainActivity, "IfRecentlyPlayerdataAdded") && recentlyPlayed.isNotEmpty()) {
                        // The threshold counts stored entries: eight recently played items bring
                        // the "see all" link, while seven do not.
                        sectionTitle(
                            mainActivity.resources.getString(R.string.recently_player),
                            if (recentlyPlayed.size > 7) RecentlyPlayedShowMore(ref(getallartistdata ?: listOf()), mainActivity, navigationobject) else null
                        )
                        LazyRow(contentPadding = PaddingValues(start = 4.dp, end = 4.dp)) {
                            // RecentlyPlayedRow returns a function that is applied to this
                            // LazyRow's scope to add the items. The album and playlist rows below
                            // work the same way.
                            RecentlyPlayedRow(mainActivity, ref(artistdetailsViewmodel), navigationobject, isDark)(this)
                        }
                    }
                    // The albums, most played first
                    if (!allmoviedetails.isNullOrEmpty()) {
                        sectionTitle(
                            mainActivity.resources.getString(R.string.latest_album),
                            if (allmoviedetails.size > 7) LatestAlbumsShowMore(mainActivity, ref(allmoviedetails), navigationobject) else null
                        )
                        LazyRow(contentPadding = PaddingValues(start = 4.dp, end = 4.dp)) {
                            MusicPlayerHomeLazyRow(ref(allmoviedetails), mainActivity, navigationobject, isDark)(this)
                        }
                    }
                    // The singers
                    val artists = getallartistdata
                    // getallartistdata is a var, so it is copied to the val artists. Only a val
                    // lets Kotlin smart-cast past the null check, which allows artists.size here.
                    if (!artists.isNullOrEmpty()) {
                        sectionTitle(
                            mainActivity.resources.getString(R.string.artist),
                            if (artists.size > 7) MusicPlayerHomeArtistsMoreClick(ref(artists), navigationobject) else null
                        )
                        LazyRow(contentPadding = PaddingValues(start = 4.dp, end = 4.dp)) {
                            // artistList is called directly in the LazyRow scope instead of
                            // returning a function to apply.
                            artistList(artists, navigationobject, isDark, mainActivity)
                        }
                    }
                    // The song categories
                    if (!getallplaylist.isNullOrEmpty()) {
                        sectionTitle(
                            mainActivity.resources.getString(R.string.playlists),
                            if (getallplaylist.size > 7) PlaylistsShowMoreClick(ref(playlistDetailsViewmodel), navigationobject) else null
                        )
                        LazyRow(contentPadding = PaddingValues(start = 4.dp, end = 4.dp)) {
                            // playlistColors is passed along for the playlist tiles.
                            PlaylistRowItems(getallplaylist, playlistColors, mainActivity, navigationobject)(this)
                        }
                    }
                }
            }
            // Room at the end of the scroll for the floating player
            Spacer(modifier = Modifier.padding(40.dp))
        }

        // The floating player is aligned to the bottom of the Box and drawn above the scrolling
        // column. The 40dp spacer above leaves room for it at the end of the scroll.
        floading_audioplayer(navigationobject, Modifier.align(Alignment.BottomCenter), mainActivity)

        // The player screen is drawn after the floating player, so it covers it and the page.
        audioPlayerScreenAnimation(mainActivity, audioPlayerScreenOpen) {
            // audioPlayerScreenAnimation shows this content according to audioPlayerScreenOpen.
            audioPlayerScreen(mainActivity, navigationobject)
        }
        // The song menu sheet is the last child of the Box, so it is drawn over the player screen,
        // the floating player and the page.
        song_menu_bottom_screens(mainActivity, navigationobject, Modifier.align(Alignment.BottomCenter))
    }

        // The dialog sits outside the Box and shows while any of the three loader flags is true.
        if (singercategoryLoader.value || playlistCategoryLoader.value|| movielistLoader.value) {
            // onDismissRequest does nothing, so a back press or an outside tap leaves the dialog
            // up. It goes away only when every loader flag is false.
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




    BackHandler(
        enabled = false
    ) {

        navigationobject.navigateBackToHomeScreen()

    }

}
