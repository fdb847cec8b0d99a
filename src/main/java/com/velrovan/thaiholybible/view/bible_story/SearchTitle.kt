/*
 * Shows the fixed label "Search" in black, with its font size taken from getNonScaledSp applied to
 * utils.rateus_content.
 */
package com.velrovan.thaiholybible.view.bible_story

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

@Composable
fun SearchTitle(){
    Text(
        text = "Search",
        color = Color.Black,
        fontSize = getNonScaledSp(utils.rateus_content)
    )
}
