/*
 * Handles a list tap. Only when videoresponse1 is loaded, it saves the index to videoId, drops the
 * player banner ad view and opens the play route.
 */
package com.velrovan.thaiholybible.view.video

import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.view.adView_CollapsibleBannerAds_Video_Player_Screen

internal class VideoShowItemClick(
    private val index: Int,
    private val navController: NavHostController,
    private val categoryName: String
) : () -> Unit {
    override fun invoke() {
        if (videoresponse1 != null) {
            videoId = index
            adView_CollapsibleBannerAds_Video_Player_Screen = null
            // Uri.encode escapes characters such as slashes and spaces in the category name, so
            // they stay inside one route segment.
            navController.navigate(
                route = "videoplay /${index} /${videoresponse1!!.data[index].video_id} /${android.net.Uri.encode(categoryName)}"
            )
        }
    }
}
