/*
 * Exposes music catalogue requests to the UI layer by forwarding each call, argument for argument,
 * to one shared repository instance. Every method returns a Retrofit Call for the caller to
 * execute or enqueue, not a parsed response. All methods but the last wrap the repository call in
 * runBlocking, which holds the calling thread until the repository hands back the Call. No method
 * writes any field, so the methods may be called in any order and any number of times.
 */
package com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.musicplayer_viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.artistmodel.singercategorys
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.artistsearchList.artistsearhList
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.deletedsongidandcategoryIds.deletedsongidandcategoryidsEntity
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.getnewaddSongList.getnewaddedsongList
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.getnewaddedcategoryId.getnewaddedcategorys
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.getnewlyAddedSongListinmovie.getnewlyaddedsongListinmovie
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.getnewlyaddedsonginSinger.getnewlyaddedsonginsinger
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.listenercount.listenercount
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.movieCategoryList.musiccategorySongList
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.moviecategory.moviecatgorys
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.moviesongList.moviesonglistApi
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.searchpopularsongListApi.popularListApi
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.singerDetails.singerDetails
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.singleSongDetailsWhenShare.singleSongDetailsshare
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.songlistsearch.songListsearch
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.songupdate.updatesong
import com.velrovan.thaiholybible.model.playlist_model.playlist_model
import com.velrovan.thaiholybible.model.searchmovieList.searchmovieList
import com.velrovan.thaiholybible.repository.api_rep.musicplayer_repository.singercategory_respository

import kotlinx.coroutines.runBlocking

import retrofit2.Call

class singcateoryviewmodel(application: Application) : AndroidViewModel(application) {
    /**
     * Created once with the ViewModel and never reassigned in this class, so every request goes
     * through the same repository. Because the type is nullable, each method reaches it through ?.
     * and would return null instead of a Call if it were null.
     */
    private var singerscategoryrep: singercategory_respository? = singercategory_respository()

    fun songplaylist(app_id: String): Call<playlist_model>? {
        // runBlocking lets this non-suspending function call the repository, and it waits on the
        // current thread until that call returns. Calling it from the main thread blocks the UI
        // for that time.
        return runBlocking { singerscategoryrep?.songplaylist(app_id) }
    }

    fun movieSongList(
        movie_id: String,
        language_code : String
    ): Call<moviesonglistApi>? {
        // Both strings are passed through unchanged and in the same order, movie id first, then
        // language code.
        return runBlocking { singerscategoryrep?.movieSongList(movie_id, language_code) }
    }

    fun musiccat_songList(
        cate_id: String,
        language_code : String
    ): Call<musiccategorySongList>? {
        return runBlocking { singerscategoryrep?.musiccat_songList(cate_id, language_code) }
    }

    fun singerDetailsApi(
        singer_id: String, language_code: String
    ): Call<singerDetails>? {
        return runBlocking { singerscategoryrep?.singerDetailsApi(singer_id, language_code) }
    }

    fun singerscategoryviewmodel(
        more: String
    ): Call<singercategorys> {
        // Unlike the other methods, the return type is non-null. The !! turns either a null
        // repository or a null result into a NullPointerException thrown to the caller.
        return runBlocking { singerscategoryrep?.singercategory_rep(more)!! }
    }

    fun topmoviecatgoryList(more: String): Call<moviecatgorys>? {
        return runBlocking { singerscategoryrep?.topmoviecatgoryList(more) }
    }

    fun movieListSearch(search: String): Call<searchmovieList>? {
        return runBlocking { singerscategoryrep?.movieListSearch(search) }
    }

    fun artistListSearch(
        search: String
    ): Call<artistsearhList>? {
        return runBlocking { singerscategoryrep?.artistListSearch(search) }
    }

    fun songListSearch(
        app_id: String,
        search: String,
        language_code: String
    ): Call<songListsearch>? {
        return runBlocking { singerscategoryrep?.songListSearch(app_id, search, language_code) }
    }

    fun deleteSongAndCategoryListByAppId(
        app_id: String,
        language_code: String
    ): Call<deletedsongidandcategoryidsEntity>? {
        return runBlocking { singerscategoryrep?.deleteSongAndCategoryListByAppId(app_id, language_code) }
    }

    fun getnewadddedCategoryList(
        app_id: String,
        timestamp_input: String
    ): Call<getnewaddedcategorys>? {
        // timestamp_input is forwarded as a raw string. No format check happens here, so how it is
        // read is left to the repository and the server.
        return runBlocking { singerscategoryrep?.getnewadddedCategoryList(app_id, timestamp_input) }
    }

    fun getnewaddSongList(
        category_id: String,
        song_id: String,
        language_code: String
    ): Call<getnewaddedsongList>? {
        return runBlocking { singerscategoryrep?.getnewaddSongList(category_id, song_id, language_code) }
    }

    fun getSongUpdate(
        song_id: String,
        song_version: String
    ): Call<updatesong>? {
        return runBlocking { singerscategoryrep?.getSongUpdate(song_id, song_version) }
    }

    fun searchpopularsonglist(
        app_id: String,
        language_code: String
    ): Call<popularListApi>? {
        return runBlocking { singerscategoryrep?.searchpopularsonglist(app_id, language_code) }
    }

    fun getNewSongsFromArtistPager(
        movie_id: String,
        song_id_last: String,
        language_code: String
    ): Call<getnewlyaddedsongListinmovie>? {
        // Forwards movie_id, song_id_last and language_code in that order. The result is typed as
        // the newly added songs in a movie model, whatever the method name says.
        return runBlocking {
            singerscategoryrep?.getNewSongsFromArtistPager(
                movie_id,
                song_id_last,
                language_code
            )
        }
    }

    fun getNewSongsFromSingerPager(
        singer_id: String,
        song_id_last: String,
        language_code: String
    ): Call<getnewlyaddedsonginsinger>? {
        return runBlocking {
            singerscategoryrep?.getNewSongsFromSingerPager(
                singer_id,
                song_id_last,
                language_code
            )
        }
    }

    fun listenerApi(
        song_id: String,
        flag: String
    ): Call<listenercount>? {
        // flag is forwarded as given. Its accepted values are not checked here.
        return runBlocking { singerscategoryrep?.listenerApi(song_id, flag) }
    }

    fun singleSongDetailsWhenSharedata(
        song_id: String,
        language_code: String
    ): Call<singleSongDetailsshare>? {
        // This call has no runBlocking, which the compiler allows only if the repository's
        // singleSongDetailsWhenSharedata is not a suspend function. The Call is returned directly,
        // and it is null when the repository is null.
        return singerscategoryrep?.singleSongDetailsWhenSharedata(song_id, language_code)
    }
}
