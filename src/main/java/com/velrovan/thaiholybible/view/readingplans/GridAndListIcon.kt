/*
 * Draws a white icon whose image follows the shared grid/list flag. It reads the Boolean in the
 * MutableState on each composition, so writing that state recomposes the icon with the other
 * drawable.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velrovan.thaiholybible.R
import kotlin.jvm.internal.Ref

class GridAndListIcon(
    private val gridandlist: Ref.ObjectRef<MutableState<Boolean>>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Icon(
            painter = painterResource(
                id = if (gridandlist.element.value) R.drawable.listicon
                else R.drawable.gridicon
            ),
            contentDescription = "",
            tint = Color.White,
        )
    }
}
