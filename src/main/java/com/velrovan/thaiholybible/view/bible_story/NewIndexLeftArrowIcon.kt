/*
 * Content for a row-scoped button that shows the left arrow in an enabled or disabled form,
 * depending on whether a previous question exists. The lambda reads newindex, so a change to that
 * state recomposes the icon. invoke forwards the RowScope, Composer and change flags to the
 * compiled lambda.
 */
package com.velrovan.thaiholybible.view.bible_story

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.velrovan.thaiholybible.R

internal class NewIndexLeftArrowIcon(
    private val newindex: MutableState<Int>,
) : (RowScope, Composer, Int) -> Unit {
    /**
     * The enabled arrow shows only when newindex.value - 1 >= 0, that is, at index 1 or more. At
     * index 0 the preview2 drawable, labelled "disable left arrow", is used.
     */
    private val lambda: @Composable RowScope.() -> Unit = {
        if ((newindex.value - 1) >= 0) {
            Icon(

                painter = painterResource(id = R.drawable.preview),
                modifier = Modifier,
                contentDescription = "enabled left arrow",
                tint = Color.Black
            )
        } else {
            Icon(
                painter = painterResource(id = R.drawable.preview2),
                contentDescription = "disable left arrow",
                tint = Color.Black
            )
        }
    }

    override fun invoke(
        buttonScope: RowScope,
        composer: Composer,
        i: Int
    ) {
        // A compiled composable lambda takes the composer and change flags as extra arguments
        @Suppress("UNCHECKED_CAST")
        (lambda as (RowScope, Composer, Int) -> Unit).invoke(buttonScope, composer, i)
    }

}
