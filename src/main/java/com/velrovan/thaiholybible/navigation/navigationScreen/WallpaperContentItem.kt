/*
 * Adapts a composable content lambda so that a lazy grid can draw wallpaper category item i. The
 * caller supplies only the index, and this class adds the app theme value and the matching
 * category data.
 */
package com.velrovan.thaiholybible.navigation.navigationScreen

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import com.velrovan.thaiholybible.model.imagecatData
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.wallpaper.wallpapercategorydatas

class WallpaperContentItem(private val content: @Composable (Int?, imagecatData) -> Unit) {
    @Composable
    operator fun invoke(itemScope: LazyGridItemScope, i: Int) {
        // Passes utils.APPTHEME and the i-th entry of wallpapercategorydatas to the content
        // lambda.
        content.invoke(utils.APPTHEME, wallpapercategorydatas.get(i))

    }
}
