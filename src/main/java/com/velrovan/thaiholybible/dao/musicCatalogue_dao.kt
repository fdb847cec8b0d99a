/*
 * Room access for the music catalogue: singers, albums (movie_details), song categories and the
 * user's own playlists. Each catalogue table follows the same round: an exists check on the id,
 * then either an insert or an update of the named columns. A delete of the ids missing from the
 * server list clears out the rest. most_count is stored as a string, so the list queries cast it
 * to integer for the most-played order.
 */
package com.velrovan.thaiholybible.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.thaiholybible.Entity.roomEntity.musicPlayerTables.userdefineplaylistEntity
import com.velrovan.thaiholybible.Room.Entitys.artistdetails
import com.velrovan.thaiholybible.Room.Entitys.maxTimestamp
import com.velrovan.thaiholybible.Room.Entitys.moviedetails
import com.velrovan.thaiholybible.Room.Entitys.playlist_details

// The stored singers, most played first
@Dao
interface artistdetails_dao {
    /**
     * REPLACE overwrites the whole row of a singer who is already stored.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertartistdetails(artist: artistdetails)

    /**
     * Changes only the named columns. The row is picked by singer_id, and an id that is not stored
     * updates nothing.
     */
    @Query("update artist_details set most_count=:most_count, singer_image=:singer_image, description=:description, singer_name=:singer_name where singer_id=:singer_id")
    fun updateartistDetails(most_count: String, singer_id: String, singer_image: String, description: String, singer_name: String)

    @Query("select exists (select * from artist_details where singer_id=:singerId)")
    fun checkIftheartistisAvilabele(singerId: String): Boolean

    /**
     * Null when no singer has this id.
     */
    @Query("select * from artist_details where singer_id=:singerId")
    fun getSingerDetails(singerId: String): artistdetails?

    @Query("select * from artist_details order by cast(most_count as integer) desc")
    fun getAllartistdata(): List<artistdetails>

    // the singers the server no longer lists
    @Query("delete from artist_details where singer_id not in (:ids)")
    fun removeoldsinger(ids: List<String>)
}

// The stored albums, most played first
@Dao
interface moviedetails_dao {
    /**
     * IGNORE leaves a stored album unchanged, unlike the singer insert, which replaces it. Changed
     * album fields reach the table only through updatemoviedetails.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertdata_moviedetails(movie: moviedetails)

    /**
     * Updates the name, count and image of one album, picked by movie_id.
     */
    @Query("update movie_details set movie_name=:movie_name, most_count=:most_count, movie_image=:movie_image where movie_id=:movie_id")
    fun updatemoviedetails(movie_name: String, most_count: String, movie_image: String, movie_id: String)

    @Query("select exists (select * from movie_details where movie_id=:movieId)")
    fun gettingmovieidisThere(movieId: String): Boolean

    /**
     * Null when no album has this id.
     */
    @Query("select * from movie_details where movie_id=:movieId")
    fun getSingleMovieDetail(movieId: String): moviedetails?

    @Query("select * from movie_details where movie_id in (:ids) order by cast(most_count as integer) desc")
    fun getMovieList(ids: List<String>): List<moviedetails>

    /**
     * The integer cast makes counts order as numbers. Counts of "10" and "9" come out 10 then 9,
     * while a text sort in descending order would put "9" first.
     */
    @Query("select * from movie_details order by cast(most_count as integer) desc")
    fun getAllmovieList(): List<moviedetails>

    // the albums the server no longer lists
    @Query("delete from movie_details where movie_id not in (:ids)")
    fun delteNotAvilableSong(ids: List<String>)
}

// The stored song categories (playlists of the music app)
@Dao
interface playlist_details_dao {
    /**
     * REPLACE overwrites a category row that is already stored.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertplaylistdatas(category: playlist_details)

    /**
     * Also writes updated_at, which feeds the newest time read by getMaxtimestamp_Music.
     */
    @Query("update playlist_details set category_description=:category_description, category_image=:category_image, category_name=:category_name, updated_at=:updated_at where category_id=:category_id")
    fun updatecategory(category_description: String, category_image: String, category_name: String, category_id: String, updated_at: Long)

    @Query("select exists (select * from playlist_details where category_id=:categoryId)")
    fun checktheplaylistcategoryId(categoryId: String): Boolean

    /**
     * Null when no category has this id.
     */
    @Query("select * from playlist_details where category_id=:categoryId")
    fun getSingleCategoryDetails(categoryId: String): playlist_details?

    @Query("select * from playlist_details where category_id in (:ids)")
    fun getListofcateidUsingId(ids: List<String>): List<playlist_details>

    @Query("select * from playlist_details")
    fun getAllplaylistdetails(): List<playlist_details>

    /**
     * Removes one category row by its id.
     */
    @Query("delete from playlist_details where category_id=:categoryId")
    fun deleteCategoryIdSingle(categoryId: String)

    /**
     * coalesce turns the null max of an empty table into 0. Rows with updated_at 100 and 250 give
     * 250. The column alias updateat is the name Room maps onto maxTimestamp.
     */
    @Query("select coalesce(max(updated_at), 0) as updateat from playlist_details")
    fun getMaxtimestamp_Music(): maxTimestamp
}

// The playlists the user made: one row a song, a playlist is the rows of one name
@Dao
interface userdefineplaylist_dao {
    /**
     * REPLACE overwrites a row only when its primary key is already stored.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertplaylistSong(song: userdefineplaylistEntity)

    /**
     * One playlist's songs, ordered by id.
     */
    @Query("select * from userdefine_playlist where playlistname=:playlistname order by id")
    fun getallplaylistsongs(playlistname: String): List<userdefineplaylistEntity>

    // one row a playlist: its first song
    @Query("select * from userdefine_playlist where id in (select min(id) from userdefine_playlist group by playlistname) order by id")
    fun getallplaylists(): List<userdefineplaylistEntity>

    /**
     * Deletes every row with this name, so the playlist also drops out of getallplaylists.
     */
    @Query("delete from userdefine_playlist where playlistname=:playlistname")
    fun deleteplaylist(playlistname: String)

    /**
     * Removes one song from one playlist. Once a playlist's last song is removed, no row carries
     * its name and the playlist is gone.
     */
    @Query("delete from userdefine_playlist where playlistname=:playlistname and song_id=:songId")
    fun deleteplaylistSong(playlistname: String, songId: String)
}
