/*
 * Draws one drawable, stretched to fill its bounds, picked from a list of resource ids by a
 * counter; both are read through Ref holders each time invoke runs.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class CategoryBackgroundImage(
    private val backgroundCatList: Ref.ObjectRef<List<Int>>,
    private val counter: Ref.IntRef
) : Lambda<Unit>(2) {
    @Composable
    fun invoke(composer: Composer, i: Int) {

        // The counter must be a valid index into the list, or get throws
        // IndexOutOfBoundsException; the empty content description leaves the image unlabeled for
        // accessibility.
        Image(painter = painterResource(id = backgroundCatList.element.get(counter.element)), contentDescription = "", contentScale = ContentScale.FillBounds)

    }
}
