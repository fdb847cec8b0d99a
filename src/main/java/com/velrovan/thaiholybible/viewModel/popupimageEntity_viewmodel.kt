package com.velrovan.thaiholybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.roomEntity.popupimageentity
import com.velrovan.thaiholybible.databases.bibleDatabase

/** The popup pictures kept on the device. */
class popupimageEntity_viewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).popupimageDao()

    val allImages: List<popupimageentity>? get() = dao.getAllImages()

    fun getNonLoadedANDLoadedImage(isLoaded: Boolean): List<popupimageentity> = dao.getNonLoadedANDLoadedImage(isLoaded)

    fun checkIfTheImageIsHere(): Boolean = dao.checkIfTheImageIsHere()

    fun updateLoadedImage(isLoaded: Boolean, id: Int) = dao.updateLoadedImage(isLoaded, id)

    fun ifTheImageIsThere(imageId: String): Boolean = dao.ifTheImageIsThere(imageId)

    fun Single_insertImages(entity: popupimageentity) = dao.Single_insertImages(entity)

    fun deleteDifferent(ids: List<String>) = dao.deleteDifferent(ids)
}
