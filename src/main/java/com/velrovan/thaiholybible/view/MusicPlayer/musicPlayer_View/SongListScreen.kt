/*
 * Shows the song list for one movie or music category, keeps a local song table in step with the
 * server, and handles back presses while the list is open. The composable reads the shared
 * `movieId`. When the one-shot flags are set to 0, it either reuses cached song ids or calls one
 * of the two API functions. Those functions fill the shared `songList_datas` list, upsert each
 * song through `songListDetails_viewmodel`, and clear the loader state that the screen watches.
 * The id list is a plain `ArrayList` and not Compose state, so new ids appear on screen only when
 * something else recomposes. In practice that is the loader flipping back to false.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.toColorInt
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController

import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.movieCategoryList.musiccategorySongList
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.moviesongList.moviesonglistApi
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Room.Entitys.songDetailList
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.navigation.audioPlayerScreenAnimation
import com.velrovan.thaiholybible.navigation.audioPlayerScreenOpen
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.musicplayer_viewmodel.singcateoryviewmodel
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Song ids the list view renders. Both API callbacks and the composable write to this shared list
 * and clear it before refilling it. Adding to it does not trigger recomposition by itself.
 */
var songList_datas = arrayListOf<String>()
/**
 * Title shown in the top bar. The screen only reads it and never sets it.
 */
var movieName = ""
/**
 * Language passed to the movie song list request. The category request reads its language from
 * shared preferences instead.
 */
var languageCode = ""

// 0 = song list of the movie still has to be loaded, 1 = already loaded
var ApionetimeCall = -1
// 0 = song list of the category still has to be loaded, 1 = already loaded
var musicCategorySongListApiCallRestriction: Int = -1

/**
 * Compose state holders. Any composable that reads them recomposes when their value is assigned.
 */
var tempSongName = mutableStateOf("")
var tempSongImage = mutableStateOf("")
var tempSongId = mutableStateOf("")
var tempmovieName = mutableStateOf("")

/**
 * Builds the screen around a one-time load of song ids. The load runs in the composition body,
 * guarded by the two global flags. It shows a spinner while `apiCallLoader` is true. After that it
 * shows the song list, a no-internet notice, or a no-data notice, in that order of preference. The
 * mini player, song menu and full player are layered over the list in the same `Box`. Back presses
 * first close the share sheet, then the song details overlay, and only then leave the screen.
 */
@Composable
fun songListScreen(mainActivity: MainActivity, navigationobject: NavHostController) {
    val context: Context = mainActivity
    // The dark flag picks dark gray or white backgrounds and white or black text throughout the
    // screen.
    val boolValue = utils.sharedHelper.getBoolean(context, utils.dark)

    val strThemeColor = utils.sharedHelper.getString(context, utils.theme)
    // The stored theme string must be a colour format that `android.graphics.Color.parseColor`
    // accepts, for example "#FF5722". Otherwise `parseColor` throws an `IllegalArgumentException`
    // during composition.
    val tempColor = Color(android.graphics.Color.parseColor(strThemeColor))


    // Stays `true` from the moment a fetch starts until a callback, or every exit path of an API
    // function, sets it back to `false`. While it is `true`, the body shows only the progress
    // indicator.
    val apiCallLoader = remember {
        mutableStateOf(false)
    }

    // `ViewModelProvider` scoped to the activity returns the same instance on every call. This one
    // therefore shares data with the instances fetched inside the API functions.
    val details_viewmodel =
        ViewModelProvider(mainActivity).get(songListDetails_viewmodel::class.java)

    if (checkForInternet(context)) {
        // This block runs on every recomposition, so the flag is what stops repeated network
        // calls. Only a value of 0 starts a load. The initial -1 and the later 1 both skip it.
        if (ApionetimeCall == 0) {
            val details_viewmodel = ViewModelProvider(mainActivity)
                .get(songListDetails_viewmodel::class.java)

            // Song ids already stored locally for this movie. They decide whether a full download
            // is needed.
            val yesorNoSongAvailForThisMovie =
                details_viewmodel.getSongIdsFromMovieid(movieId)
            //API CALL RESTRICTION WITH MOVIE ID
            if (checkForInternet(context)) {
                apiCallLoader.value = true
                // Cached ids are reused only if there is at least one and none of the movie's
                // songs came from a share or a search click. Any such song forces a full refresh
                // through `movieSongListApi`.
                if (!yesorNoSongAvailForThisMovie.isNullOrEmpty()
                    && !details_viewmodel.checkIftheMovieHavingAnySharedSong(movieId)
                    && !details_viewmodel.checkIftheMovieHavingAnySearchClickedSong(movieId)
                ) {
                    // The list is cleared before the helper runs. The cached ids are added after
                    // it returns, so the list ends up holding the locally stored ids.
                    songList_datas.clear()
                    getnewlyAddedSongListInalbum(
                        mainActivity,
                        movieId,
                        details_viewmodel,
                        apiCallLoader
                    )
                    songList_datas.addAll(yesorNoSongAvailForThisMovie)

                } else {
                    // Full download path. It clears `songList_datas` itself and sets the loader
                    // back to `false` from its callback.
                    movieSongListApi(mainActivity, movieId, apiCallLoader)
                }
            } else {
                songList_datas.clear()
                val yesorNoSongAvailForThisMovie =
                    details_viewmodel.getSongIdsFromMovieid(movieId)
                songList_datas.addAll(yesorNoSongAvailForThisMovie)
            }
            // Marks the load as done so the next recomposition skips this block. The flag is set
            // right away, not when the request finishes.
            ApionetimeCall = 1
        }

        // Same one-shot pattern for category lists. `movieId` is reused here as the category key.
        if (musicCategorySongListApiCallRestriction == 0) {

            val songidlist = details_viewmodel.getcategorySongList(movieId)
            if (checkForInternet(context)) {
                apiCallLoader.value = true
                // Category ids are reused only when some are stored and none came from a share or
                // a search click. Otherwise the category list is downloaded again.
                if (!songidlist.isNullOrEmpty()
                    && !details_viewmodel.ifThisCategoryHavingSharedSong(movieId)
                    && !details_viewmodel.ifThisCategoryHavingclickedSearchSong(movieId)
                ) {
                    songList_datas.clear()
                    getNewLyAddedCategorySongList(mainActivity, movieId, apiCallLoader)
                    songList_datas.addAll(songidlist)
                } else {
                    // Clears `songList_datas` and refills it from the category endpoint, then
                    // turns off the loader.
                    musicApiCategoryListSongs(mainActivity, apiCallLoader, details_viewmodel)
                }
            } else {
                songList_datas.clear()
                songList_datas.addAll(songidlist)
            }
            // Set before the asynchronous request completes, exactly as the movie flag is.
            musicCategorySongListApiCallRestriction = 1
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // The whole content column is blurred by 16dp while the song details overlay
        // (`moreAboutSong`) is open, so the overlay stands out.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(if (boolValue == true) Color("#454545".toColorInt()) else Color.White)
                .blur(if (moreAboutSong.value == true) 16.dp else 0.dp)
        ) {
            // Top bar, 65dp high: black in dark mode, otherwise the theme colour.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(65.dp)
                    .background(if (boolValue == true) Color.Black else tempColor),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = { navigationobject.navigateBack() }, modifier = Modifier) {
                    Icon(
                        painter = painterResource(id = R.drawable.back),
                        contentDescription = "",
                        tint = Color.White,
                        modifier = Modifier.size(25.dp)
                    )
                }

                val fonts = FontFamily(Font(R.font.regular))

                // `weight(1f)` lets the title take all the width between the two icons. Long names
                // are cut to one line with an ellipsis.
                Text(
                    text = "$movieName",
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    fontSize = getNonScaledSp(utils.fontsizefortoppar),
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                IconButton(onClick = {
                }, modifier = Modifier) {
                    Icon(
                        painter = painterResource(id = R.drawable.edit),
                        contentDescription = "",
                        tint = Color.White,
                        modifier = Modifier.size(25.dp)
                    )
                }
            }

            // The spinner replaces the whole body, so a stale or empty list is never shown while a
            // fetch is running.
            if (apiCallLoader.value) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(if (boolValue == true) Color("#454545".toColorInt()) else Color.White),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator()
                }

            } else {
                // A non-empty id list wins even when offline, so cached songs stay browsable
                // without a connection.
                if (songList_datas.isNotEmpty() && !apiCallLoader.value) {
                    listofSongView(
                        apiCallLoader,
                        navigationobject,
                        songList_datas,
                        mainActivity,
                    )
                } else if (!checkForInternet(context)) {
                    // Shown only when the list is empty and there is no connection. An empty list
                    // with a connection falls through to the no-data message below.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(if (boolValue == true) Color("#454545".toColorInt()) else Color.White),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.nowifi),
                            contentDescription = "",
                            modifier = Modifier.size(40.dp)
                        )
                        Spacer(modifier = Modifier.padding(10.dp))
                        val text: String =
                            mainActivity.resources.getString(R.string.no_internet_desc)

                        val fonts = FontFamily(Font(R.font.regular))
                        val colorset = if (boolValue == true) Color.White else Color.Black

                        Text(
                            text = text,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 10.dp, end = 10.dp),
                            textAlign = TextAlign.Center,
                            color = colorset,
                            fontSize = 18.sp,
                            fontFamily = fonts,
                        )
                    }
                } else {
                    // Empty list while online, for example when the server answered with a
                    // `result` other than "1" or with no songs.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(if (boolValue == true) Color("#454545".toColorInt()) else Color.White),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        val text: String =
                            mainActivity.resources.getString(R.string.no_data)
                        val fonts = FontFamily(Font(R.font.regular))
                        val colorset = if (boolValue == true) Color.White else Color.Black
                        Text(
                            text = text,
                            color = colorset,
                            fontFamily = fonts
                        )
                    }

                }
            }
        }

        // Children of a `Box` are drawn in order. The mini player and menu sit above the list, and
        // the full player screen added after them covers both.
        floading_audioplayer(
            navigationobject,
            audiomodifier = Modifier
                .align(Alignment.BottomCenter),
            mainActivity = mainActivity
        )
        // Song menu anchored to the bottom of the screen, with `RP_enable` switched off for this
        // screen.
        song_menu_bottom_screens(
            mainActivity = mainActivity,
            navigationobject,
            modifier = Modifier
                .align(Alignment.BottomCenter),
            RP_enable = false
        )

        // The full player is composed only through this animation wrapper, which is driven by the
        // shared `audioPlayerScreenOpen` state.
        audioPlayerScreenAnimation(mainActivity, audioPlayerScreenOpen) {
            audioPlayerScreen(mainActivity, navigationobject)
        }

        checkForInternet(context)
    }

    // Always enabled, so it catches every system back press while this screen is composed. Each
    // press closes at most one layer.
    BackHandler(enabled = true) {

        // The share sheet closes first. Only when it is not showing does a press close the details
        // overlay.
        if (customShare.targetState) {
            customShare.targetState = false
        } else if(moreAboutSong.value == true){
           moreAboutSong.value = false
        }else{
            // Leaving the screen also sets `checkis` and `initialExoplayer` to 2. These are shared
            // flags read elsewhere.
            navigationobject.navigateBack()
            checkis = 2
            initialExoplayer = 2
        }
    }
}

/**
 * Downloads the movie's songs from `movieSongList(movieId, languageCode)` and stores every song
 * locally. When a song already exists, its favourite flag and favourite timestamp are kept. After
 * the last song it puts all returned ids into `songList_datas`. Every exit path of the callback
 * sets `ApiCallLoader` to `false`, which recomposes the screen with the new list.
 */
fun movieSongListApi(
    mainActivity: MainActivity,
    movieId: String,
    ApiCallLoader: MutableState<Boolean>,
) {


    // Provides the Retrofit call. `viewmodel_details` below provides the local song table.
    val movieDetailsViewModel = ViewModelProvider(mainActivity)
        .get(singcateoryviewmodel::class.java)

    // Cleared before the request, so the old ids are gone even if the request fails.
    songList_datas.clear()
    val viewmodel_details =
        ViewModelProvider(mainActivity).get(songListDetails_viewmodel::class.java)

    // Uses the global `languageCode`, not the stored preference that the category request uses.
    val callget = movieDetailsViewModel.movieSongList(movieId, languageCode)
    // `enqueue` runs the request asynchronously. On Android, Retrofit delivers `onResponse` and
    // `onFailure` on the main thread, so the loader state is written from the UI thread.
    callget?.enqueue(object : Callback<moviesonglistApi> {
        override fun onResponse(
            call: Call<moviesonglistApi>,
            response: Response<moviesonglistApi>
        ) {
            // An HTTP error status ends the fetch with the loader off and the list still empty.
            if (!response.isSuccessful) {
                ApiCallLoader.value = false
                return
            }
            val responsedata = response.body()
            if (responsedata != null) {
                // Data is stored only when `result` is the string "1". Any other value, a null
                // body, or an empty data list just turns the loader off.
                if (responsedata.result == "1") {
                    if (responsedata.data.isNotEmpty()) {
                        for (i in responsedata.data.indices) {
                            val result = responsedata.data[i]

                            // Image URLs are flattened into one comma-separated string, for
                            // example ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg".
                            val bulk_img = result.bulk_image.joinToString(",")

                            // Built for every song but used only on the insert path. Its two
                            // favourite fields start at 0 and its two trailing flags start at
                            // `false`.
                            val checkIfSongAvalaible = songDetailList(
                                0,
                                result.artist_name,
                                result.book_number,
                                bulk_img,
                                result.category_id,
                                result.category_name,
                                result.chapter_number,
                                result.director_name,
                                result.download_list_count,
                                result.favourites_list_count,
                                result.is_avilable,
                                result.language_code,
                                result.listeners_count,
                                result.lyricist_name,
                                result.lyrics,
                                result.lyrics_type,
                                result.movie_name,

                                result.movie_id,
                                result.music_director_name,
                                result.producer_name,
                                result.share_list_count,
                                result.singer_name,
                                result.singer_id,
                                result.song_duration,
                                result.song_id,
                                result.song_image,
                                result.song_keywords,
                                result.song_keywords_id,
                                result.song_mp3_url,
                                result.song_name,
                                result.year,
                                0,
                                0,
                                result.update_version,
                                false,
                                false
                            )



                            // Upsert keyed by `song_id`. Existing rows are updated in place, so no
                            // duplicate row is inserted for the same song.
                            if (viewmodel_details.checkIfTheSongIsAlreadyHere(result.song_id)) {
                                // `!!` relies on the existence check just above. If the row
                                // vanished between the two calls, this throws.
                                val song_ex_details =
                                    viewmodel_details.getSingleSongDetails(result.song_id)!!

                                // Server fields overwrite the stored row. The stored `isfavourite`
                                // and `favourite_timeStamp` are passed back unchanged, so a
                                // refresh never clears the user's favourites.
                                viewmodel_details.updatesingleSong(
                                    result.song_id,
                                    result.artist_name,
                                    result.book_number,
                                    result.bulk_image.joinToString(","),
                                    result.category_id,
                                    result.category_name,
                                    result.chapter_number,
                                    result.director_name,
                                    result.download_list_count,
                                    result.favourites_list_count,
                                    result.is_avilable,
                                    result.language_code,
                                    result.listeners_count,
                                    result.lyricist_name,
                                    result.lyrics,
                                    result.lyrics_type,
                                    result.movie_name,
                                    result.movie_id,
                                    result.music_director_name,
                                    result.producer_name,
                                    result.share_list_count,
                                    result.singer_name,
                                    result.singer_id,
                                    result.song_duration,
                                    result.song_image,
                                    result.song_keywords,
                                    result.song_keywords_id,
                                    result.song_mp3_url,
                                    result.song_name,
                                    result.year,
                                    song_ex_details.isfavourite,
                                    song_ex_details.favourite_timeStamp,
                                    result.update_version,
                                    false
                                )

                            } else {
                                // New song: the full entity built above is inserted.
                                viewmodel_details.insertsongList(checkIfSongAvalaible)
                            }
                            // Only the last pass adds ids. With 3 songs, the check passes at i = 2
                            // and all 3 ids are added together, in response order, after every
                            // song has been stored.
                            if (i == responsedata.data.size - 1) {
                                // The loader turns off only here, so the list is never shown
                                // half-filled.
                                songList_datas.addAll(responsedata.data.map { it.song_id })
                                ApiCallLoader.value = false
                            }
                        }
                    } else {
                        ApiCallLoader.value = false
                    }
                } else {
                    ApiCallLoader.value = false
                }
            } else {
                ApiCallLoader.value = false
            }
        }

        // Network errors or unreadable responses only turn the loader off. The list stays empty
        // and the screen shows the no-internet or no-data notice.
        override fun onFailure(call: Call<moviesonglistApi>, t: Throwable) {
            ApiCallLoader.value = false
        }
    })

}



/**
 * Fetches the songs of the category named by `movieId` and upserts each one through the passed
 * `songListApi`. Like the movie version, it keeps the stored favourite flag and timestamp. Unlike
 * the movie version, it appends each song id to `songList_datas` as it goes, not all at once after
 * the loop. The result is the same because the screen only re-reads the list after `ApiCallLoader`
 * turns off on the last song.
 */
fun musicApiCategoryListSongs(
    mainActivity: MainActivity,
    ApiCallLoader: MutableState<Boolean>,
    songListApi: songListDetails_viewmodel,
) {
    val movieDetailsViewModel =
        ViewModelProvider(mainActivity).get(singcateoryviewmodel::class.java)

    songList_datas.clear()
    // Language comes from the stored "LanguageCode" preference. A missing value becomes an empty
    // string in the call below.
    val strlanguagecode = utils.sharedHelper.getString(mainActivity, "LanguageCode")
    val songList_category = movieDetailsViewModel.musiccat_songList(movieId, strlanguagecode ?: "")

    // `!!` assumes the view model always returns a call object. A null here throws before anything
    // is enqueued.
    songList_category!!.enqueue(object : Callback<musiccategorySongList> {
        override fun onResponse(
            call: Call<musiccategorySongList>,
            response: Response<musiccategorySongList>
        ) {
            // An HTTP error leaves the list empty and stops the spinner.
            if (!response.isSuccessful) {
                ApiCallLoader.value = false
                return
            }
            val responsedata = response.body()
            if (responsedata != null) {
                // Only a `result` of "1" with at least one song is processed. Every other branch
                // just turns the loader off.
                if (responsedata.result == "1") {
                    if (responsedata.data.isNotEmpty()) {
                        for (i in responsedata.data.indices) {
                            val result = responsedata.data[i]
                            // Ids are added one per pass in response order. Calling this twice
                            // without the clear above would duplicate them.
                            songList_datas.add(result.song_id)

                            // fetch the details of song
                            val bulk_img =
                                result.bulk_image.joinToString(",")

                            // Used only when the song is not stored yet. The favourite fields
                            // start at 0 and the two trailing flags at `false`.
                            val songDetails = songDetailList(
                                0,
                                result.artist_name,
                                result.book_number,
                                bulk_img,
                                result.category_id,
                                result.category_name,
                                result.chapter_number,
                                result.director_name,
                                result.download_list_count,
                                result.favourites_list_count,
                                result.is_avilable,
                                result.language_code,
                                result.listeners_count,
                                result.lyricist_name,
                                result.lyrics,
                                result.lyrics_type,
                                result.movie_name,

                                result.movie_id,
                                result.music_director_name,
                                result.producer_name,
                                result.share_list_count,
                                result.singer_name,
                                result.singer_id,
                                result.song_duration,
                                result.song_id,
                                result.song_image,
                                result.song_keywords,
                                result.song_keywords_id,
                                result.song_mp3_url,
                                result.song_name,
                                result.year,
                                0,
                                0,
                                result.update_version,
                                false,
                                false
                            )


                            // Update the song if it is already stored, otherwise insert it
                            if (songListApi.checkIfTheSongIsAlreadyHere(result.song_id)) {
                                // `!!` depends on the existence check just made.
                                val song_ex_details =
                                    songListApi.getSingleSongDetails(result.song_id)!!

                                // Refreshes the server fields but keeps the stored favourite flag
                                // and timestamp.
                                songListApi.updatesingleSong(

                                    result.song_id,
                                    result.artist_name,
                                    result.book_number,
                                    result.bulk_image.joinToString(","),
                                    result.category_id,
                                    result.category_name,
                                    result.chapter_number,
                                    result.director_name,
                                    result.download_list_count,
                                    result.favourites_list_count,
                                    result.is_avilable,
                                    result.language_code,
                                    result.listeners_count,
                                    result.lyricist_name,
                                    result.lyrics,
                                    result.lyrics_type,
                                    result.movie_name,
                                    result.movie_id,
                                    result.music_director_name,
                                    result.producer_name,
                                    result.share_list_count,
                                    result.singer_name,
                                    result.singer_id,
                                    result.song_duration,
                                    result.song_image,
                                    result.song_keywords,
                                    result.song_keywords_id,
                                    result.song_mp3_url,
                                    result.song_name,
                                    result.year,
                                    song_ex_details.isfavourite,
                                    song_ex_details.favourite_timeStamp,
                                    result.update_version,
                                    false
                                )

                            } else {
                                songListApi.insertsongList(songDetails)
                            }
                            // With n songs, the loader turns off only when i = n - 1, after every
                            // song has been stored and its id added.
                            if (i == responsedata.data.size - 1) {
                                ApiCallLoader.value = false
                            }
                        }
                    } else {
                        ApiCallLoader.value = false
                    }
                } else {
                    ApiCallLoader.value = false
                }
            } else {
                ApiCallLoader.value = false
            }
        }

        // On failure only the loader is cleared. Nothing is stored, and the id list stays empty.
        override fun onFailure(call: Call<musiccategorySongList>, t: Throwable) {
            ApiCallLoader.value = false
        }
    })

}
