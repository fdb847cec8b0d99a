package com.velrovan.thaiholybible.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.model.imagecatapp
import com.velrovan.thaiholybible.modell.video.videolist
import com.velrovan.thaiholybible.repository.api_rep.video_rep
import kotlinx.coroutines.runBlocking
import retrofit2.Call

/**
 * The media catalogue calls: a media app id's categories and a category's videos.
 */
class newviewmodel(application: Application) : AndroidViewModel(application) {
    var videoRep_obj = video_rep()

    fun Imagecategories(id: String): Call<imagecatapp?> {
        return runBlocking { videoRep_obj.Imagecategories(id) }
    }
    fun videoview(categoryId: String, page: String): Call<videolist>? {
        return runBlocking { videoRep_obj.videoview(categoryId, page) }
    }
}
