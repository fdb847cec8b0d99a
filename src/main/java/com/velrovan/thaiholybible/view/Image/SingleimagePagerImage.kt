/*
 * Composes the image for one pager page: Coil loads the image_url of the entry at the given index
 * and stretches it to fill its bounds.
 */
package com.velrovan.thaiholybible.view.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.velrovan.thaiholybible.Entity.gentral_model.nativead_model
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class SingleimagePagerImage(
    private val urlwithad: Ref.ObjectRef<ArrayList<nativead_model>>,
    private val index: Int
) {
    @Composable
    operator fun invoke() {
        // When the list is null or empty, nothing is composed.
        if (!urlwithad.element.isNullOrEmpty()) {
            SubcomposeAsyncImage(
                model = urlwithad.element[if (urlwithad.element.size > index) index else 0].image_url,
                contentDescription = "",
                contentScale = ContentScale.FillBounds
            ) {
                SubcomposeAsyncImageContent()
            }
        }
    }

}
