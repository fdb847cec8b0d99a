package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.Entity.roomEntity.churchFav
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils

// Gallery and address lists for the selected favourite church.


@Composable
fun GalleryScreenFor_Fav(mainActivity: MainActivity, isDark: Boolean) {
    // ImageArray is shared, so it is emptied on every recomposition; otherwise entries from an
    // earlier pass or another church would pile up.
    utils.imageArray.clear()
    // A null favourite or field gives an empty list, while an empty string splits into one empty
    // entry, which is still added as an image.
    var fav = favSelectedItem?.image_file_url?.split(",") ?: emptyList()
    var videoThumb = favSelectedItem?.video_thumb_image?.split(",") ?: emptyList()
    var videoUrls = favSelectedItem?.video_file_url?.split(",") ?: emptyList()
    for (arrayString in fav) {
        // "0" marks an image entry with no video url; "1" below marks a video.
        utils.imageArray.add(galleryShow(arrayString, "0", ""))
    }

    // Videos are only listed when both the thumbnail and the file url are present
    for (i in  videoThumb.indices) {
        // Indexes videoUrls by the thumbnail's position, so each thumbnail pairs with the url at
        // the same index; a thumbnail with no url at that index is skipped.
        if (videoThumb[i].isNotEmpty() && videoUrls.getOrElse(i) { "" }.isNotEmpty()) {
            utils.imageArray.add(
                galleryShow(
                    videoThumb[i],
                    "1",
                    videoUrls[i]
                )
            )
        }
    }

    // Two-column grid of the gallery entries, or an empty-state item
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 10.dp, end = 10.dp, top = 0.dp, bottom = 0.dp),
        content = {

            if (utils.imageArray.size == 0) {
                item {
                    GalleryScreenForFavEmptyItem(mainActivity,isDark)
                }
            } else {
                gridItems(utils.imageArray.size, nColumns = 2) { index ->
                    // Display each item in the grid
                    GridItem(utils.imageArray[index])
                }
            }


        }
    )
}

@Composable
fun ChruchAddressFor_fav(mainActivity: MainActivity, isDark: Boolean){
    var sharedHelper = utils.sharedHelper

    // parseColor throws if the stored theme string is not a valid colour.
    var themeColor = Color(android.graphics.Color.parseColor(sharedHelper.getString(mainActivity,utils.theme)))

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = if (utils.TabDevice(mainActivity)) 25.dp else 10.dp, end = if (utils.TabDevice(mainActivity)) 25.dp else 10.dp, top = 0.dp, bottom = 0.dp),
        content = {
            if (utils.APPTHEME == 8) {
                item {
                    ChruchAddressForFavDarkItem(isDark, themeColor,mainActivity)
                }
            } else {
                item {
                    ChruchAddressForFavItem(mainActivity, isDark)
                }

            }

        }
    )
}
