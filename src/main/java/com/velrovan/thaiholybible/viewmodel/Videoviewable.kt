/*
 * Stores, finds and removes favourite videos through videoDao, one direct DAO call per method.
 * checkvideo therefore answers from the table as it stands when called, and AllvideoAfterDelete
 * reads the whole table again each time.
 */
package com.velrovan.thaiholybible.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.roomEntity.VideoEntity
import com.velrovan.thaiholybible.databases.bibleDatabase

/**
 * The favourite videos (video_table).
 */
class Videoviewable(application: Application) : AndroidViewModel(application) {
    private val videoDao = bibleDatabase.getInstance(application).videoDao()

    fun Insertvideo(videoEntity: VideoEntity) = videoDao.Insertvideo(videoEntity)

    fun deletevideo(videoId: String) = videoDao.Deletevideo(videoId)

    fun checkvideo(id: String): Boolean = videoDao.checkvideo(id)

    fun AllvideoAfterDelete(): List<VideoEntity> = videoDao.ALLAfterDeletevideo()
}
