/*
 * Fetches music catalog data (singers, playlists, movies and per-category new songs) over Retrofit
 * and writes the results into Room-backed view models. Every function gets its view models from a
 * ViewModelProvider scoped to the passed MainActivity, so repeated calls share the same instances.
 * Each function also takes a MutableState<Boolean> loader flag, which its callbacks set to false
 * once the request ends. Singer and movie fetches first pass the incoming ids to pruning calls,
 * then insert or update each record and add its id to notIndatasis. Playlist fetches only insert
 * or update. Song fetches send the last stored song id for the category.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.Player
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.artistmodel.singercategorys
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.getnewaddSongList.getnewaddedsongList
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.moviecategory.moviecatgorys
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.Room.Entitys.artistdetails
import com.velrovan.thaiholybible.Room.Entitys.moviedetails
import com.velrovan.thaiholybible.Room.Entitys.playlist_details
import com.velrovan.thaiholybible.Room.Entitys.songDetailList
import com.velrovan.thaiholybible.model.playlist_model.playlist_model
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.musicplayer_viewmodel.singcateoryviewmodel
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.artistdetails_viewmodel
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.movie_details_viewmodel
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.playlist_details_viewmodel
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Requests the singer list with the "more" argument, then syncs the artist rows. apicall is set to
 * false on every path that reaches a callback.
 */
fun singercategoryApiCall(mainActivity: MainActivity,apicall:MutableState<Boolean>){

    lateinit var artistdetailsroom : artistdetails_viewmodel
    artistdetailsroom = ViewModelProvider(mainActivity).get(artistdetails_viewmodel::class.java)
    val shareviewmodel=ViewModelProvider(mainActivity).get(singcateoryviewmodel::class.java)
    val callsinglistcategory=shareviewmodel.singerscategoryviewmodel("more")
    callsinglistcategory.enqueue(object : Callback<singercategorys> {
        override fun onResponse(
            call: Call<singercategorys>, response: Response<singercategorys>
        ) {
            // A non-2xx response hides the loader and returns without touching stored data.
            if (!response.isSuccessful){
                apicall.value=false
                return
            }
            // A successful response whose result is not "1", or whose data is null or empty,
            // writes nothing and only hides the loader below.
            if (response.body()!!.result == "1") {
                if (response.body()!!.data.isNullOrEmpty() == false) {
                    val passlistofdata = response.body()!!.data

                    val olddata_singerList =artistdetailsroom.getAllartistdata()
                    // Pruning runs only when artists are already stored. On a first sync the
                    // stored list is empty, so the loop below only inserts.
                    if (olddata_singerList.isNullOrEmpty()==false){
                        if (passlistofdata.isNullOrEmpty()==false){
                            // The incoming singer ids go to removeoldsinger and to
                            // deleteRecentSeacrchdata with tag 1, before any row is upserted.
                            artistdetailsroom.removeoldsinger(passlistofdata.map { it.singer_id })
                            deleteRecentSeacrchdata(mainActivity,passlistofdata.map { it.singer_id },1)
                            val checkthedata=artistdetailsroom.getAllartistdata()

                        }
                    }
                    passlistofdata.forEach {
                        val singerObj = artistdetails(
                            it.most_count,
                            it.singer_id,
                            it.singer_image,
                            it.description,
                            it.singer_name, )
                        // This is an upsert keyed on singer_id. For example, if A is stored and
                        // the response holds A and B, then A's five fields are overwritten and B
                        // is inserted.
                        if(artistdetailsroom.checkIftheartistisAvilabele(it.singer_id)==false){
                            artistdetailsroom.insertartistdetails(singerObj)
                        }else{
                            artistdetailsroom.updateartistDetails(singerObj.most_count,singerObj.singer_id,singerObj.singer_image,singerObj.description,singerObj.singer_name)
                        }
                        if (passlistofdata.last()==it){
                            val checkthedata=artistdetailsroom.getAllartistdata()
                        }

                        // Each synced singer id is added to notIndatasis with tag 2. Movies use
                        // tag 0.
                        notIndatasis.add(notIndatasisC(it.singer_id,2))


                    }

                }
            }

            // Hide loader

            apicall.value=false


        }

        override fun onFailure(call: Call<singercategorys>, t: Throwable) {
            // Unsuccessful api call response
            // Hide loader
            apicall.value=false

        }
    })



}

/**
 * Fetches playlist categories for the stored music app id and upserts them by category_id. Unlike
 * the singer and movie calls, no stored rows are removed.
 */
fun playlistApiCall(mainActivity: MainActivity,playlistCategory_loader: MutableState<Boolean>) {
    val sharedModelViewModel =
        ViewModelProvider(mainActivity).get(singcateoryviewmodel::class.java)
    var playlistviewmodelobj: playlist_details_viewmodel =
        ViewModelProvider(mainActivity).get(playlist_details_viewmodel::class.java)
    // The result of getString is force-unwrapped, so if MUSIC_APP_ID is not stored, the call
    // throws here and no request is sent.
    val appid = utils.sharedHelper.getString(
        mainActivity,
        utils.MUSIC_APP_ID
    )!!
    val call_more_gosille = sharedModelViewModel.songplaylist(
       appid)

    // If songplaylist returns null, nothing is enqueued and playlistCategory_loader keeps its
    // current value.
    call_more_gosille?.enqueue(object : Callback<playlist_model> {

        override fun onResponse(
            call: Call<playlist_model>,
            response: Response<playlist_model>,
        ) {
            // An unsuccessful HTTP status clears playlistCategory_loader and returns. Every
            // other outcome below sets it to false.
            if (!response.isSuccessful){
                playlistCategory_loader.value=false
                return
            }
            // This checks for a null body before reading result. A null body and a non-"1" result
            // both end at the else branch that hides the loader.
            if (response.body() != null&&response.body()?.result =="1") {

                if (response.body()!!.data.isNullOrEmpty() == false) {
                    for (i in response.body()!!.data.indices) {
                        var playlistsongtr = playlist_details(
                            response.body()!!.data[i].category_description,
                            response.body()!!.data[i].category_id,
                            response.body()!!.data[i].category_image,
                            response.body()!!.data[i].category_name,
                            response.body()!!.data[i].updated_at,
                        )
                        // An unknown category_id inserts a new playlist_details row. A known one
                        // updates description, image, name and updated_at in place.
                        if (playlistviewmodelobj.checktheplaylistcategoryId(response.body()!!.data[i].category_id) == false) {

                            playlistviewmodelobj.insertplaylistdatas(
                                playlistsongtr
                            )
                        } else {
                            playlistviewmodelobj.updatecategory(
                                response.body()!!.data[i].category_description,
                                response.body()!!.data[i].category_image,
                                response.body()!!.data[i].category_name,
                                response.body()!!.data[i].category_id,
                                response.body()!!.data[i].updated_at,

                                )


                        }
                    }
                    playlistCategory_loader.value=false

                }else{
                    playlistCategory_loader.value=false
                }
            }else{
                playlistCategory_loader.value=false

            }

        }

        override fun onFailure(call: Call<playlist_model>, t: Throwable) {
            playlistCategory_loader.value=false
        }
    })

}

/**
 * Requests the movie categories with the "more" argument, prunes and upserts the movie rows, and
 * keeps the raw list. loader is set to false on every callback path.
 */
fun moviecategotyListApiCall(mainActivity: MainActivity,loader: MutableState<Boolean>){
    lateinit var moviedetailsroom: movie_details_viewmodel
    moviedetailsroom = ViewModelProvider(mainActivity).get(movie_details_viewmodel::class.java)
    val sharedViewModel =
        ViewModelProvider(mainActivity).get(singcateoryviewmodel::class.java)
    // If topmoviecatgoryList returns null, no request is made and loader is left unchanged.
    val call_getmovie=sharedViewModel.topmoviecatgoryList("more")

    call_getmovie?.enqueue(object : Callback<moviecatgorys> {
        override fun onResponse(
            call: Call<moviecatgorys>, response: Response<moviecatgorys>
        ) {
            if (!response.isSuccessful){
                loader.value=false
                return
            }
            // The body is force-unwrapped, so an empty successful body throws. The non-2xx case
            // above hides the loader and returns.
            if (response.body()!!.result == "1") {

                    if (response.body()?.data.isNullOrEmpty() == false) {
                        val passmovielsit = response.body()?.data

                        // As with singers, pruning is skipped when no movies are stored yet.
                        val allmoviedetialsisidremove=moviedetailsroom.getAllmovieList()
                        if (allmoviedetialsisidremove.isNullOrEmpty()==false){

                            if (passmovielsit.isNullOrEmpty()==false){
                                // The incoming movie ids go to delteNotAvilableSong and to
                                // deleteRecentSeacrchdata with tag 0.
                                moviedetailsroom.delteNotAvilableSong(passmovielsit!!.map { it.movie_id })
                                deleteRecentSeacrchdata(mainActivity,passmovielsit.map { it.movie_id },0)


                            }
                        }

                        if (!passmovielsit.isNullOrEmpty())
                        for (i in passmovielsit.indices){

                            // This is an upsert keyed on movie_id. A new id builds a moviedetails
                            // object from four fields, and an existing id is updated with the
                            // name, count and image.
                            if (moviedetailsroom.gettingmovieidisThere( passmovielsit[i].movie_id)==false){

                                val movie_detailsobj = moviedetails(

                                    most_count = passmovielsit[i].most_count,
                                    movie_id = passmovielsit[i].movie_id,
                                    movie_image = passmovielsit[i].movie_image,
                                    movie_name = passmovielsit[i].movie_name,
                                )

                                moviedetailsroom.insertdata_moviedetails(movie_detailsobj)
                            }else{

                                moviedetailsroom.updatemoviedetails(passmovielsit[i].movie_name,passmovielsit[i].most_count,passmovielsit[i].movie_image,passmovielsit[i].movie_id)
                            }
                            // The id is added to notIndatasis with tag 0, which tells these
                            // entries apart from the singer entries tagged 2.
                            notIndatasis.add(notIndatasisC( passmovielsit[i].movie_id ,0))


                        }
// The response list is stored in moviecatgoryszsjfgh only after all Room writes, and only when the
// data was non-empty.
response.body()!!.data?.let {
    moviecatgoryszsjfgh = it
}



                    }
            }

            // Reached for a successful body whatever its result value, so the loader is always
            // cleared after the Room work.
            loader.value=false


        }

        override fun onFailure(call: Call<moviecatgorys>, t: Throwable) {

            // Unsuccessful api call response
            // Hide loader



            loader.value=false
        }
    })


}

// Maps the player's playing flag to a playback state code
private fun getPlaybackState(): Int {
    // When exoPlayer is null, the safe call yields null, which matches no boolean branch and
    // returns 0. A false flag matches the first false branch and returns Player.STATE_IDLE.
    return when (utils.exoPlayer?.isPlaying) {
        false -> Player.STATE_IDLE
        false -> Player.STATE_BUFFERING
        true -> Player.STATE_READY
        false -> 6
        false -> 7
        else -> 0
    }
}

/**
 * Fetches songs for one category and stores them, passing the newest stored song id and the saved
 * language code. Without a language code no request is made.
 */
fun getNewLyAddedCategorySongList(
    mainActivity: MainActivity,
    categoryid: String,
    ApiCallLoader: MutableState<Boolean>
) {
// A missing or empty LanguageCode hides the loader at once and skips the whole request.
if (utils.sharedHelper.getString(mainActivity, "LanguageCode").isNullOrEmpty()==true){
    ApiCallLoader.value=false
}else{
    val songlistdetailsViewmodel: songListDetails_viewmodel = ViewModelProvider(mainActivity).get(
        songListDetails_viewmodel::class.java
    )
    val shareviewmodel =
        ViewModelProvider(mainActivity).get(singcateoryviewmodel::class.java)
    // getLastFetchedSongId may return null for a category with no stored songs. In that case
    // lastid stays "". Otherwise its song_id is sent, so a stored song_id "120" goes out as
    // song_id=120.
    val lastsongid = songlistdetailsViewmodel.getLastFetchedSongId(categoryid)
    var lastid = ""
    if (lastsongid != null) {
        lastid = lastsongid.song_id

    }

    val call_bibleverslist = shareviewmodel.getnewaddSongList(
        category_id = categoryid,
        song_id = lastid,
        language_code = utils.sharedHelper.getString(
            mainActivity,
            "LanguageCode"
        ).let { it!! }
    )

    // If getnewaddSongList returns null, nothing is enqueued and ApiCallLoader is not cleared.
    call_bibleverslist?.enqueue(object : Callback<getnewaddedsongList> {
        override fun onFailure(call: Call<getnewaddedsongList>, t: Throwable) {
            ApiCallLoader.value=false

        }

        override fun onResponse(
            call: Call<getnewaddedsongList>,
            response: Response<getnewaddedsongList>
        ) {
          // A failed HTTP status clears ApiCallLoader and returns. Null bodies and non-"1" results
          // clear it below.
          if (!response.isSuccessful){
              ApiCallLoader.value=false
              return
          }
            if (response.body() != null) {
                if (response.body()!!.result == "1") {
                    val listofdata = response.body()!!.data
                    // Each response item becomes one songDetailList, and all of them are built
                    // before any is inserted. bulk_image is joined with commas, so
                    // ["a.jpg","b.jpg"] is stored as "a.jpg,b.jpg".
                    listofdata.map {
                        songDetailList(
                            artist_name = it.artist_name,
                            book_number = it.book_number,
                            bulk_image = it.bulk_image.joinToString(separator = ","),
                            category_id = it.category_id,
                            category_name = it.category_name,
                            chapter_number = it.chapter_number,
                            director_name = it.director_name,
                            download_list_count = it.download_list_count,
                            favourites_list_count = it.favourites_list_count,
                            is_avilable = it.is_avilable,
                            language_code = it.language_code,
                            listeners_count = it.listeners_count,
                            lyricist_name = it.lyricist_name,
                            lyrics = it.lyrics,
                            lyrics_type = it.lyrics_type,
                            movie_name = it.movie_name,
                            movie_id = it.movie_id,
                            music_director_name = it.music_director_name,
                            producer_name = it.producer_name,
                            share_list_count = it.share_list_count,
                            singer_name = it.singer_name,
                            singer_id = it.singer_id,
                            song_duration = it.song_duration,
                            song_id = it.song_id,
                            song_image = it.song_image,
                            song_keywords = it.song_keywords,
                            song_keywords_id = it.song_keywords_id,
                            song_mp3_url = it.song_mp3_url,
                            song_name = it.song_name,
                            year = it.year,
                            update_version = it.update_version,
                        )
                    }.forEach { songtrObj ->

                        songlistdetailsViewmodel.insertsongList(songtrObj)

                    }
                    ApiCallLoader.value=false

                }else{
                    ApiCallLoader.value=false

                }
            }else{
                ApiCallLoader.value=false

            }
        }
    })


}
}
