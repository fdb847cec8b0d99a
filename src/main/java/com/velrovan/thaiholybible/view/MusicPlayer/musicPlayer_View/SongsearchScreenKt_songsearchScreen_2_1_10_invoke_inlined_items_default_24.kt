/*
 * Draws one row of a lazy list of song search results, just as the items_default_12 row does, but
 * with the callback classes numbered $6$ in place of $3$. invoke works out from changed and the
 * composer whether the scope and index changed, skips the row when neither did and bit 128 is set,
 * and otherwise passes items[index] with two new callbacks to searchSongListItem.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.songlistsearch.Data
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.viewModel.musicPlayer_viewmodel.songListDetails_viewmodel
import kotlin.jvm.internal.Lambda

/**
 * Renders the song search result row at the given index.
 */
class `SongsearchScreenKt$songsearchScreen$2$1$10$invoke$$inlined$items$default$24`(
    private val items: List<Data>,
    private val isDark: Boolean,
    private val mainActivity: MainActivity,
    private val songListDetailViewModelObject: songListDetails_viewmodel,
    private val keyboardController: SoftwareKeyboardController?
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Int, composer: Composer, changed: Int) {
        sourceInformation(composer, "C148@6730L22:LazyDsl.kt#428nma")
        var dirty = changed
        // A clear 0xe field means p1 is unknown to the caller, so composer.changed decides between
        // 4 and 2.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(p1)) 4 else 2) or changed
        }
        // The 0x70 field for the index is filled the same way with 32 or 16.
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.changed(p2)) 32 else 16
        }
        // The value 146 is reached only as 2 + 16 + 128, meaning both parameters are unchanged and
        // the caller set bit 128; otherwise the row is drawn.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The trace start and end are both guarded by isTraceInProgress, so a trace is never
            // opened without being closed.
            if (isTraceInProgress()) {
                traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
            }
            // A p2 at or beyond items.size throws here.
            val item = items[p2]
            // The second callback holds a keyboard controller that may be null, together with the
            // view model and this row's item.
            searchSongListItem(
                item,
                `SongsearchScreenKt$songsearchScreen$2$1$10$6$1`(
                    mainActivity,
                    item,
                    songListDetailViewModelObject
                ),
                `SongsearchScreenKt$songsearchScreen$2$1$10$6$2`(
                    keyboardController,
                    songListDetailViewModelObject, item
                ),
                isDark,
                composer,
                8
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
