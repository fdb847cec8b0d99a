package com.velrovan.thaiholybible.Entity.imagefilter

import android.graphics.Bitmap

// A filter of the verse editor's picture (EditImageRepository.getImagesFilters): its name and the
// picture filtered by it, shown in the filter strip.
data class ImageFilter(val name: String, val filterPreview: Bitmap)
