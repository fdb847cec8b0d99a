/*
 * Holds the editor's shared top-level state and builds the filter previews for the chosen picture.
 * loadImageFilters loads the full picture into gpuImage, renders six filtered thumbnails into
 * imagefilterlist, clears filteredBitmap and only then sets imageEditRefresh to 1, which the strip
 * waits for before reading the list. Fields wrapped in mutableStateOf recompose their readers when
 * written; the plain vars do not.
 */
package com.velrovan.thaiholybible.view.verseeditor

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.mutableStateOf
import com.velrovan.thaiholybible.Entity.imagefilter.ImageFilter
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter
import androidx.compose.ui.text.style.TextAlign
import com.velrovan.thaiholybible.view.utils

// The image editor's shared state, which its pieces (ChooseImage*, Filter*, VerseEditorFont*,
// ImageeditUiLoadCheck, ImageEditor*, SavedSnackbar*) read and write.

/** The image chosen before the current one (a picker launch stores a marker that is no index). */
var previous_index = 0

/** 0 until the filters have been made for the chosen image; the chooser sets it back to 0. */
val imageEditRefresh = mutableStateOf(0)

/** True once the image to edit has loaded. */
var imageLoadHandler = false

/** The verse's alignment on the image. */
val fontAlignmentTool = mutableStateOf(TextAlign.Center)

/** Whether the editor's message bar shows; its Dismiss button flips it. */
var snacViewer = false

/** The size of the font chooser's labels. */
var fontsize = utils.default_fontSize

/** The filters of the picture being edited (the filter strip, FilterItemContent): each with the picture filtered by it, small. */
var imagefilterlist: List<ImageFilter> = emptyList()

/** Filters the picture being edited; a tap on the strip sets its filter (FilterPreviewContent). */
lateinit var gpuImage: GPUImage

/** The picture being edited with the filter picked last; null until one is picked. */
val filteredBitmap = mutableStateOf<Bitmap?>(null)

/** Makes the filters of [image] (EditImageRepository.getImagesFilters' job) for the strip, which then shows them (imageEditRefresh 1). */
fun loadImageFilters(context: Context, image: Bitmap) {
    // gpuImage is lateinit, so a filter tap that reads it before this call throws.
    gpuImage = GPUImage(context).apply { setImage(image) }
    // Thumbnails are 150 pixels wide and keep the aspect ratio: 1080x1920 gives 150x266 by integer
    // division, and maxOf keeps a very wide picture from giving height 0.
    val preview = Bitmap.createScaledBitmap(image, 150, maxOf(1, 150 * image.height / image.width), true)
    imagefilterlist = listOf(
        "Normal" to GPUImageFilter(), "Sepia" to GPUImageSepiaToneFilter(), "Grayscale" to GPUImageGrayscaleFilter(),
        "Invert" to GPUImageColorInvertFilter(), "Bright" to GPUImageBrightnessFilter(0.3f), "Contrast" to GPUImageContrastFilter(2f)
    ).map { (name, filter) -> ImageFilter(name, filter, GPUImage(context).apply { setFilter(filter) }.getBitmapWithFilterApplied(preview)) }
    // Clearing the old result makes the preview fall back to the new picture.
    filteredBitmap.value = null
    imageEditRefresh.value = 1
}
