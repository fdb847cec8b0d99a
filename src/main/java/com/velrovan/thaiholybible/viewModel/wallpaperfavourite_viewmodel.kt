/*
 * Keeps the favourite wallpapers in the database. getalldata is a LiveData over the whole stored
 * list for screens to observe, and the other methods add, test or remove one image by its image
 * id, each through a single DAO call.
 */
package com.velrovan.thaiholybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.velrovan.thaiholybible.Entity.gentral_model.nativead_model
import com.velrovan.thaiholybible.Entity.roomEntity.wallpaper_favourite
import com.velrovan.thaiholybible.databases.bibleDatabase

/** The favourite wallpapers. */
class wallpaperfavourite_viewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).wallpaperFavouriteDao()

    val getalldata: LiveData<List<wallpaper_favourite>> = dao.getalldata()

    fun insertfavimage(item: nativead_model) =
        dao.insertfavimage(wallpaper_favourite(0, item.image_id, item.image_url, item.image_name))

    fun checkfavimage(imageId: String): Boolean = dao.checkfavimage(imageId)

    fun deletefavimage(imageId: String) = dao.deletefavimage(imageId)

    /**
     * Makes the same DAO call as deletefavimage, so both remove a favourite by image id.
     */
    fun deleteimage(wallId: String) = dao.deletefavimage(wallId)
}
