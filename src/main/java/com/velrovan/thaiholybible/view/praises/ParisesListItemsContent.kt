/*
 * Fills a LazyColumn with one row per praises entry. Each row is rendered by
 * ParisesListItemContent, which receives the list and shared state objects it can update, plus the
 * card, text and font values and the tablet flag.
 */
package com.velrovan.thaiholybible.view.praises

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.view.ClickViewItemsNoType
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.ItemContentType
import com.velrovan.thaiholybible.MainActivity
import kotlin.jvm.internal.Ref

internal class ParisesListItemsContent(
    private val pariseslist: MutableState<List<ParisesDetailsClass>>,
    private val mainActivity: MainActivity,
    private val cardColor: Long,
    private val verseDetails: Ref.ObjectRef<MutableTransitionState<Boolean>>,
    private val shareVerseComponet: MutableState<ShareContentProvide>,
    private val textColor: Long,
    private val fontSize: Long,
    private val isTab: Boolean,
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyColumn: LazyListScope) {
        // The list is read once, so every row built in this pass uses the same snapshot for both
        // count and content.
        val values = pariseslist.value
        val itemTextColor = textColor
        val itemFontSize = fontSize
        val itemIsTab = isTab
        // With key null, rows are identified by position. Each row builds a fresh
        // ParisesListItemContent and invokes it with the LazyItemScope receiver and its index.
        lazyColumn.items(
            count = values.size,
            key = null,
            contentType = ItemContentType(ClickViewItemsNoType, values),
            itemContent = { index -> ParisesListItemContent(
                    values,
                    mainActivity,
                    cardColor,
                    pariseslist,
                    verseDetails,
                    shareVerseComponet,
                    itemTextColor,
                    itemFontSize,
                    itemIsTab
                )(this, index) }
        )
    }
}
