/*
 * Handles a tap on one favourite quote: it plays the sound, marks that quote as selected, and
 * advances its background image. The holders are read on every call, so the action always uses the
 * current state and lists.
 */
package com.velrovan.thaiholybible.view.image

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.velrovan.thaiholybible.Entity.roomEntity.textfavourite
import com.velrovan.thaiholybible.view.utils
import kotlin.jvm.internal.Ref

internal class PlayQuoteAction(
    private val mediaPlayer: MediaPlayer,
    private val selectedIndex: Ref.ObjectRef<MutableState<Int>>,
    private val index: Int,
    private val tempArray: Ref.ObjectRef<SnapshotStateList<utils.Companion.verse>>,
    private val favouriteQuotes: Ref.ObjectRef<List<textfavourite>>
) : () -> Unit {
    override operator fun invoke() {
        mediaPlayer.start()
        selectedIndex.element.value = index

        // Move to the next background image, wrapping back to the first after the last one
        val newIndex = if (tempArray.element[index].indeximage == utils.verseBackground.size - 1) {
            // With five backgrounds, an indeximage of 4 becomes 0, while 2 becomes 3.
            0
        } else {
            tempArray.element[index].indeximage + 1
        }
        // Writing a new element into the snapshot list lets Compose see the change. The quote
        // fields come from favouriteQuotes at the same index, so both lists must line up.
        tempArray.element[index] = utils.Companion.verse(
            favouriteQuotes.element[index].author,
            "",
            favouriteQuotes.element[index].text_id,
            favouriteQuotes.element[index].text,
            newIndex
        )
    }
}
