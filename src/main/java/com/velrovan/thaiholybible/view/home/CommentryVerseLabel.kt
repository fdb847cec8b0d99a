/*
 * Shows the localized word for verse as plain text, white in dark mode and black otherwise.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R

@Composable
fun LazyItemScope.CommentryVerseLabel(
    mainActivity: MainActivity,
    darkmode: MutableState<Boolean>
) {
    // Reading darkmode here makes the label recompose with the new colour whenever the mode
    // changes.
    Text(
        text = mainActivity.resources.getString(R.string.verse),
        color = if (darkmode.value) Color.White else Color.Black
    )
}
