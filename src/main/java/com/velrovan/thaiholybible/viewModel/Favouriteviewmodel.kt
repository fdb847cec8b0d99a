/*
 * Marks and unmarks an image quote as a favourite in Room, using its image id string as the key
 * for the check and the delete.
 */
package com.velrovan.thaiholybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.roomEntity.favourite
import com.velrovan.thaiholybible.databases.bibleDatabase

/** Adds and removes one image quote of the single image screen in the favourites. */
class Favouriteviewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).favouriteDao()

    fun insertimages(favourite: favourite) = dao.insertimage(favourite)

    /**
     * Lets the screen choose between adding and removing the favourite for this image.
     */
    fun checkfavimage(imageId: String): Boolean = dao.checkfaver(imageId)

    fun deleteimage(imageId: String) = dao.deletefav(imageId)
}
