package com.velrovan.thaiholybible.view.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.viewModel.verse_viewModel

/**
 * Renders the home card filling the available space; the constructor only carries the values
 * handed on to HomeCardContent.
 */
class  HomeAnimatedCardContent (
    val verModel: verse_viewModel,
    val bookNameFromBookNum: String,
    val mainActivity: MainActivity,
    val statuebarColor: Int
) {
   @Composable
   operator fun AnimatedVisibilityScope. invoke()
    { Card(
        modifier = Modifier.fillMaxSize(),
        backgroundColor = Color(android.graphics.Color.parseColor("#F0F0F0"))
    ) {
        HomeCardContent(verModel, bookNameFromBookNum, mainActivity, statuebarColor)
    }
    }}
