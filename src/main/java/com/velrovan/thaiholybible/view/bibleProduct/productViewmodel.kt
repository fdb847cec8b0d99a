/*
 * Holds the Bible shop screen's state for as long as its ViewModel lives, so the state outlives
 * recompositions and configuration changes. Setting a MutableState field redraws the Compose
 * screens that read it. The plain vars trigger no redraw, so a screen sees their new values only
 * when something else redraws it.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.velrovan.thaiholybible.Entity.roomEntity.ProductData

/**
 * The Bible shop's screen state: the products shown (productContent), the favourites
 * (productFavourite, filterFavourite), the loaders, the layout (viewChange: grid when true), what a
 * share sends, and whether the screen has loaded its content (localCaller 1).
 */
class productViewmodel : ViewModel() {
    var productContent: List<ProductData> = emptyList()
    var productFavourite: List<ProductData> = emptyList()
    var filterFavourite: List<ProductData> = emptyList()
    val productLoader: MutableState<Boolean> = mutableStateOf(false)
    val circlealert: MutableState<Boolean> = mutableStateOf(false)
    val viewChange: MutableState<Boolean> = mutableStateOf(true)
    val shareTitle: MutableState<String> = mutableStateOf("")
    var shareUrl: String = ""
    var shareDescription: String = ""
    /**
     * Starts null and stays null until a screen sets a picture to share.
     */
    val productBitmapShare: MutableState<Bitmap?> = mutableStateOf(null)
    val designClass: MutableState<Int> = mutableStateOf(0)
    val pagerState: MutableState<Int> = mutableStateOf(0)
    var localCaller: Int = 0
}
