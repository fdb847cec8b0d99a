/*
 * Draws the my-library drawable tinted white, with no size modifier, so Icon's default size
 * applies; the null description marks it decorative.
 */
package com.velrovan.thaiholybible.view.bible_story

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.velrovan.thaiholybible.R

@Composable
fun MyLibraryIconWhite(){
    Icon(
        painter =painterResource(id = R.drawable.ic_my_library),
        contentDescription =null,
        tint = Color.White
    )
}
