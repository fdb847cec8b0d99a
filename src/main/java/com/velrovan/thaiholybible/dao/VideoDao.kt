/*
 * Saves videos by video_id, replacing a row on key conflict. Reads come either as LiveData that
 * refreshes when video_table changes or as a plain list after deletes.
 */
package com.velrovan.thaiholybible.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.thaiholybible.Entity.roomEntity.VideoEntity

@Dao
interface VideoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun Insertvideo(videoEntity: VideoEntity)

    @Query("delete from video_table")
    fun Delete()
    /**
     * Deletes only the rows for one video id, while Delete clears the whole table.
     */
    @Query("delete from video_table where video_id=:videoId")
    fun Deletevideo(videoId:String)
    @Query("select * from video_table")
    fun ALLvideo() :LiveData<List< VideoEntity >>

    @Query("select exists(select * from video_table where video_id=:id)")
    fun checkvideo(id:String) : Boolean
    @Query("select * from video_table")
    fun ALLAfterDeletevideo() : List<VideoEntity>
}
