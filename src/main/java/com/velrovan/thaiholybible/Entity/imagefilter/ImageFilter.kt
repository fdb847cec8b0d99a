package com.velrovan.thaiholybible.Entity.imagefilter

import android.graphics.Bitmap
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

// A filter of the verse editor's picture (EditImageRepository.getImagesFilters): its name, the
// GPUImage filter, and the picture filtered by it, shown in the filter strip.
data class ImageFilter(val name: String, val filter: GPUImageFilter, val filterPreview: Bitmap)
