/*
 * Declares suspend calls to load a Bitmap preview from a Uri, save a filtered Bitmap and return a
 * Uri, and list the filters for a Bitmap.
 */
package com.velrovan.thaiholybible.view

import android.graphics.Bitmap
import android.net.Uri
import com.velrovan.thaiholybible.Entity.imagefilter.ImageFilter
import java.io.FileNotFoundException

interface EditImageRepository {
    @Throws(FileNotFoundException::class)
    suspend fun prepareImagePreview(imageUri: Uri): Bitmap
    suspend fun saveFilteredImage(filteredBitmap: Bitmap): Uri
    suspend fun getImagesFilters(image: Bitmap): List<ImageFilter>

}
