/*
 * Draws the search drawable tinted white at Icon's default size, with a null description so
 * accessibility services treat it as decorative.
 */
package com.velrovan.thaiholybible.view.bible_story

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.velrovan.thaiholybible.R

@Composable
fun SearchIconWhite(){
    Icon(
        painter = painterResource(id = R.drawable.search),
        contentDescription = null,
        tint = Color.White
    )
}
