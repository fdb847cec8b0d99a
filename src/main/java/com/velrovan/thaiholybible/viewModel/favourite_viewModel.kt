/*
 * Lists the stored favourite image quotes and removes one of them by its String image id, both
 * through the favourites DAO.
 */
package com.velrovan.thaiholybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.roomEntity.favourite
import com.velrovan.thaiholybible.databases.bibleDatabase

/** The favourite image quotes, for the favourites screen and the library. */
class favourite_viewModel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).favouriteDao()

    fun getallimages_List(): List<favourite> = dao.getallimages_List()

    /**
     * The id goes to the DAO's deletefav, whose name differs from this method's.
     */
    fun deleteimage(imageId: String) = dao.deletefav(imageId)
}
