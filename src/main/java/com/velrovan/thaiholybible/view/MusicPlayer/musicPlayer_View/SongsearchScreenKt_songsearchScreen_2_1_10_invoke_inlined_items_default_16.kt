/*
 * Draws one row of a lazy list of movie search results. The row is skipped when the composer
 * reports both the scope and the index unchanged; otherwise items[index] goes to movieSearchList
 * with one new click callback. That callback gets movieDetailsRoom, a shared mutable holder, so a
 * value it stores there can be seen by any other code holding the same Ref.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.model.searchmovieList.Data
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Renders the movie search result row at the given index.
 */
class `SongsearchScreenKt$songsearchScreen$2$1$10$invoke$$inlined$items$default$16`(
    private val items: List<Data>,
    private val mainActivity: MainActivity,
    private val isDark: Boolean,
    private val movieDetailsRoom: Ref.ObjectRef<*>,
    private val navigationObject: NavHostController
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Int, composer: Composer, changed: Int) {
        sourceInformation(composer, "C148@6730L22:LazyDsl.kt#428nma")
        var dirty = changed
        // If changed leaves the 0xe bits clear, the composer decides whether p1 changed (4) or not
        // (2).
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(p1)) 4 else 2) or changed
        }
        // The index is checked the same way in the 0x70 bits, giving 32 or 16.
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.changed(p2)) 32 else 16
        }
        // The row is skipped only when the masked flags equal 146, which is 2 + 16 + 128. Bit 128
        // must come from the caller's changed.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
            }
            // The list is indexed directly, so p2 must lie within items.
            val item = items[p2]
            // The callback closes over the Ref itself rather than its current value, together with
            // the item, activity and navigation controller.
            movieSearchList(
                item,
                `SongsearchScreenKt$songsearchScreen$2$1$10$4$1`(
                    movieDetailsRoom,
                    item,
                    mainActivity,
                    navigationObject
                ),
                mainActivity,
                isDark,
                composer,
                512
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

}
