/*
 * Draws the same share drawable as DetailsShareIcon, left at Icon's default tint and size.
 */
package com.velrovan.thaiholybible.view.bible_story

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.velrovan.thaiholybible.R

@Composable
fun MarkAsReadShareIcon(){
    Icon(painter = painterResource(id = R.drawable.share), contentDescription ="")
}
