/*
 * Composable row-slot icon that shows the next2 drawable while a later question exists and the
 * next_story drawable on the last question.
 */
package com.velrovan.thaiholybible.view.bible_story

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velrovan.thaiholybible.Entity.roomEntity.biblestory_entity.questionpage
import com.velrovan.thaiholybible.R

internal class NextStoryIcon(
    val checklist: List<questionpage>,
    val sampleIndex: MutableState<Int>
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(thisButton: RowScope) {
        // For example, with 5 questions, index 3 gives 5 > 4 and shows next2, while index 4 gives
        // 5 > 5, which is false, and shows next_story. This is the same test WebDataUpdateAction
        // uses to advance.
        if (checklist.size > sampleIndex.value + 1) {
            Icon(
                painter = painterResource(R.drawable.next2),
                contentDescription = "",
                tint = Color.Black
            )
        } else {
            Icon(
                painter = painterResource(R.drawable.next_story),
                contentDescription = "",
                tint = Color.Black
            )
        }
    }
}
