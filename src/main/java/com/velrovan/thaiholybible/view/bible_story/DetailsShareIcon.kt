/*
 * Shows the share drawable as a Material icon, with Icon's default size and tint because neither
 * is passed.
 */
package com.velrovan.thaiholybible.view.bible_story

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.velrovan.thaiholybible.R

@Composable
fun DetailsShareIcon(){
    Icon(painter = painterResource(id = R.drawable.share), contentDescription ="")
}
