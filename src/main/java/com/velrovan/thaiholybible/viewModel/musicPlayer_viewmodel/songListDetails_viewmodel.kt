/*
 * Gives the music player its stored songs. It inserts and updates rows, looks them up by song,
 * singer, album or category, marks favourites, checks shared or search-clicked flags, and deletes
 * by a list of ids. GetApi_songs reorders the DAO's rows to follow the requested ids: ids [b, a]
 * with rows returned as a, b give b, a, and duplicate ids sort at their first position. The
 * getLastFestchid methods turn null into an empty string. Several methods reuse another method's
 * DAO query, so a change to that query reaches both.
 */
package com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Room.Entitys.songDetailList
import com.velrovan.thaiholybible.databases.bibleDatabase

/**
 * The songs stored on the device (songDetail_dao).
 */
class songListDetails_viewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).songDetailDao()

    /**
     * The query runs on every read, and unlike most lists here the result may be null.
     */
    val allsongList: List<songDetailList>? get() = dao.allsongList()

    fun insertsongList(song: songDetailList) = dao.insertsongList(song)

    fun updateSongListFromSearchView(song: songDetailList) = dao.updateSongListFromSearchView(song)

    /**
     * Every column is taken as its own argument and forwarded by position in the same order. There
     * are thirty-four parameters, all Strings except isfavourite, favourite_timeStamp and
     * isDeletefromserver, so a swapped pair of Strings still compiles.
     */
    fun updatesingleSong(
        song_id: String, artist_name: String, book_number: String, bulk_image: String, category_id: String,
        category_name: String, chapter_number: String, director_name: String, download_list_count: String,
        favourites_list_count: String, is_avilable: String, language_code: String, listeners_count: String,
        lyricist_name: String, lyrics: String, lyrics_type: String, movie_name: String, movie_id: String,
        music_director_name: String, producer_name: String, share_list_count: String, singer_name: String,
        singer_id: String, song_duration: String, song_image: String, song_keywords: String,
        song_keywords_id: String, song_mp3_url: String, song_name: String, year: String, isfavourite: Int,
        favourite_timeStamp: Long, update_version: String, isDeletefromserver: Boolean
    ) = dao.updatesingleSong(
        song_id, artist_name, book_number, bulk_image, category_id, category_name, chapter_number, director_name,
        download_list_count, favourites_list_count, is_avilable, language_code, listeners_count, lyricist_name,
        lyrics, lyrics_type, movie_name, movie_id, music_director_name, producer_name, share_list_count,
        singer_name, singer_id, song_duration, song_image, song_keywords, song_keywords_id, song_mp3_url,
        song_name, year, isfavourite, favourite_timeStamp, update_version, isDeletefromserver
    )

    /**
     * A true result lets the caller choose updatesingleSong instead of insertsongList.
     */
    fun checkIfTheSongIsAlreadyHere(songId: String): Boolean = dao.checkIfTheSongIsAlreadyHere(songId)

    fun getSingleSongDetails(songId: String): songDetailList? = dao.getSingleSongDetails(songId)

    /**
     * This runs the same query as getSingleSongDetails but asserts non-null with !!, so it throws
     * NullPointerException when no song has this id. Call it only for ids known to be stored.
     */
    fun getAlldatasBy_songId(songId: String): songDetailList = dao.getSingleSongDetails(songId)!!

    // the stored songs of these ids, in the order of the ids
    fun GetApi_songs(ids: List<String>): List<songDetailList>? =
        dao.getSongs(ids).sortedBy { ids.indexOf(it.song_id) }

    /**
     * Returns song ids, not rows. getSongIdsForSingerCategory runs this same query.
     */
    fun getSingerSongs(singerId: String): List<String> = dao.getSingerSongs(singerId)

    /**
     * Looks the singer up by name, where getSingerSongs uses the singer id.
     */
    fun getSingerAllSongs(singerName: String): List<String> = dao.getSingerAllSongs(singerName)

    /**
     * Returns whole rows, where getSingerSongs returns only ids.
     */
    fun getSongForSingerCategory(singerId: String): List<songDetailList> = dao.getSongForSingerCategory(singerId)

    /**
     * This is the same DAO call as getSingerSongs.
     */
    fun getSongIdsForSingerCategory(singerId: String): List<String> = dao.getSingerSongs(singerId)

    fun getSongIdsFromMovieid(movieId: String): List<String> = dao.getSongIdsFromMovieid(movieId)

    fun getcategorySongList(categoryId: String): List<String> = dao.getcategorySongList(categoryId)

    /**
     * Returns ids from the same DAO call as getcategorySongList.
     */
    fun getSongDetailsFrom_categoryId(categoryId: String): List<String> = dao.getcategorySongList(categoryId)

    /**
     * The result is nullable, so a category may yield no row.
     */
    fun getLastFetchedSongId(categoryId: String): songDetailList? = dao.getLastFetchedSongId(categoryId)

    /**
     * The result is never null here: the elvis operator turns a null from the DAO into an empty
     * string.
     */
    fun getLastFestchidFromMovieList(movieId: String): String = dao.getLastFestchidFromMovieList(movieId) ?: ""

    /**
     * Follows the same null-to-empty-string rule as the album version above.
     */
    fun getLastFestchidFromSingerList(singerId: String): String = dao.getLastFestchidFromSingerList(singerId) ?: ""

    // the favourite songs, the last made favourite first
    fun getFavouriteSongs(): List<String> = dao.getFavouriteSongs()

    /**
     * Both this and unfavouriteSong take a timestamp, so the caller supplies the time of the
     * change along with the id.
     */
    fun favouriteSong(songId: String, timestamp: Long) = dao.favouriteSong(songId, timestamp)

    fun unfavouriteSong(songId: String, timestamp: Long) = dao.unfavouriteSong(songId, timestamp)

    fun ifTheSongIsFaved(songId: String): Boolean = dao.ifTheSongIsFaved(songId)

    /**
     * This and the five checks below each answer yes or no for one category, album or singer id,
     * passed straight into its own DAO query.
     */
    fun ifThisCategoryHavingSharedSong(categoryId: String): Boolean = dao.ifThisCategoryHavingSharedSong(categoryId)

    fun ifThisCategoryHavingclickedSearchSong(categoryId: String): Boolean = dao.ifThisCategoryHavingclickedSearchSong(categoryId)

    fun checkIftheMovieHavingAnySharedSong(movieId: String): Boolean = dao.checkIftheMovieHavingAnySharedSong(movieId)

    fun checkIftheMovieHavingAnySearchClickedSong(movieId: String): Boolean = dao.checkIftheMovieHavingAnySearchClickedSong(movieId)

    fun thisSingerHaveAShareSong(singerId: String): Boolean = dao.thisSingerHaveAShareSong(singerId)

    /**
     * All the ids go in one list, so a single DAO call handles them.
     */
    fun deletedsongList(ids: List<String>) = dao.deletedsongList(ids)
}
