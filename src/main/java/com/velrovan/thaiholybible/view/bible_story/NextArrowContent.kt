/*
 * Shows the icon in the next-arrow slot, choosing between two images by whether a later question
 * exists in checklist. It holds no state of its own and reads the shared index each time it draws.
 */
package com.velrovan.thaiholybible.view.bible_story

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velrovan.thaiholybible.Entity.roomEntity.biblestory_entity.questionpage
import com.velrovan.thaiholybible.R

class NextArrowContent(
    private val checklist: List<questionpage>,
    private val newindex: MutableState<Int>,
) {
    @Composable
    fun RowScope.invoke() {
        // A later question exists when the size is greater than the index plus one. With 5 items,
        // index 3 gives 5 > 4, so next2 is shown. Index 4 gives 5 > 5, which is false, so
        // next_story is shown.
        if (checklist.size > newindex.value + 1) {
            Icon(
                painter = painterResource(id = R.drawable.next2),
                contentDescription = "right arrow",
                tint = Color.Black,
            )
        } else {
            Icon(
                painter = painterResource(id = R.drawable.next_story),
                contentDescription = "left disabled arrow",
                tint = Color.Black,
            )
        }
    }
}
