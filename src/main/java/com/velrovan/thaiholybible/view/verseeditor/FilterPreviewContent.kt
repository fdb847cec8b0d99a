/*
 * Draws one filter thumbnail for the image editor, or a please-wait label while the thumbnails are
 * unavailable. Tapping a thumbnail updates the shared selection and refresh state. It also copies
 * the preview into `utils` and `circlealert` and runs the chosen filter through `gpuImage` into
 * `filteredBitmap`.
 */
package com.velrovan.thaiholybible.view.verseeditor

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.utils

class FilterPreviewContent(private val index : Int,private val imageindex: MutableState<Int?>,
                            private val fill: MutableState<Int>, private val refresh: MutableState<Boolean>, private val circlealert: MutableState<Bitmap?>) {
    @Composable
    operator fun invoke() {
        // Reading this state here makes the thumbnail recompose when it changes, and 0 keeps the
        // please-wait label showing.
        val imgrefresh = imageEditRefresh.value
        val imagingfilter = imagefilterlist
        if (imgrefresh != 0 && imagingfilter != null && !imagingfilter.isEmpty()) {

            // `index` must lie within `imagefilterlist`, or the lookup fails.
            val pic = imagingfilter[index].filterPreview.asImageBitmap()
            // Applies the tapped filter to the image being edited
            val onclick = remember(imageindex, fill, index, refresh, circlealert) {
                {
                    if (!imagefilterlist.isEmpty()) {
                        // `imageindex` must hold a value at tap time, because the cast to `Int`
                        // fails on null.
                        previous_index = imageindex.value as Int
                        fill.value = index
                        utils.position = 1
                        // Flipping the flag on every tap changes its value each time, so observers
                        // of `refresh` see an update even when the same filter is tapped twice.
                        if (refresh.value == false)
                            refresh.value = true
                        else if (refresh.value == true)
                            refresh.value = false

                        utils.imageEditerbitmap = imagefilterlist[index].filterPreview
                        circlealert.value = imagefilterlist[index].filterPreview
                        val imagefilter = imagefilterlist[index]
                        // The filter has to be set first, because `bitmapWithFilterApplied`
                        // renders with whichever filter `gpuImage` currently holds.
                        gpuImage.setFilter(imagefilter.filter)
                        filteredBitmap.value =gpuImage.bitmapWithFilterApplied
                    }
                }
            }
            Image(
                bitmap = pic,
                contentDescription = null,
                modifier = Modifier.clickable(onClick = onclick),
                contentScale = ContentScale.FillBounds
            )


        }else {
            LaunchedEffect(key1 = imageEditRefresh.value) {
            }

            val title = stringResource(R.string.label_please_wait)
            val rubik = FontFamily(
                Font(R.font.regular)
            )
            Text(
                title,
                fontSize = utils.default_fontSize.nonScaledSp,
                fontFamily = rubik
            )
        }

    }
}
