package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.movie_details_viewmodel
import com.velrovan.thaiholybible.model.searchmovieList.Data
import kotlin.jvm.internal.Ref

/**
 * Item content for a lazy list of movie search results; each call renders the entry at position [index]
 * with a click handler bound to that same entry.
 */
class MovieItemContent(
    private val items: List<Data>,
    private val mainActivity: MainActivity,
    private val isDark: Boolean,
    private val moviedetailsroom: Ref.ObjectRef<movie_details_viewmodel>,
    private val navigationobject: NavHostController,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // Throws if index is outside items, so the list must be given the same items count.
        val it = items[index]
        movieSearchList(
            it,
            MovieSearchSelected(moviedetailsroom, it, mainActivity, navigationobject),
            mainActivity,
            isDark
        )
    }
}
