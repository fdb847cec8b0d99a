/*
 * Draws one row of a lazy list of artist search results. For each index, invoke either lets the
 * composer skip an unchanged row or passes items[index] and a new tap callback to artistItem. The
 * callback receives artistDetailsRoom, a Ref shared with its creator, along with the navigation
 * controller and activity, so state written through it reaches that shared holder.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.artistsearchList.Data
import com.velrovan.thaiholybible.MainActivity
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Renders the artist search result row at the given index.
 */
class `SongsearchScreenKt$songsearchScreen$2$1$10$invoke$$inlined$items$default$20`(
    private val items: List<Data>,
    private val isDark: Boolean,
    private val artistDetailsRoom: Ref.ObjectRef<Data?>,
    private val navigationObject: NavHostController,
    private val mainActivity: MainActivity
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Int, composer: Composer, changed: Int) {
        sourceInformation(composer, "C148@6730L22:LazyDsl.kt#428nma")
        var dirty = changed
        // With no 0xe bits in changed, p1's status comes from the composer: 4 if it changed,
        // otherwise 2.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(p1)) 4 else 2) or changed
        }
        // The index's status goes into the 0x70 bits as 32 for changed or 16 for unchanged.
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.changed(p2)) 32 else 16
        }
        // A skip needs both parameters unchanged plus bit 128 from changed, so the masked value is
        // 146. If either parameter changed, the value cannot match.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
            }
            // An index outside items throws, because there is no check.
            val item = items[p2]
            // A new callback object is made on each pass and holds this row's artist, so taps
            // relate to the row that was drawn.
            artistItem(
                item,
                `SongsearchScreenKt$songsearchScreen$2$1$10$5$1`(
                    item,
                    artistDetailsRoom,
                    navigationObject,
                    mainActivity
                ),
                isDark,
                composer,
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
