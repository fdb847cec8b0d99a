/*
 * Shows the forward arrow for the story pager and picks its drawable by whether store holds an
 * item after sampleIndex.
 */
package com.velrovan.thaiholybible.view.bible_story

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velrovan.thaiholybible.R

@Composable
fun RowScope.NextArrowIcon(sampleIndex:MutableState<Int>) {
    // With 5 items, index 3 passes (5 > 4) and shows next2, while index 4 fails (5 > 5) and shows
    // next_story.
    if (store.size > sampleIndex.value + 1) {
        Icon(
            painterResource(R.drawable.next2),
            contentDescription = "right arrow",
            tint = Color.Black
        )
    }
    else{
        Icon(
            painter = painterResource(R.drawable.next_story),
            contentDescription = "left disabled arrow",
            tint = Color.Black
        )
    }
}
