/*
 * Shows the image of the plan at a given index in a shared plan list, loads it asynchronously with
 * Coil and stretches it to fill its bounds.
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
import kotlin.jvm.internal.Ref

@Composable
fun PlanImageContent(
    getAllplan: Ref.ObjectRef<List<readingplans_daysdetails_and_status>>,
    index: Int
) {
    // The list is indexed directly, so index must be within the bounds of getAllplan.element.
    val imageUrl = getAllplan.element[index].planImage

    val imagePainter = rememberAsyncImagePainter(
        model = ImageRequest.Builder(LocalContext.current).data(imageUrl).apply {
            // The same drawable is shown while loading and when loading fails, so a bad or missing
            // URL looks the same as a load that is still pending.
            placeholder(R.drawable.placeholder_reading_plan)
            error(R.drawable.placeholder_reading_plan)
        }.build()
    )

    Image(
        painter = imagePainter, // Load the image using Coil
        contentDescription = "",
        contentScale = ContentScale.FillBounds
    )
}
