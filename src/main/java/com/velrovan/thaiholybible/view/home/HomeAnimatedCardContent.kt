/*
 * Draws the home screen's card as a full-size Card with a fixed background color, with
 * HomeCardContent inside it. The two view models passed in come from the activity's
 * ViewModelProvider. They are therefore the activity-scoped instances shared with anything else
 * using that activity. The navigation controller comes from the shared utils holder.
 */
package com.velrovan.thaiholybible.view.home

import androidx.lifecycle.ViewModelProvider
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.popupimageEntity_viewmodel
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.viewModel.verse_viewModel

class  HomeAnimatedCardContent (
    val verModel: verse_viewModel,
    val bookNameFromBookNum: String,
    val mainActivity: MainActivity,
    val statuebarColor: Int
) {
   /**
    * Declared as an extension on AnimatedVisibilityScope so it can be called inside an
    * AnimatedVisibility content block.
    */
   @Composable
   operator fun AnimatedVisibilityScope. invoke()
    { Card(
        modifier = Modifier.fillMaxSize(),
        backgroundColor = Color(android.graphics.Color.parseColor("#F0F0F0"))
    ) {
        // utils.navControllerrs must already be set, because the !! throws a NullPointerException
        // while it is null.
        HomeCardContent(
            mainActivity, statuebarColor, ViewModelProvider(mainActivity)[popupimageEntity_viewmodel::class.java],
            ViewModelProvider(mainActivity)[readingplans_daysdetails_and_status_viewmodel::class.java], utils.navControllerrs!!
        )
    }
    }}
