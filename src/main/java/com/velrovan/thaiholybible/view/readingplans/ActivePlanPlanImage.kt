/*
 * Draws the cover of the plan at index, loading its planImage value asynchronously through Coil
 * with a local drawable as a fallback.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingplans_daysdetails_and_status
import com.velrovan.thaiholybible.R

internal class ActivePlanPlanImage(private val allPlans: List<readingplans_daysdetails_and_status>, private val index: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val planImage = allPlans.get(index).planImage
        Image(painter = rememberAsyncImagePainter(model = ImageRequest.Builder(LocalContext.current).data(planImage)
            .apply(block = fun ImageRequest.Builder.() {
                // The same drawable is used as the placeholder while loading and as the error
                // image when loading fails, so the slot is not left empty.
                placeholder(R.drawable.placeholder_reading_plan)
                error(R.drawable.placeholder_reading_plan)
            }).build()), contentDescription = "", contentScale = ContentScale.FillBounds)
    }
}
