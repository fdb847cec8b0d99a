/*
 * Shows one favourite wallpaper as a grid cell, picked by index from the given list. Tapping the
 * card passes the navigation controller and index to wallpaperClick. The overflow button writes
 * two shared top-level values: it sets commonpopupvariable to utils.highLighAlert and stores the
 * item's wall_id in libraryImageId.
 */
package com.velrovan.thaiholybible.view.image

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.velrovan.thaiholybible.Entity.roomEntity.wallpaper_favourite
import com.velrovan.thaiholybible.view.home.commonpopupvariable
import com.velrovan.thaiholybible.view.libraryImageId
import com.velrovan.thaiholybible.view.utils

/**
 * index must be a valid position in wallgetAllfavouriteDatas, because both the image and the menu
 * button read that entry.
 */
@Composable
fun LazyGridItemScope.WallpaperGridItem(
    index: Int,
    navController: NavController,
    wallgetAllfavouriteDatas: List<wallpaper_favourite>
) {
    // The Box stacks the button over the card, and the button aligns itself to TopEnd.
    Box(contentAlignment = Alignment.TopStart) {
        // The 7dp padding sits inside clickable, so the padded margin also responds to taps. Width
        // comes after padding, so the card spans widthforimage + 14dp across.
        Card(
            modifier = Modifier
                .height(utils.heightforimage.dp)
                .clickable {
                    wallpaperClick(navController, index)
                }
                .padding(7.dp)
                .width(utils.widthforimage.dp)
        ) {
            // FillBounds stretches the image to the card's size without keeping its aspect ratio.
            SubcomposeAsyncImage(
                model = wallgetAllfavouriteDatas[index].favourite_imageurl,
                contentDescription = "",
                contentScale = ContentScale.FillBounds
            ) {
                SubcomposeAsyncImageContent()
            }
        }
        // The button is drawn after the card, so it lies on top and takes taps in its own area.
        IconButton(
            onClick = {
                commonpopupvariable.value = utils.highLighAlert
                libraryImageId = wallgetAllfavouriteDatas[index].wall_id
            },
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(4.dp),
            content = {
                Icon(
                    imageVector = Icons.Default.MoreVert,
                    contentDescription = "Delete",
                    tint = Color.White
                )
            })
    }
}
