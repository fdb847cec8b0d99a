/*
 * Loads the image of one plan through Coil from its planImage link and fills the available bounds
 * with it.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingPlan_planDetails
import com.velrovan.thaiholybible.R

internal class ReadingPlanImage(
    private val planList: List<readingPlan_planDetails>,
    private val index: Int,
) {
    @Composable
    fun invoke() {
        val imagelink = planList[index].planImage
        val context = LocalContext.current
        // One drawable is used both while loading and on error, so a missing or broken link looks
        // the same as a pending load.
        val myimageReq = with(ImageRequest.Builder(context)) {
            data(imagelink)
            placeholder(R.drawable.placeholder_reading_plan)
            error(R.drawable.placeholder_reading_plan)

        }

        // FillBounds stretches the image to the given size, even if this changes its aspect ratio.
        Image(
            painter = rememberAsyncImagePainter(model = myimageReq.build()),
            contentDescription = "",
            contentScale = ContentScale.FillBounds
        )
    }
}
