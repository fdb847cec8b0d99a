/*
 * Runs a three-stage search as a chain: AllApiCall searches songs, its callback starts
 * ArtistSearchApiCall, and that callback starts MovieSearchApiCall. Progress is kept in the shared
 * integer oneByOneApiCall, read and written through the getter and setter, and it moves from -1 to
 * 0 to 1 to 2. Each stage appends its results to its own shared list (songSearchlist,
 * artistsearchList, movieSearchList), and the last stage sets parellApi to false. Every callback
 * outcome moves the step forward: success, a result other than "1", a null body, a non-2xx
 * response and a network failure. So a failed stage does not stop the stages after it.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.artistsearchList.artistsearhList
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.songlistsearch.songListsearch
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.model.searchmovieList.searchmovieList
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.musicplayer_viewmodel.singcateoryviewmodel
import kotlinx.coroutines.CoroutineScope
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Step of the chained search: songs (AllApiCall) -> artists (ArtistSearchApiCall) -> movies
// (MovieSearchApiCall)
fun getOneByOneApiCall(): Int {
    // AllApiCall only starts when this reads -1, and MovieSearchApiCall only runs when it reads 1;
    // 0 and 2 mark the end of the song and movie stages.
    return oneByOneApiCall
}

/**
 * A plain write with no checks; each caller sets the step just before calling the stage that reads
 * it.
 */
fun setOneByOneApiCall(value: Int) {
    oneByOneApiCall = value
}

/**
 * Artist search. Every outcome sets step 1 and starts the movie search.
 */
fun ArtistSearchApiCall(
    mainActivity: MainActivity,
    search: String,
    movieListViewModelObj: singcateoryviewmodel
) {
    println("Comming Into Api2")
    // If the view model returns null, nothing is enqueued, no callback runs, the step stays at 0
    // and the movie search never starts.
    var call: Call<artistsearhList>? = movieListViewModelObj.artistListSearch(search)
    call?.enqueue(object : Callback<artistsearhList?> {
        override fun onResponse(
            call: Call<artistsearhList?>,
            response: Response<artistsearhList?>
        ) {
            // A non-2xx response also sets step 1 and starts the movie search.
            if (!response.isSuccessful) {
                setOneByOneApiCall(1)
                MovieSearchApiCall(mainActivity, search, movieListViewModelObj)
                return
            } else {
                if (response.body() != null) {
                    if (response.body()!!.result == "1") {
                        println("Comming Into Api2 reult 1 " + response.body()!!.result)
                        setOneByOneApiCall(1)
                        // This check always passes right after the set; MovieSearchApiCall checks the
                        // same step again.
                        if (getOneByOneApiCall() == 1) {
                            MovieSearchApiCall(mainActivity, search, movieListViewModelObj)
                        }
                        // The artists are appended only after the movie search has been enqueued,
                        // and they are added to whatever the list already holds; nothing here
                        // clears it first.
                        val trackRe = response.body()!!.data
                        artistsearchList.addAll(trackRe)
                    } else {
                        println("Comming Into Api2 reult 0 " + response.body()!!.result)
                        setOneByOneApiCall(1)
                        if (getOneByOneApiCall() == 1) {
                            MovieSearchApiCall(mainActivity, search, movieListViewModelObj)
                        }
                    }
                } else {
                    println("Comming Into Api2 responce Null")
                    setOneByOneApiCall(1)
                    if (getOneByOneApiCall() == 1) {
                        MovieSearchApiCall(mainActivity, search, movieListViewModelObj)
                    }

                }
            }
        }

        // A network error is handled like an empty result: the step still moves to 1 and the chain
        // goes on to movies.
        override fun onFailure(call: Call<artistsearhList?>, t: Throwable) {
            setOneByOneApiCall(1)
            if (getOneByOneApiCall() == 1) {
                MovieSearchApiCall(mainActivity, search, movieListViewModelObj)
            }
        }
    })
}

/**
 * Movie search, run only at step 1. Any finished call sets step 2 and sets parellApi to false.
 */
fun MovieSearchApiCall(
    mainActivity: MainActivity,
    search: String,
    movieListViewModelObj: singcateoryviewmodel
) {
    // When the step is anything other than 1, nothing is sent, the step stays where it is and
    // parellApi is left unchanged.
    if (getOneByOneApiCall() == 1) {
        println("Comming Into Api3 ")
        var call: Call<searchmovieList>? =
             movieListViewModelObj.movieListSearch(search)
        call?.enqueue(object : Callback<searchmovieList?> {
            override fun onResponse(
                call: Call<searchmovieList?>,
                response: Response<searchmovieList?>
            ) {
                // A non-2xx response also sets step 2 and clears parellApi.
                if (!response.isSuccessful) {
                    setOneByOneApiCall(2)
                    parellApi.value = false
                    return
                } else {
                    if (response.body() != null) {
                        // Result "1" and any other result take the same steps, so the flag does
                        // not change what is stored; for example, a body with result "0" and three
                        // items still adds three movies and ends at step 2.
                        if (response.body()!!.result == "1") {
                            println("Comming Into Api3 result 1 " + response.body()!!.result)
                            val trackRe = response.body()!!.data
                            movieSearchList.addAll(trackRe)
                            setOneByOneApiCall(2)
                            parellApi.value = false
                        } else {
                            val trackRe = response.body()!!.data
                            movieSearchList.addAll(trackRe)
                            setOneByOneApiCall(2)
                            parellApi.value = false
                        }
                    } else {
                        setOneByOneApiCall(2)
                        parellApi.value = false
                    }
                }
            }

            // A network failure ends the chain at step 2 with no movies added.
            override fun onFailure(call: Call<searchmovieList?>, t: Throwable) {
                setOneByOneApiCall(2)
                parellApi.value = false
            }
        })
    }
}

/**
 * Builds the view model and sends the song search, then returns at once; the results and every
 * later stage arrive through the callbacks.
 */
fun AllApiCall(mainActivity: MainActivity, search:String, scope: CoroutineScope)
{
    // ViewModelProvider scoped to the activity returns the same singcateoryviewmodel instance each
    // time, and that one instance is passed down to both later stages.
    val movieListViewModelObj = ViewModelProvider(mainActivity).get(
        singcateoryviewmodel::class.java
    )

    // Runs only when a MUSIC_APP_ID of non-zero length is stored and the step is -1. These
    // functions never set the step to -1, so after one full chain it is 2, this check fails, and a
    // new search starts only once the step has been set back to -1.
    if (utils.sharedHelper.getString(
            mainActivity,
            utils.MUSIC_APP_ID
        )!!.length != 0 &&
        (getOneByOneApiCall() == -1)
    ) {
        var call: Call<songListsearch>? = null
        // The stored LanguageCode goes in as the third argument, with an empty string used when
        // none is stored.
        call = movieListViewModelObj.songListSearch(
            utils.sharedHelper.getString(mainActivity, utils.MUSIC_APP_ID)!!,
            search,
            utils.sharedHelper.getString(mainActivity,"LanguageCode")?:""

        )
            call?.enqueue(object : Callback<songListsearch?> {
                override fun onResponse(
                    call: Call<songListsearch?>,
                    response: Response<songListsearch?>
                ) {
                    // A non-2xx response also moves to step 0 and starts the artist search.
                    if (!response.isSuccessful) {
                        setOneByOneApiCall(0)
                        ArtistSearchApiCall(mainActivity, search, movieListViewModelObj)
                        return
                    } else {
                        if (response.body() != null) {
                            // On result "1", the artist search is enqueued before the songs are
                            // appended, and the songs are added to the list's existing contents.
                            if (response.body()!!.result == "1") {
                                setOneByOneApiCall(0)
                                if (getOneByOneApiCall() == 0) {
                                    ArtistSearchApiCall(mainActivity, search, movieListViewModelObj)
                                }
                                val trackRe = response.body()!!.data
                                songSearchlist.addAll(trackRe)
                            } else {
                                setOneByOneApiCall(0)
                                if (getOneByOneApiCall() == 0) {
                                    ArtistSearchApiCall(mainActivity, search, movieListViewModelObj)
                                }
                            }
                        } else {
                            setOneByOneApiCall(0)
                            if (getOneByOneApiCall() == 0) {
                                ArtistSearchApiCall(mainActivity, search, movieListViewModelObj)
                            }
                        }
                    }
                }

                // A network failure still sets step 0 and goes on to the artist search, so a
                // failed song search does not stop the later stages.
                override fun onFailure(call: Call<songListsearch?>, t: Throwable) {
                    setOneByOneApiCall(0)
                    if (getOneByOneApiCall() == 0) {
                        ArtistSearchApiCall(mainActivity, search, movieListViewModelObj)
                    }
                }
            })
        }
    }
