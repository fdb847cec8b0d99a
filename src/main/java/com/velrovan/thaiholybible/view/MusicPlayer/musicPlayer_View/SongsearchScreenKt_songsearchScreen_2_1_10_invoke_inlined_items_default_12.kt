/*
 * Draws one row of a lazy list of song search results. The list calls invoke with a row index; if
 * the row's inputs are unchanged the composer skips it, and otherwise items[index] goes to
 * searchSongListItem together with two new callback objects. The list, theme flag, activity, view
 * model and keyboard controller are all fixed when this object is built, so every row it draws
 * shares them.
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
class `SongsearchScreenKt$songsearchScreen$2$1$10$invoke$$inlined$items$default$12`(
    private val items: List<Data>,
    private val isDark: Boolean,
    private val mainActivity: MainActivity,
    private val songListDetailViewModelObject: songListDetails_viewmodel,
    private val keyboardController: SoftwareKeyboardController?
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Int, composer: Composer, changed: Int) {
        sourceInformation(composer, "C148@6730L22:LazyDsl.kt#428nma")
        var dirty = changed
        // When changed has no bits in 0xe, the caller has not said whether p1 changed, so the
        // composer is asked: 4 means changed, 2 means unchanged.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(p1)) 4 else 2) or changed
        }
        // The index gets the same treatment in bits 0x70: 32 if it changed, 16 if not.
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.changed(p2)) 32 else 16
        }
        // Skipping needs p1 unchanged (2), p2 unchanged (16) and bit 128 already set in changed,
        // which sums to 146 under the mask. For example, dirty 18 without bit 128 still draws the
        // row.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
            }
            // There is no bounds check, so a p2 past the end of items throws.
            val item = items[p2]
            // Both callbacks capture this row's item and are built anew on every pass;
            // keyboardController may be null.
            searchSongListItem(
                item,
                `SongsearchScreenKt$songsearchScreen$2$1$10$3$1`(
                    mainActivity,
                    item,
                    songListDetailViewModelObject
                ),
                `SongsearchScreenKt$songsearchScreen$2$1$10$3$2`(
                    keyboardController,
                    songListDetailViewModelObject,
                    item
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
