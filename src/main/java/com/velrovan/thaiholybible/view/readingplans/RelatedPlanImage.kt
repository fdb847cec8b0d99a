/*
 * Shows the image of the related plan at the given index, loaded asynchronously with Coil and
 * stretched to fill its bounds.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.relatedPlan.Data
import com.velrovan.thaiholybible.R

import java.util.ArrayList

class RelatedPlanImage(
    private val planList:ArrayList<Data>,
    private val index: Int
) {
    @Composable
    fun Content() {
        val builder = ImageRequest.Builder(LocalContext.current)
            .data(planList[index].planImage)
            .apply {
                // The same drawable serves as the loading placeholder and the error image, so a
                // failed load looks like one still in progress.
                placeholder(R.drawable.placeholder_reading_plan)
                error(R.drawable.placeholder_reading_plan)
            }

        Image(painter = rememberAsyncImagePainter(builder.build()), contentDescription ="", contentScale = ContentScale.FillBounds )
    }
}
