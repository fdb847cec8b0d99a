/*
 * Draws one row of a lazy video list. It passes the row's item from videoresponse1, a
 * VideoShowItemClick for that index, and the width and tablet flag to
 * newThemeListViewVideoComponent.
 */
package com.velrovan.thaiholybible.view.video

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.view.newThemeListViewVideoComponent

internal class VideoShowItemContent(
    private val screenWidth: Int,
    private val istab: Boolean,
    private val navController: NavHostController,
    private val categoryName: String
) {
    @Composable
    operator fun invoke(
        items: LazyItemScope,
        index: Int
    ) {
        // The !! throws if videoresponse1 is null, so rows must be built only after it loads.
        newThemeListViewVideoComponent(
            videoresponse1!!.data[index],
            VideoShowItemClick(index, navController, categoryName),
            screenWidth, istab
        )
    }
}
