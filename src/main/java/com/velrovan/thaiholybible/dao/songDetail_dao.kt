/*
 * Stores songs with Room, filled from category, album, singer and search fetches. A song already
 * stored keeps its row on insert and is refreshed column by column through updatesingleSong.
 * Favourites are set and cleared by song id with a time that orders the favourite list. Id lists
 * come back in numeric song_id order by casting the string id, and the isFristTime and
 * isDeletefromserver flags let callers ask whether a category, album or singer holds a song marked
 * true.
 */
package com.velrovan.thaiholybible.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.velrovan.thaiholybible.Room.Entitys.songDetailList

/**
 * The stored songs. Song ids are numeric strings that rise as songs are added, so the last song
 * fetched for a list is the one with the highest id.
 */
@Dao
interface songDetail_dao {

    // A song already stored keeps its row (and its favourite).
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertsongList(song: songDetailList)

    @Update
    fun updateSongListFromSearchView(song: songDetailList)

    // The flags of where the song came from are both set to isDeletefromserver: false once a
    // whole list holding the song has been fetched.
    @Query("update song_details set artist_name=:artist_name, book_number=:book_number, bulk_image=:bulk_image, category_id=:category_id, category_name=:category_name, chapter_number=:chapter_number, director_name=:director_name, download_list_count=:download_list_count, favourites_list_count=:favourites_list_count, is_avilable=:is_avilable, language_code=:language_code, listeners_count=:listeners_count, lyricist_name=:lyricist_name, lyrics=:lyrics, lyrics_type=:lyrics_type, movie_name=:movie_name, movie_id=:movie_id, music_director_name=:music_director_name, producer_name=:producer_name, share_list_count=:share_list_count, singer_name=:singer_name, singer_id=:singer_id, song_duration=:song_duration, song_image=:song_image, song_keywords=:song_keywords, song_keywords_id=:song_keywords_id, song_mp3_url=:song_mp3_url, song_name=:song_name, year=:year, isfavourite=:isfavourite, favourite_timeStamp=:favourite_timeStamp, update_version=:update_version, isFristTime=:isDeletefromserver, isDeletefromserver=:isDeletefromserver where song_id=:song_id")
    fun updatesingleSong(
        song_id: String, artist_name: String, book_number: String, bulk_image: String, category_id: String,
        category_name: String, chapter_number: String, director_name: String, download_list_count: String,
        favourites_list_count: String, is_avilable: String, language_code: String, listeners_count: String,
        lyricist_name: String, lyrics: String, lyrics_type: String, movie_name: String, movie_id: String,
        music_director_name: String, producer_name: String, share_list_count: String, singer_name: String,
        singer_id: String, song_duration: String, song_image: String, song_keywords: String,
        song_keywords_id: String, song_mp3_url: String, song_name: String, year: String, isfavourite: Int,
        favourite_timeStamp: Long, update_version: String, isDeletefromserver: Boolean
    )

    /**
     * True when a row with this song_id exists.
     */
    @Query("select exists (select * from song_details where song_id=:songId)")
    fun checkIfTheSongIsAlreadyHere(songId: String): Boolean

    /**
     * Null when no song has this id.
     */
    @Query("select * from song_details where song_id=:songId")
    fun getSingleSongDetails(songId: String): songDetailList?

    @Query("select * from song_details where song_id in (:ids)")
    fun getSongs(ids: List<String>): List<songDetailList>

    /**
     * Every stored song, in no set order.
     */
    @Query("select * from song_details")
    fun allsongList(): List<songDetailList>

    /**
     * The integer cast orders ids as numbers, so "9" comes before "10" even though "9" sorts after
     * it as text.
     */
    @Query("select song_id from song_details where singer_id=:singerId order by cast(song_id as integer)")
    fun getSingerSongs(singerId: String): List<String>

    /**
     * Matches singer_name exactly as text, unlike getSingerSongs, which matches singer_id.
     */
    @Query("select song_id from song_details where singer_name=:singerName order by cast(song_id as integer)")
    fun getSingerAllSongs(singerName: String): List<String>

    /**
     * Full rows of one singer's songs, in numeric song_id order.
     */
    @Query("select * from song_details where singer_id=:singerId order by cast(song_id as integer)")
    fun getSongForSingerCategory(singerId: String): List<songDetailList>

    /**
     * Song ids of one album, in numeric order.
     */
    @Query("select song_id from song_details where movie_id=:movieId order by cast(song_id as integer)")
    fun getSongIdsFromMovieid(movieId: String): List<String>

    /**
     * Song ids of one category, in numeric order.
     */
    @Query("select song_id from song_details where category_id=:categoryId order by cast(song_id as integer)")
    fun getcategorySongList(categoryId: String): List<String>

    /**
     * Newest favourite first by favourite_timeStamp.
     */
    @Query("select song_id from song_details where isfavourite=1 order by favourite_timeStamp desc")
    fun getFavouriteSongs(): List<String>

    // the last song fetched of a category, an album or a singer
    @Query("select * from song_details where category_id=:categoryId order by cast(song_id as integer) desc limit 1")
    fun getLastFetchedSongId(categoryId: String): songDetailList?

    @Query("select song_id from song_details where movie_id=:movieId order by cast(song_id as integer) desc limit 1")
    fun getLastFestchidFromMovieList(movieId: String): String?

    @Query("select song_id from song_details where singer_id=:singerId order by cast(song_id as integer) desc limit 1")
    fun getLastFestchidFromSingerList(singerId: String): String?

    @Query("update song_details set isfavourite=1, favourite_timeStamp=:timestamp where song_id=:songId")
    fun favouriteSong(songId: String, timestamp: Long)

    /**
     * Keeps the row, clears the mark and stamps the time of unfavouriting.
     */
    @Query("update song_details set isfavourite=0, favourite_timeStamp=:timestamp where song_id=:songId")
    fun unfavouriteSong(songId: String, timestamp: Long)

    /**
     * True only when the song exists and is marked favourite.
     */
    @Query("select exists (select * from song_details where song_id=:songId and isfavourite=1)")
    fun ifTheSongIsFaved(songId: String): Boolean

    /**
     * isFristTime is written from the isDeletefromserver argument in updatesingleSong, so the two
     * flags are set together there.
     */
    @Query("select exists (select * from song_details where category_id=:categoryId and isFristTime=1)")
    fun ifThisCategoryHavingSharedSong(categoryId: String): Boolean

    /**
     * True when a song of this category has isDeletefromserver set to 1.
     */
    @Query("select exists (select * from song_details where category_id=:categoryId and isDeletefromserver=1)")
    fun ifThisCategoryHavingclickedSearchSong(categoryId: String): Boolean

    /**
     * The isFristTime check of getSongIdsFromMovieid's album, by movie_id.
     */
    @Query("select exists (select * from song_details where movie_id=:movieId and isFristTime=1)")
    fun checkIftheMovieHavingAnySharedSong(movieId: String): Boolean

    /**
     * The isDeletefromserver check for one album.
     */
    @Query("select exists (select * from song_details where movie_id=:movieId and isDeletefromserver=1)")
    fun checkIftheMovieHavingAnySearchClickedSong(movieId: String): Boolean

    /**
     * The isFristTime check for one singer, by singer_id.
     */
    @Query("select exists (select * from song_details where singer_id=:singerId and isFristTime=1)")
    fun thisSingerHaveAShareSong(singerId: String): Boolean

    /**
     * Deletes the listed ids. Ids that are not stored are passed over.
     */
    @Query("delete from song_details where song_id in (:ids)")
    fun deletedsongList(ids: List<String>)
}
