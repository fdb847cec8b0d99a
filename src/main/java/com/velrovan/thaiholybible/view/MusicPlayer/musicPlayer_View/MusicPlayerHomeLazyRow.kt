/*
 * Fills a LazyRow on the music home screen with one leading shimmer item, then at most seven movie
 * tiles built by MusicPlayerHomeItemContent.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.Room.Entitys.moviedetails
import kotlin.jvm.internal.Ref

class MusicPlayerHomeLazyRow(
    private val allmoviedetails: Ref.ObjectRef<List<moviedetails>>,
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
    private val isDark: Boolean,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyRow: LazyListScope) {
        // The shimmer item is always added first, whatever the list size.
        lazyRow.item {
            MusicPlayerHomeShimmerEffect()
        }
        // take(7) caps the count: 10 movies give 7 items and 4 give 4. Indices 0 to count-1 map
        // straight into the full list.
        lazyRow.items(count = allmoviedetails.element.take(7).size) { index ->
            MusicPlayerHomeItemContent(allmoviedetails, mainActivity, navController, isDark)(this, index)
        }
    }
}
