/*
 * Shows one wallpaper of a pager with a loading spinner, and turns the current favourite page into
 * a wallbitmap call that sets it as wallpaper. setwallpaper becomes two flags: 1 gives (true,
 * true), 2 gives (true, false) and 3 gives (false, true). urlwithad must have an entry at the
 * pager's currentPage.
 */
package com.velrovan.thaiholybible.view.wallpaper

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.runtime.mutableStateOf
import coil.compose.AsyncImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.Entity.roomEntity.wallpaper_favourite
import com.velrovan.thaiholybible.MainActivity

// One wallpaper of the download screen's pager, with a spinner until it has loaded or failed.
@Composable
fun ImageView(
    index: Int,
    ImageUrl: String,
    isDataLoaded: MutableState<Boolean>,
    isDark: Boolean,
    onLoadFailed: () -> Unit,
    onContentReady: () -> Unit,
) {
    Box(Modifier.fillMaxSize().background(if (isDark) Color.Black else Color.LightGray), contentAlignment = Alignment.Center) {
        // Success and failure only call back to the caller; ImageView never writes isDataLoaded
        // itself, so the caller must set it for the spinner to go.
        AsyncImage(model = ImageUrl, contentDescription = "wallpaper $index", contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize(), onSuccess = { onContentReady() }, onError = { onLoadFailed() })
        // The spinner is drawn over the image, centred in the box, until isDataLoaded turns true.
        if (!isDataLoaded.value) CircularProgressIndicator()
    }
}

// Downloads the favourite wallpaper of the current page and sets it: setwallpaper 2 on the home
// screen, 3 on the lock screen, 1 on both (imagedownlodaded shows the progress meanwhile).
@OptIn(ExperimentalPagerApi::class)
fun DownloadbitmapWallpaperupload(
    mainActivity: MainActivity,
    getindex: PagerState,
    urlwithad: List<wallpaper_favourite>,
    imagedownlodaded: MutableState<Boolean>,
    setwallpaper: Int,
) = wallbitmap(mainActivity, urlwithad[getindex.currentPage].favourite_imageurl, imagedownlodaded,
    setwallpaper != 3, setwallpaper != 2, mutableStateOf(false))
