package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.artistsearchList.Data
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.artistdetails_viewmodel
import kotlin.jvm.internal.Ref

/**
 * Item content for a lazy list of artist results; each call renders the entry at [index] with a click
 * handler bound to that entry.
 */
class ArtistItemContent(
    private val items: List<Data>,
    private val isDark: Boolean,
    private val artistdetailsroom: Ref.ObjectRef<artistdetails_viewmodel>,
    private val mainActivity: MainActivity,
    private val navigationobject: NavHostController,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // Throws if index is outside items, so the list must be given the same items count.
        val it = items[index]
        artistItem(
            it ,
            ArtistSearchSelected(it, artistdetailsroom, mainActivity, navigationobject), isDark
        )
    }
}
