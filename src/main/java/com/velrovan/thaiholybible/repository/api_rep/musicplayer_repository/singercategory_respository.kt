/*
 * Builds every music player request on the service from Api.musicinstance(): playlists, movie,
 * category and singer song lists, searches, newly added or deleted items, song updates and
 * listener counts. No method sends anything; each returns a Retrofit Call that the caller runs
 * with execute or enqueue. The two Pager methods take a song_id_last string alongside the movie or
 * singer id.
 */
package com.velrovan.thaiholybible.repository.api_rep.musicplayer_repository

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
import com.velrovan.thaiholybible.apiServices.Api
import com.velrovan.thaiholybible.model.playlist_model.playlist_model
import com.velrovan.thaiholybible.model.searchmovieList.searchmovieList
import retrofit2.Call

class singercategory_respository {
    /**
     * This is a getter, not a stored value: every access calls Api.musicinstance() again, so this
     * class keeps no service of its own.
     */
    private val api get() = Api.musicinstance()

    suspend fun songplaylist(app_id: String): Call<playlist_model> = api.songplaylist(app_id)

    /**
     * Like the other list calls here, it pairs an id with a language code, both as plain strings.
     */
    suspend fun movieSongList(movie_id: String, language_code: String): Call<moviesonglistApi> =
        api.movieSongList(movie_id, language_code)

    suspend fun musiccat_songList(cate_id: String, language_code: String): Call<musiccategorySongList> =
        api.musiccat_songList(cate_id, language_code)

    suspend fun singerDetailsApi(singer_id: String, language_code: String): Call<singerDetails> =
        api.singerDetailsApi(singer_id, language_code)

    /**
     * The single "more" string is passed through untouched, as in topmoviecatgoryList below.
     */
    suspend fun singercategory_rep(more: String): Call<singercategorys> = api.singercategory(more)

    suspend fun topmoviecatgoryList(more: String): Call<moviecatgorys> = api.topmoviecatgoryList(more)

    /**
     * Search text is sent exactly as given. Any trimming or empty-text handling is left to the
     * caller.
     */
    suspend fun movieListSearch(search: String): Call<searchmovieList> = api.movieListSearch(search)

    suspend fun artistListSearch(search: String): Call<artistsearhList> = api.artistListSearch(search)

    /**
     * Unlike movieListSearch and artistListSearch, this search also carries the app id and the
     * language code.
     */
    suspend fun songListSearch(app_id: String, search: String, language_code: String): Call<songListsearch> =
        api.songListSearch(app_id, search, language_code)

    suspend fun deleteSongAndCategoryListByAppId(app_id: String, language_code: String): Call<deletedsongidandcategoryidsEntity> =
        api.deleteSongAndCategoryListByAppId(app_id, language_code)

    /**
     * The timestamp is passed as a string, so its format is whatever the caller builds.
     */
    suspend fun getnewadddedCategoryList(app_id: String, timestamp_input: String): Call<getnewaddedcategorys> =
        api.getnewadddedCategoryList(app_id, timestamp_input)

    /**
     * Sends a category id, a song id and a language code, in that order, to getnewaddSongList.
     */
    suspend fun getnewaddSongList(category_id: String, song_id: String, language_code: String): Call<getnewaddedsongList> =
        api.getnewaddSongList(category_id, song_id, language_code)

    /**
     * Pairs a song id with the version string the caller currently holds.
     */
    suspend fun getSongUpdate(song_id: String, song_version: String): Call<updatesong> = api.getSongUpdate(song_id, song_version)

    suspend fun searchpopularsonglist(app_id: String, language_code: String): Call<popularListApi> =
        api.searchpopularsonglist(app_id, language_code)

    /**
     * Sends movie_id, song_id_last and the language code. The response type is the movie's newly
     * added song list.
     */
    suspend fun getNewSongsFromArtistPager(movie_id: String, song_id_last: String, language_code: String): Call<getnewlyaddedsongListinmovie> =
        api.getNewSongsFromArtistPager(movie_id, song_id_last, language_code)

    /**
     * Same shape as the method above, but keyed by singer_id and returning the singer's newly
     * added songs.
     */
    suspend fun getNewSongsFromSingerPager(singer_id: String, song_id_last: String, language_code: String): Call<getnewlyaddedsonginsinger> =
        api.getNewSongsFromSingerPager(singer_id, song_id_last, language_code)

    /**
     * The flag string goes through unchanged, and its values are set by the caller.
     */
    suspend fun listenerApi(song_id: String, flag: String): Call<listenercount> = api.listenerApi(song_id, flag)

    /**
     * Not suspend, so it can be built outside a coroutine. The returned Call is still unsent.
     */
    fun singleSongDetailsWhenSharedata(song_id: String, language_code: String): Call<singleSongDetailsshare> =
        api.singleSongDetailsWhenSharedata(song_id, language_code)
}
