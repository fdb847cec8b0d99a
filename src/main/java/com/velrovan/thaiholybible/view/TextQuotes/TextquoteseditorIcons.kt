/*
 * Supplies the icons for a quote row's actions: a filled heart in a red tint, plus copy and share
 * drawables in dark grey. Each has a fixed English content description for accessibility. None
 * handles clicks, so a caller must place them inside a clickable element.
 */
package com.velrovan.thaiholybible.view.TextQuotes

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velrovan.thaiholybible.R

// The colour of the quote row's heart.
val PrimaryColor = Color(0xFFE53935)

// The filled heart of a quote that is a favourite.
@Composable
fun Likebuttonicon() {
    Icon(Icons.Default.Favorite, contentDescription = "unlike", tint = PrimaryColor)
}

@Composable
fun Copybuttonicon() {
    Icon(painterResource(R.drawable.baseline_content_copy_24), contentDescription = "copy", tint = Color.DarkGray)
}

@Composable
fun Sharebuttonicon() {
    Icon(painterResource(R.drawable.baseline_share_24), contentDescription = "share", tint = Color.DarkGray)
}
