/*
 * Shows one singer's page in the music player: a coloured header with the singer's name, a round
 * avatar and tab labels laid over the header's lower edge, and a content area that switches
 * between the singer's songs with a row of similar artists, a grid of albums, and an about text.
 * What to show comes from package-level variables such as singer_id, artistName, artistImages,
 * artistDescrption and singerDetailsList, which artistScreen reads but does not set. On the first
 * composition of a visit it fills singerDetailsList from the local song store. It then either asks
 * the server only for songs newer than the last fetch (newaddedSongListinartist) or reloads the
 * whole singer list (articsApiCall); both write songs into the local store, refill the list and
 * clear the loader state that shows the spinner. getnewlyAddedSongListInalbum does the same
 * newer-songs fetch for an album id, and gridItems lays items out as fixed-column rows inside a
 * lazy list.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIosNew
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.getnewlyAddedSongListinmovie.getnewlyaddedsongListinmovie
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.getnewlyaddedsonginSinger.getnewlyaddedsonginsinger
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.singerDetails.singerDetails
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.Room.Entitys.songDetailList
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.navigation.audioPlayerScreenAnimation
import com.velrovan.thaiholybible.navigation.audioPlayerScreenOpen
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.musicplayer_viewmodel.singcateoryviewmodel
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.artistdetails_viewmodel
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.movie_details_viewmodel
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

var SongName:String = ""
var SongUrl:String = ""

var artistDescrption:String = ""
var artistImages:String = ""
var artistName:String = ""
/**
 * The functions below read the language from shared preferences into local vals of the same name,
 * so this package-level value is not the one they send to the server.
 */
var language_code:String = "Ta"
/**
 * Guard for the fetch block in artistScreen: while it is 0 the next composition runs the block,
 * and the block sets it to 1 when it finishes.
 */
var singerDetailsApiOnetimeHandle:Int = 0
/**
 * Singer whose page is shown. articsApiCall reads it again inside its callbacks, so the local
 * fallback there uses whatever value it holds when the response arrives, not when the request was
 * made.
 */
var singer_id:String = ""
var songid:String = ""
var QueueList:ArrayList<songnameAndLink> = ArrayList()
var QueueList_SongUrl:String = ""
var QueueList_SongName:String = ""
/**
 * Ordered song ids the songs tab lists. articsApiCall clears it and appends ids in server order,
 * newaddedSongListinartist replaces it with the stored ids for the singer, and the offline branch
 * of artistScreen copies the stored ids. It is a plain ArrayList, not Compose state, so the loader
 * state changes that follow each write are what trigger recomposition here.
 */
var singerDetailsList:ArrayList<String> = arrayListOf()

/**
 * Builds the singer page and runs its one-time fetch. ApiCallLoader is created here and handed to
 * the fetch functions, whose callbacks clear it so the songs tab swaps the spinner for the list.
 * The back handler closes the share sheet first, then the song menu, and only then navigates back.
 */
@Composable
fun artistScreen(mainActivity: MainActivity,navigationobject: NavHostController) {
    val sharedHelper = utils.sharedHelper
    val isDarkTheme = sharedHelper.getBoolean(mainActivity,utils.dark)
    // The theme colour is stored as a colour string and parsed with
    // android.graphics.Color.parseColor, which throws IllegalArgumentException for a string it
    // cannot parse.
    val color = Color(android.graphics.Color.parseColor(sharedHelper.getString(mainActivity,utils.theme)))
    // ViewModelProvider(mainActivity) gives activity-scoped instances, so these are the same view
    // models the fetch functions below obtain from the same activity.
    val  songlistdetailsViewmodel = ViewModelProvider(mainActivity).get(songListDetails_viewmodel::class.java)
    val  artistdetailsroom = ViewModelProvider(mainActivity).get(artistdetails_viewmodel::class.java)
    // True while a singer fetch is in flight; the songs tab shows a spinner instead of the list
    // while it holds true.
    val ApiCallLoader = remember {  mutableStateOf(false) }

    val contentFloading = remember{ mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val MoviedetailsViewmodel = ViewModelProvider(mainActivity).get(movie_details_viewmodel::class.java)

    // Albums tab data: the movie_id of each stored song for this singer, then what getMovieList
    // returns for those ids. Both run on every recomposition, so the Album label and grid follow
    // what the store holds at that moment.
    val art =  songlistdetailsViewmodel.getSongForSingerCategory(singer_id).map { it.movie_id }
    val movieIDsList = MoviedetailsViewmodel.getMovieList(art)
    // Load the singer's song list only once per visit; refresh it from the API when online
    if(singerDetailsApiOnetimeHandle  == 0){
        // Ids already stored for this singer; they become the list straight away so the page has
        // content before any response.
        val songIds =  songlistdetailsViewmodel.getSongIdsForSingerCategory(singer_id)
       if(checkForInternet(mainActivity)){
           // Incremental fetch only when something is stored and thisSingerHaveAShareSong is
           // false; otherwise the full list is reloaded. Example: a first visit with nothing
           // stored gives empty songIds, so articsApiCall runs.
           if(!songIds.isNullOrEmpty() && !songlistdetailsViewmodel.thisSingerHaveAShareSong(singer_id)){
               newaddedSongListinartist(mainActivity, singer_id, songlistdetailsViewmodel, ApiCallLoader)
               // newaddedSongListinartist has already cleared the list and raised the loader
               // before returning. Refilling it here keeps the stored ids in place if the request
               // fails, because its failure paths only clear the loader.
               singerDetailsList.clear()
               singerDetailsList.addAll(songIds)
           }else{
               articsApiCall(mainActivity,ApiCallLoader)
           }
       }else{
           // Offline: stored ids only and the loader stays false, so nothing is fetched until this
           // block runs again with the flag at 0.
           singerDetailsList.clear()
           singerDetailsList.addAll(songIds)
       }
        // Setting the flag to 1 keeps later recompositions from repeating the fetch while it stays
        // 1.
        singerDetailsApiOnetimeHandle = 1
    }

    Box(modifier = Modifier.fillMaxSize()){
        // Blurred by 16.dp while moreAboutSong is true; the inner content column applies the same
        // blur.
        Column(modifier = Modifier
            .fillMaxSize()
            .blur(if (moreAboutSong.value) 16.dp else 0.dp)){
            // Header and content share the height 1 : 5.5, so the header takes 1/6.5 ≈ 15% and the
            // content about 85%.
            TopAppBar(
                modifier = Modifier.weight(1f),
                backgroundColor = if(isDarkTheme) Color.Black else color
            ) {
                Column(modifier = Modifier.fillMaxSize()) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 3.dp, top = 14.dp, end = 3.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        IconButton(
                            onClick = {
                                navigationobject.navigateBack()
                            },
                            modifier = Modifier
                                .size(if (utils.isTabDevice(mainActivity)) 50.dp else 35.dp)
                        ) {
                            Icon(
                                imageVector = Icons.Default.ArrowBackIosNew,
                                contentDescription = "",
                                tint = Color.White,
                                modifier = Modifier
                                    .size(if (utils.isTabDevice(mainActivity)) 40.dp else 30.dp)
                            )
                        }
                        Text(
                            text = artistName,
                            modifier =  Modifier.weight(1f),
                            color = Color.White,
                            fontSize = 28.sp,
                            fontWeight = FontWeight.ExtraBold,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        IconButton(
                            onClick = { },
                            modifier = Modifier
                                .size(if (utils.isTabDevice(mainActivity)) 50.dp else 35.dp)
                        ) {
                            Icon(
                                imageVector = Icons.Default.MoreVert,
                                contentDescription = "",
                                tint = Color.White,
                                modifier = Modifier
                                    .size(if (utils.isTabDevice(mainActivity)) 40.dp else 30.dp)
                            )
                        }

                    }
                }
            }
           Column(
               modifier = Modifier
                   .weight(5.5f)
                   .background(if (isDarkTheme) Color(android.graphics.Color.parseColor("#454545")) else Color.White)
                   .blur(if (moreAboutSong.value) 16.dp else 0.dp)) {
               Spacer(modifier = Modifier.padding(15.dp))
               Column {
                   Spacer(modifier = Modifier.padding(13.dp))
                   // changeoption picks the content: 0 songs, 2 albums, 3 about, 1 an empty
                   // two-column grid, and any other value draws nothing. The labels in the overlay
                   // row only set 0, 2 or 3.
                   when(changeoption.value){
                       0 ->{
                           // Spinner while a fetch runs; the song list appears once a callback
                           // sets the loader back to false.
                           if(ApiCallLoader.value){
                               Column(modifier = Modifier
                                   .fillMaxSize()
                                   .background(if (isDarkTheme) Color(android.graphics.Color.parseColor("#454545")) else Color.White),
                                   verticalArrangement = Arrangement.Center,
                                   horizontalAlignment = Alignment.CenterHorizontally) {
                                   CircularProgressIndicator()
                               }
                           }else{
                               Column {
                                   // The similar-artists block is passed to listofSongView as its
                                   // similarArtist content; it lists every stored artist except
                                   // the current singer_id.
                                   listofSongView(ApiCallLoader, navigationobject, singerDetailsList, mainActivity, similarArtist = {
                                       Spacer(modifier = Modifier.padding(10.dp))
                                       val artistdetails = artistdetailsroom.getAllartistdata().filter { it.singer_id != singer_id }
                                       Box(modifier = Modifier.fillMaxWidth()) {
                                           Text(
                                               text = mainActivity.resources.getString(R.string.similar_artist),
                                               modifier = Modifier
                                                   .align(Alignment.CenterStart)
                                                   .padding(start = 14.dp),
                                               color = if (isDarkTheme) Color.White else Color.Black,
                                               fontSize = 18.sp,
                                               fontWeight = FontWeight.Bold,
                                               fontFamily = FontFamily(Font(R.font.regular))
                                           )
                                           // See all appears only with more than seven other
                                           // artists, since the row below shows at most seven.
                                           // Example: 7 others gives no link, 8 gives a link that
                                           // hands the full filtered list to
                                           // ShowMoreArtistsAction.
                                           if(artistdetails.size > 7 ){
                                               Text(text = mainActivity.resources.getString(R.string.see_all), modifier = Modifier
                                                   .align(Alignment.CenterEnd)
                                                   .clickable(onClick = ShowMoreArtistsAction(artistdetails, navigationobject))
                                                   .padding(end = 14.dp), color = if (isDarkTheme) Color.White else Color.Black,
                                                   fontSize = 18.sp,
                                                   fontWeight = FontWeight.Bold,
                                                   fontFamily = FontFamily(Font(R.font.regular)))
                                           }
                                       }
                                       Spacer(modifier = Modifier.padding(7.dp))

                                       LazyRow(modifier = Modifier.padding(start = 14.dp)){
                                           // shuffled() runs each time this content composes, so
                                           // which seven artists appear can change between
                                           // recompositions; a null singer_image is passed on as
                                           // an empty string.
                                           items(artistdetails.shuffled().take(7)){i ->
                                               artistCard(mainActivity, i, 100.dp, consolecheck = true, loader = ApiCallLoader){
                                                   RoundedAsync(mainActivity, i.singer_image ?: "", 100.dp,
                                                       placeholder = 0, error = R.drawable.loading_imge_for_song, radius = 50.dp)
                                               }
                                           }
                                       }
                                   })
                               }
                           }
                       }
                       1 ->{
                           LazyVerticalGrid(columns = GridCells.Fixed(2)) {
                           }
                       }
                       2 ->{
                           if(!movieIDsList.isNullOrEmpty()){
                               // Three columns on tablets, two on phones.
                               val noOfCount = if(utils.isTabDevice(mainActivity)) 3 else 2
                               LazyVerticalGrid(columns = GridCells.Fixed(noOfCount), modifier =
                               Modifier
                                   .padding(
                                       bottom = if(!sharedHelper.getString(mainActivity,utils.lastPlayerSongId).isNullOrEmpty() && sharedHelper.getLong(mainActivity,utils.lastPlayedSongTotalDuration) != 0L) 80.dp else 0.dp)
                               ){
                                   items(movieIDsList.size){
                                       // ArtistGridItem returns a function, which is called here
                                       // with the grid item scope and the index.
                                       ArtistGridItem(movieIDsList, mainActivity, isDarkTheme, navigationobject)(this, it)
                                   }
                               }
                           }else{
                               Column (modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally){
                                   Text(text = mainActivity.resources.getString(R.string.no_album), color = if (isDarkTheme) Color.White else Color.Black)
                               }
                           }
                       }
                       3 ->{
                           // Shows the description in a scrolling list, or the no-data text when
                           // it is null or empty.
                           if(!artistDescrption.isNullOrEmpty()){
                               LazyColumn(modifier = Modifier
                                   .fillMaxSize()
                                   .padding(6.dp)){
                                   item {
                                       Text(
                                           text = artistDescrption,
                                           color =  if (isDarkTheme) Color.White else Color.Black,
                                           modifier = Modifier.padding(start = 5.dp, end = 5.dp)
                                       )
                                   }
                               }
                           }else{
                               Column (modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally){
                                   Text(text = mainActivity.resources.getString(R.string.no_data), color = if (isDarkTheme) Color.White else Color.Black)
                               }
                           }

                       }
                       else ->{
                       }
                   }
               }
           }
        }
        // Drawn over the header and content in the same Box. The weighted spacers split the free
        // height 0.7 : 6.6, so the avatar row starts about 0.7/7.3 ≈ 10% down, inside the header,
        // which ends near 15%.
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
            Spacer(modifier = Modifier.weight(0.7f))
            Row(
                modifier = Modifier.padding(start = 5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Card(
                    modifier = Modifier.size(if (!utils.isTabDevice(mainActivity)) 80.dp else 120.dp),
                    shape = RoundedCornerShape(50),
                    border = BorderStroke(2.dp, Color.White)
                ) {
                    Image(
                        painter = rememberAsyncImagePainter(artistImages),
                        contentDescription = "",
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize()
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 5.dp, bottom = 5.dp),
                    horizontalArrangement = Arrangement.spacedBy(if (utils.isTabDevice(mainActivity)) 15.dp else 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each tab label is a transparent card. Tapping sets changeoption, and the
                    // selected label uses 23 non-scaled sp ExtraBold against 15 Normal for the
                    // others.
                    Card(
                        modifier = Modifier
                            .padding(bottom = if (utils.isTabDevice(mainActivity)) 5.dp else 10.dp)
                            .noRippleClickable { changeoption.value = 0 },
                        backgroundColor = Color.Transparent,
                        elevation = 0.dp
                    ) {
                        Text(
                            text = stringResource(id = R.string.songs),
                            color = Color.White,
                            fontSize = if (changeoption.value == 0) 23.nonScaledSp else 15.nonScaledSp,
                            fontWeight = if (changeoption.value == 0) FontWeight.ExtraBold else FontWeight.Normal
                        )
                    }
                    // Album is offered only when the singer has albums in the store, and About
                    // only when artistDescrption is non-empty, matching the empty-state texts of
                    // tabs 2 and 3.
                    if (!movieIDsList.isNullOrEmpty()) {
                        Card(
                            modifier = Modifier
                                .padding(bottom = if (utils.isTabDevice(mainActivity)) 5.dp else 10.dp)
                                .noRippleClickable { changeoption.value = 2 },
                            backgroundColor = Color.Transparent,
                            elevation = 0.dp
                        ) {
                            Text(
                                text = mainActivity.resources.getString(R.string.album),
                                color = Color.White,
                                fontSize = if (changeoption.value == 2) 23.nonScaledSp else 15.nonScaledSp,
                                fontWeight = if (changeoption.value == 2) FontWeight.ExtraBold else FontWeight.Normal
                            )
                        }
                    }
                    if (!artistDescrption.isNullOrEmpty()) {
                        Card(
                            modifier = Modifier
                                .padding(bottom = if (utils.isTabDevice(mainActivity)) 5.dp else 10.dp)
                                .noRippleClickable { changeoption.value = 3 },
                            backgroundColor = Color.Transparent,
                            elevation = 0.dp
                        ) {
                            Text(
                                text = mainActivity.resources.getString(R.string.about),
                                color = Color.White,
                                fontSize = if (changeoption.value == 3) 23.nonScaledSp else 15.nonScaledSp,
                                fontWeight = if (changeoption.value == 3) FontWeight.ExtraBold else FontWeight.Normal
                            )
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.weight(6.6f))
        }
        // Later children of the Box draw above earlier ones, so the floating player, the song menu
        // and then the full audio player screen stack in that order over the page.
        floading_audioplayer(
            navigationobject,
            audiomodifier = Modifier.align(Alignment.BottomCenter),
            mainActivity = mainActivity
        )
        song_menu_bottom_screens(mainActivity,navigationobject,modifier =  Modifier.align(Alignment.BottomCenter))
        // The audio player screen is drawn inside audioPlayerScreenAnimation, driven by
        // audioPlayerScreenOpen.
        audioPlayerScreenAnimation(mainActivity, audioPlayerScreenOpen) {
            audioPlayerScreen(mainActivity, navigationobject)
        }
        checkForInternet(mainActivity)
    }
    // One back press closes the share sheet if it is open, else the song menu, else leaves the
    // screen. checkis and initialExoplayer are reset on every press, whichever of the three
    // happens.
    BackHandler(
        onBack = {
            if(customShare.targetState){
                customShare.targetState = false
            }else if (moreAboutSong.value){
                moreAboutSong.value = false
            }else{
                navigationobject.navigateBack()
            }
            checkis = 2
            initialExoplayer = 0

        }
    )
}

// Lays items out as rows of nColumns cells inside a lazy list
public fun LazyListScope.gridItems(
    count: Int,
    nColumns: Int,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    itemContent: @Composable BoxScope.(Int) -> Unit,
) = gridItems(List(count) { it }, nColumns, horizontalArrangement, itemContent = itemContent)

/**
 * Row count is the ceiling of data.size / nColumns: 5 items in 2 columns gives 1 + 4/2 = 3 rows.
 * The isEmpty check matters because Kotlin's integer division gives (0 - 1) / 2 = 0, which would
 * otherwise yield one empty row. nColumns must be at least 1, as it is a divisor.
 */
public inline fun <T> LazyListScope.gridItems(
    data: List<T>,
    nColumns: Int,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    noinline key: ((item: T) -> Any)? = null,
    crossinline itemContent: @Composable BoxScope.(item: T) -> Unit,
) = items(
    count = if (data.isEmpty()) 0 else 1 + (data.size - 1) / nColumns,
) { rowIndex ->
    Row(
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.Top,
    ) {
        for (columnIndex in 0 until nColumns) {
            // Row-major index: with 2 columns, row 2 covers items 4 and 5.
            val itemIndex = rowIndex * nColumns + columnIndex
            if (itemIndex < data.size) {
                val item = data[itemIndex]
                // With no key function this is key(null); with one, each cell's composition
                // identity follows its item's key instead of its position in the row.
                androidx.compose.runtime.key(key?.invoke(item)) {
                    // Every cell gets weight 1f, so cells share the row width equally;
                    // propagateMinConstraints passes the cell's minimum size on to the item
                    // content.
                    Box(
                        modifier = Modifier.weight(1f, fill = true),
                        propagateMinConstraints = true
                    ) {
                        itemContent(item)
                    }
                }
            } else {
                // Cells past the end of the data get a spacer of the same weight, so with 5 items
                // in 2 columns item 4 stays half width instead of stretching across the last row.
                Spacer(Modifier.weight(1f, fill = true))
            }
        }
    }
}
/**
 * Package-level state, so its value outlives a single composition of the screen; artistScreen
 * blurs its content while it is true, and a back press sets it to false when the share sheet is
 * not open.
 */
var moreAboutSong = mutableStateOf(false)

/**
 * Selected tab index, package-level, so the selection stays as it was across compositions and
 * visits until something sets it.
 */
var changeoption = mutableStateOf(0)

/**
 * Reloads the full song list of singer_id from the server. Every returned song is inserted or
 * updated in the local store and its id is appended to singerDetailsList. If the server returns no
 * songs, a result other than "1", an HTTP error or a failure, the list is filled from the stored
 * singer songs instead. Each path ends with the loader false.
 */
public fun articsApiCall(mainActivity: MainActivity, loader:MutableState<Boolean>) {
    loader.value = true
    // The loader is raised and the list emptied before the request, so the spinner hides the empty
    // list until a callback fills it.
    singerDetailsList.clear()
    val singcateoryviewmodel = ViewModelProvider(mainActivity).get(singcateoryviewmodel::class.java)
    val  songlistdetailsViewmodel = ViewModelProvider(mainActivity).get(songListDetails_viewmodel::class.java)
    // Language code from shared preferences, or an empty string when none is stored.
    val language_code  = utils.sharedHelper.getString(mainActivity,"LanguageCode") ?: ""
   singcateoryviewmodel.singerDetailsApi(singer_id, language_code)?.enqueue(object : Callback<singerDetails> {
        override fun onResponse(call: Call<singerDetails>, response: Response<singerDetails>) {
            if (response.isSuccessful) {
                if (response.body()?.result == "1") {
                   if(!response.body()?.data.isNullOrEmpty()){
                       val song_count = response.body()!!.data.size
                       for (i in 0 until song_count) {
                           singerDetailsList.add(response.body()!!.data[i].song_id)
                           val songdetails = response.body()!!.data[i]
                           // bulk_image is a list and is stored as one comma-joined string, e.g.
                           // two entries a and b become "a,b".
                           val listofstring = songdetails.bulk_image.joinToString(",")
                           val songdetaillist = songDetailList(
                               0,
                               songdetails.artist_name,
                               songdetails.book_number,
                               listofstring,
                               songdetails.category_id,
                               songdetails.category_name,
                               songdetails.chapter_number,
                               songdetails.director_name,
                               songdetails.download_list_count,
                               songdetails.favourites_list_count,
                               songdetails.is_avilable,
                               songdetails.language_code,
                               songdetails.listeners_count,
                               songdetails.lyricist_name,
                               songdetails.lyrics,
                               songdetails.lyrics_type,
                               songdetails.movie_name,
                               songdetails.movie_id,
                               songdetails.music_director_name,
                               songdetails.producer_name,
                               songdetails.share_list_count,
                               songdetails.singer_name,
                               songdetails.singer_id,
                               songdetails.song_duration,
                               songdetails.song_id,
                               songdetails.song_image,
                               songdetails.song_keywords,
                               songdetails.song_keywords_id,
                               songdetails.song_mp3_url,
                               songdetails.song_name,
                               songdetails.year,
                               0,
                               0L,
                               songdetails.update_version,
                               false,
                               false
                           )
                           // New songs are inserted; songs already stored are updated in place,
                           // keyed by song_id, so a reload never adds a second row for the same
                           // song.
                           if (!songlistdetailsViewmodel.checkIfTheSongIsAlreadyHere(songdetails.song_id)) {
                               songlistdetailsViewmodel.insertsongList(songdetaillist)
                           }else{
                               val emedsongs = songlistdetailsViewmodel.getSingleSongDetails(songdetails.song_id)!!
                               // The update takes isfavourite and favourite_timeStamp from the
                               // stored row rather than from the response, so a reload keeps the
                               // user's favourite and when it was set.
                               songlistdetailsViewmodel.updatesingleSong(
                                   songdetails.song_id,
                                   songdetails.artist_name,
                                   songdetails.book_number,
                                   songdetails.bulk_image.joinToString(","),
                                   songdetails.category_id,
                                   songdetails.category_name,
                                   songdetails.chapter_number,
                                   songdetails.director_name,
                                   songdetails.download_list_count,
                                   songdetails.favourites_list_count,
                                   songdetails.is_avilable,
                                   songdetails.language_code,
                                   songdetails.listeners_count,
                                   songdetails.lyricist_name,
                                   songdetails.lyrics,
                                   songdetails.lyrics_type,
                                   songdetails.movie_name,
                                   songdetails.movie_id,
                                   songdetails.music_director_name,
                                   songdetails.producer_name,
                                   songdetails.share_list_count,
                                   songdetails.singer_name,
                                   songdetails.singer_id,
                                   songdetails.song_duration,
                                   songdetails.song_image,
                                   songdetails.song_keywords,
                                   songdetails.song_keywords_id,
                                   songdetails.song_mp3_url,
                                   songdetails.song_name,
                                   songdetails.year,
                                   emedsongs.isfavourite,
                                   emedsongs.favourite_timeStamp,
                                   songdetails.update_version,
                                   false,
                               )
                           }
                       }
                       loader.value = false
                   }else{
                       // The server answered "1" with no songs: the list falls back to the songs
                       // already stored for the singer. The three branches below do the same for
                       // other results, HTTP errors and failures.
                       val singerList =  songlistdetailsViewmodel.getSingerSongs(singer_id)
                       singerDetailsList.addAll(singerList)
                       loader.value = false
                   }
                } else {
                  val singerList =  songlistdetailsViewmodel.getSingerSongs(singer_id)
                    singerDetailsList.addAll(singerList)
                    loader.value = false
                }
            } else {
                val singerList =  songlistdetailsViewmodel.getSingerSongs(singer_id)
                singerDetailsList.addAll(singerList)
                loader.value = false
            }
        }
        override fun onFailure(call: Call<singerDetails>, t: Throwable) {
            val singerList =  songlistdetailsViewmodel.getSingerSongs(singer_id)
            singerDetailsList.addAll(singerList)
        loader.value = false
        }
    })
}

/**
 * Fetches songs added to one album since its last fetch and inserts them into the local store. The
 * loader is only ever set to false here, so a caller that wants the spinner sets it to true before
 * calling. Without a stored language code no request is made and the loader is cleared at once.
 */
public fun getnewlyAddedSongListInalbum(mainActivity: MainActivity, movieid:String, songlistdetailsViewmodel: songListDetails_viewmodel,ApiCallLoader: MutableState<Boolean>) {
    val singcateoryviewmodel = ViewModelProvider(mainActivity).get(singcateoryviewmodel::class.java)
    // Marker of the last fetch for this album, sent to the server so the response holds only newer
    // songs.
    val lastFetchDate = songlistdetailsViewmodel.getLastFestchidFromMovieList(movieid)
    if (!utils.sharedHelper.getString(mainActivity, "LanguageCode").isNullOrEmpty()) {
        val language_code = utils.sharedHelper.getString(mainActivity, "LanguageCode")
        if (language_code != null) {
           singcateoryviewmodel.getNewSongsFromArtistPager(movieid, lastFetchDate, language_code)?.enqueue(object : Callback<getnewlyaddedsongListinmovie> {
                override fun onResponse(call: Call<getnewlyaddedsongListinmovie>, response: Response<getnewlyaddedsongListinmovie>) {
                    if (response.isSuccessful) {
                        if (response.body()?.result == "1") {
                                // Each returned song is inserted without the already-stored check
                                // that articsApiCall makes.
                                for (i in response.body()!!.data) {
                                    songlistdetailsViewmodel.insertsongList(
                                        songDetailList(
                                            0,
                                            i.artist_name,
                                            i.book_number,
                                            i.bulk_image.joinToString(","),
                                            i.category_id,
                                            i.category_name,
                                            i.chapter_number,
                                            i.director_name,
                                            i.download_list_count,
                                            i.favourites_list_count,
                                            i.is_avilable,
                                            i.language_code,
                                            i.listeners_count,
                                            i.lyricist_name,
                                            i.lyrics,
                                            i.lyrics_type,
                                            i.movie_name,
                                            i.movie_id,
                                            i.music_director_name,
                                            i.producer_name,
                                            i.share_list_count,
                                            i.singer_name,
                                            i.singer_id,
                                            i.song_duration,
                                            i.song_id,
                                            i.song_image,
                                            i.song_keywords,
                                            i.song_keywords_id,
                                            i.song_mp3_url,
                                            i.song_name,
                                            i.year,
                                            0,
                                            0L,
                                            i.update_version,
                                            false,
                                            false
                                        )
                                    )
                                }
                            // The loader is cleared on every outcome, including a result other
                            // than "1", an HTTP error and a failure.
                            ApiCallLoader.value = false
                        } else {
                            ApiCallLoader.value = false
                        }
                    } else {
                        ApiCallLoader.value = false
                    }
                }

                override fun onFailure(call: Call<getnewlyaddedsongListinmovie>, t: Throwable) {
                    ApiCallLoader.value = false
                }
            })
        }
    } else {
        ApiCallLoader.value = false
    }
}
/**
 * Fetches songs added for a singer since the last fetch, inserts them into the local store and
 * then rebuilds singerDetailsList from everything stored for the singer. It clears the list and
 * raises the loader before the request; artistScreen refills the list with stored ids right after
 * calling it. Every outcome clears the loader.
 */
fun newaddedSongListinartist(mainActivity: MainActivity,singer_id:String, songlistdetailsViewmodel: songListDetails_viewmodel,loader:MutableState<Boolean>) {
    singerDetailsList.clear()
    loader.value = true
    val singcateoryviewmodel = ViewModelProvider(mainActivity).get(singcateoryviewmodel::class.java)
    // Marker of the last fetch for this singer, sent so the server returns only newer songs.
    val lastFetchDate =  songlistdetailsViewmodel.getLastFestchidFromSingerList(singer_id)
    if (!utils.sharedHelper.getString(mainActivity,"LanguageCode").isNullOrEmpty()) {
        val language_code = utils.sharedHelper.getString(mainActivity,"LanguageCode")
        if (language_code != null) {
           singcateoryviewmodel.getNewSongsFromSingerPager(singer_id,lastFetchDate, language_code = language_code)?.enqueue(object : Callback<getnewlyaddedsonginsinger> {
               override fun onResponse(call: Call<getnewlyaddedsonginsinger>, response: Response<getnewlyaddedsonginsinger>) {
                   if (response.isSuccessful) {
                        if (response.body()?.result == "1") {
                            // New songs are inserted without a check for ones already stored.
                            for (i in response.body()!!.data) {
                                songlistdetailsViewmodel.insertsongList(
                                    songDetailList(
                                        0,
                                        i.artist_name,
                                        i.book_number,
                                        i.bulk_image.joinToString(","),
                                        i.category_id,
                                        i.category_name,
                                        i.chapter_number,
                                        i.director_name,
                                        i.download_list_count,
                                        i.favourites_list_count,
                                        i.is_avilable,
                                        i.language_code,
                                        i.listeners_count,
                                        i.lyricist_name,
                                        i.lyrics,
                                        i.lyrics_type,
                                        i.movie_name,
                                        i.movie_id,
                                        i.music_director_name,
                                        i.producer_name,
                                        i.share_list_count,
                                        i.singer_name,
                                        i.singer_id,
                                        i.song_duration,
                                        i.song_id,
                                        i.song_image,
                                        i.song_keywords,
                                        i.song_keywords_id,
                                        i.song_mp3_url,
                                        i.song_name,
                                        i.year,
                                        0,
                                        0L,
                                        i.update_version,
                                        false,
                                        false
                                    )
                                )
                            }
                           // The list is rebuilt from the store rather than from the response, so
                           // it holds earlier songs and the new ones together.
                           val singerSong = songlistdetailsViewmodel.getSongIdsForSingerCategory(singer_id)
                           singerDetailsList.clear()
                           singerDetailsList.addAll(singerSong)
                           loader.value = false
                       } else {
                           // A result other than "1", an HTTP error or a failure only clears the
                           // loader, leaving the list as the caller refilled it.
                           loader.value = false
                       }
                   } else {
                       loader.value = false
                   }
               }
               override fun onFailure(call: Call<getnewlyaddedsonginsinger>, t: Throwable) {
                   loader.value = false
               }
           })
        }
    } else {
        // No stored language code: no request is made, the loader is cleared and the list stays as
        // it was after the clear above.
        loader.value = false
    }
}
