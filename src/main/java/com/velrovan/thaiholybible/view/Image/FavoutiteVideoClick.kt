/*
 * Handles a tap on one favourite video by refreshing the shared favourite list, recording where
 * the chosen video sits in it, and navigating to the favourite-video screen.
 */
package com.velrovan.thaiholybible.view.image

import androidx.navigation.NavController
import com.velrovan.thaiholybible.Entity.roomEntity.VideoEntity
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.view.video.allFavVideoList
import com.velrovan.thaiholybible.view.video.videoId
import com.velrovan.thaiholybible.view.video.videoViewModule

class FavoutiteVideoClick(
    private val index: Int,
    private val navController: NavController,
    private val allvideofavourite: List<VideoEntity>
) : () -> Unit {
    override fun invoke() {
        if (videoViewModule != null)
            // The list is stored in reverse of the order AllvideoAfterDelete returns; when
            // videoViewModule is null, the earlier list stays as it was.
            allFavVideoList = videoViewModule!!.AllvideoAfterDelete().reversed()
        // The player pages through allFavVideoList, so it opens at this favourite's place there
        videoId = allFavVideoList?.indexOfFirst { it.video_id == allvideofavourite[index].video_id }?.takeIf { it >= 0 } ?: index
        // If allFavVideoList was null or lacked the id, takeIf dropped the -1 from indexOfFirst
        // and videoId fell back to the tapped index; the route carries that index and the video
        // id.
        navController.navigate(
            Screen.videofav.route + " /${index} /${allvideofavourite[index].video_id}"
        )
    }
}
