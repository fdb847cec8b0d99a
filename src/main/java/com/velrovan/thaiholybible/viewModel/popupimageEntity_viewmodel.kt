/*
 * Tracks the stored popup images and a loaded flag for each. It lists all of them or those with a
 * given flag, checks presence, sets the flag by row id, inserts one image, and deletes by a list
 * of image ids.
 */
package com.velrovan.thaiholybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.roomEntity.popupimageentity
import com.velrovan.thaiholybible.databases.bibleDatabase

/**
 * The popup images kept on the device (popup_image_entity).
 */
class popupimageEntity_viewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).popupimageDao()

    val allImages: List<popupimageentity>? get() = dao.getAllImages()

    /**
     * The Boolean chooses which group comes back: true for loaded images, false for the rest.
     */
    fun getNonLoadedANDLoadedImage(isLoaded: Boolean): List<popupimageentity> = dao.getNonLoadedANDLoadedImage(isLoaded)

    /**
     * Takes no id, so it answers yes or no for the whole table.
     */
    fun checkIfTheImageIsHere(): Boolean = dao.checkIfTheImageIsHere()

    /**
     * Takes the Int row id, whereas ifTheImageIsThere and deleteDifferent use String image ids.
     */
    fun updateLoadedImage(isLoaded: Boolean, id: Int) = dao.updateLoadedImage(isLoaded, id)

    fun deleteDifferent(imageIds: List<String>) = dao.deleteDifferent(imageIds)

    fun ifTheImageIsThere(imageId: String): Boolean = dao.ifTheImageIsThere(imageId)

    fun Single_insertImages(image: popupimageentity) = dao.Single_insertImages(image)
}
