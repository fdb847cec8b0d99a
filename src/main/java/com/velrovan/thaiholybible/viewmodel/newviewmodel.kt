/*
 * Hands out Retrofit Call objects for image quote categories, text quote categories by page, a
 * category's images or text quotes, and a page of a category's videos. Each method wraps its
 * repository call in runBlocking, so the calling thread waits until the repository returns the
 * Call. Image and text requests go through wallpaper_rep, videos through video_rep.
 */
package com.velrovan.thaiholybible.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.model.imagecatapp
import com.velrovan.thaiholybible.model.imagecatergories
import com.velrovan.thaiholybible.model.textquotesApi
import com.velrovan.thaiholybible.modell.video.videolist
import com.velrovan.thaiholybible.repository.api_rep.video_rep
import com.velrovan.thaiholybible.repository.api_rep.wallpaper_rep
import kotlinx.coroutines.runBlocking
import retrofit2.Call

/** The backend's image quote and text quote calls. */
class newviewmodel(application: Application) : AndroidViewModel(application) {
    private val rep = wallpaper_rep()

    fun Imagecategories(id: String): Call<imagecatapp?> = runBlocking { rep.Imagecategories(id) }

    fun textcategory(id: String, page: String): Call<imagecatapp?> = runBlocking { rep.textcategory(id, page) }

    fun Imageshow(categoryId: String): Call<imagecatergories> = runBlocking { rep.Imageshow(categoryId) }

    fun texteditview(categoryId: String): Call<textquotesApi>? = runBlocking { rep.texteditview(categoryId) }
    /**
     * Created along with the view model, like rep. It is a public var, so another video_rep can be
     * put in its place.
     */
    var videoRep_obj = video_rep()

    fun videoview(categoryId: String, page: String): Call<videolist>? {
        return runBlocking { videoRep_obj.videoview(categoryId, page) }
    }
}
