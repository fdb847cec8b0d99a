/*
 * Draws the left arrow for stepping back through stories, enabled or disabled by sampleindex, with
 * no click handling. invoke is a RowScope member extension, callable only inside a Row with an
 * instance in scope.
 */
package com.velrovan.thaiholybible.view.bible_story

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velrovan.thaiholybible.R

class PreviousArrowIcon(
    private val sampleindex: MutableState<Int>
) {

    @Composable
    fun RowScope.invoke() {
        // Index 2 gives the enabled arrow; index 0 gives preview2.
        if (sampleindex.value - 1 >= 0) {
            Icon(
                painter = painterResource(R.drawable.preview),
                contentDescription = "enabled left arrow",
                tint = Color.Black
            )
        } else {
            Icon(
                painter = painterResource(R.drawable.preview2),
                contentDescription = "disable left arrow",
                tint = Color.Black
            )
        }
    }
}
