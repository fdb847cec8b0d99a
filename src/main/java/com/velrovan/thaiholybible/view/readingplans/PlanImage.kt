/*
 * Shows one plan's image, which Coil loads asynchronously from the planImage value of the entry at
 * index and stretches to fill its bounds.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import coil.compose.rememberAsyncImagePainter
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.readingPlan_planDetails
import kotlin.jvm.internal.Ref

class PlanImage(
    private val planList: Ref.ObjectRef<List<readingPlan_planDetails>>,
    private val index: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Image(
            painter = rememberAsyncImagePainter(model = planList.element[index].planImage),
            contentDescription = "",
            contentScale = ContentScale.FillBounds
        )
    }
}
