/*
 * Shows saved favourites as lazy grids. The two wallpaper variants list wallpaper favourites
 * newest-first, with the column count taken from the shared gridcellimage value. The video variant
 * first sets shared card heights by device type, then lays out favourite videos in two columns.
 * Each cell gets the whole list plus an index.
 */
package com.velrovan.thaiholybible.view.image

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.velrovan.thaiholybible.Entity.roomEntity.VideoEntity
import com.velrovan.thaiholybible.Entity.roomEntity.wallpaper_favourite
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.gridcellimage
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.video.height
import com.velrovan.thaiholybible.view.video.heightimage

@Composable
fun wallpaper(
    navController: NavController,
    mainActivity: MainActivity,
    wallgetAllfavouriteDatass: List<wallpaper_favourite>
) {
    // Reversing puts the last stored favourite first, so [a, b, c] displays as c, b, a. Cells
    // receive this reversed list, so each index matches display order.
    val reversedList = wallgetAllfavouriteDatass.reversed()
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A zero column count skips the grid entirely, leaving an empty column.
        if (gridcellimage != 0) {
            LazyVerticalGrid(
                modifier = Modifier.fillMaxSize(),
                columns = GridCells.Fixed(gridcellimage),
            ) {
                items(reversedList.size) { index ->
                    wallpaperItem(navController, reversedList, index)
                }
            }
        }
    }
}

@Composable
fun wallpaper_newDesign(
    navController: NavController,
    mainActivity: MainActivity,
    wallgetAllfavouriteDatass: List<wallpaper_favourite>
) {
    // Same newest-first ordering and zero-column guard as wallpaper; only the cell composable
    // differs.
    val reversedList = wallgetAllfavouriteDatass.reversed()
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (gridcellimage != 0) {
            LazyVerticalGrid(
                modifier = Modifier.fillMaxSize(),
                columns = GridCells.Fixed(gridcellimage),
            ) {
                items(reversedList.size) { index ->
                    WallpaperGridItem(index, navController, reversedList)
                }
            }
        }
    }
}


@Composable
fun Video(
    navController: NavController,
    mainActivity: MainActivity,
    allvideofavourite: List<VideoEntity>
) {
    // A tablet sets height 270 and heightimage 200, and a phone sets 230 and 90. These shared
    // top-level values are written during composition, before the cells that read them.
    if (utils.TabDevice(mainActivity)) {
        height = 270
        heightimage = 200
    } else {
        height = 230
        heightimage = 90
    }
    LazyVerticalGrid(
        modifier = Modifier.fillMaxSize(),
        columns = GridCells.Fixed(2),
        contentPadding = PaddingValues(5.dp)
    ) {
        // Unlike the wallpaper grids, videos keep their stored order.
        items(allvideofavourite.size) { index ->
            videoItem(navController, allvideofavourite, index)
        }
    }
}
