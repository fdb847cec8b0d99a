/*
 * Handles a tap on a quote: it plays a sound, marks the item as selected and rebuilds its verse
 * entry with the next background.
 */
package com.velrovan.thaiholybible.view.TextQuotes

import android.media.MediaPlayer
import com.velrovan.thaiholybible.view.utils

class TextquoteseditorSelectItemClick(private val mMediaPlayer: MediaPlayer, private val index: Int) : () -> Unit {
    override fun invoke() {
        mMediaPlayer.start()
        selectedindex.value = index
        // The background index wraps around: with five backgrounds, 3 becomes 4 and 4 becomes 0.
        // The result replaces tempArrays[index].
        utils.Companion.verse(textresponseedit!!.data[index].author,textresponseedit!!.data[index].category_id,textresponseedit!!.data[index].quotes_id,textresponseedit!!.data[index].quotes_name,
            if (tempArrays[index].indeximage==utils.verseBackground.size-1) 0 else tempArrays[index].indeximage+1).also { tempArrays[index] = it }
    }
}
