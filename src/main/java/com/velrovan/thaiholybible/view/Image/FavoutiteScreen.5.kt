/*
 * Shows the favourite videos in a two-column grid. Before building the grid, it sets the shared
 * height and heightimage values by device type, then passes the whole list and each index to
 * VideoNewDesignItem.
 */
package com.velrovan.thaiholybible.view.image

import android.graphics.Bitmap
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.velrovan.thaiholybible.Entity.roomEntity.VideoEntity
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.video.height
import com.velrovan.thaiholybible.view.video.heightimage

@Composable
fun Video_newDesign(navController: NavController, mainActivity: MainActivity,allvideofavourite:List<VideoEntity>) {


    // These package-level values are rewritten on every composition, before the grid is built:
    // tablets get 270 and 200, other devices get 230 and 90.
    if (utils.TabDevice(mainActivity)) {
        height = 270
        heightimage = 200
    }
    else{
        height = 230
        heightimage = 90
    }


    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(5.dp)
    ) {
        // Items are keyed by position only, so an empty list gives an empty grid.
        items(allvideofavourite.size) { index ->
            VideoNewDesignItem(navController, allvideofavourite, index)

        }
    }
}
/**
 * Assigning value replaces the bitmap held by the state, so composables that read it recompose.
 */
private fun setTextquotesBitmap(content: MutableState<Bitmap>, success: Bitmap) {
    content.value=success
}
