/*
 * Starts the given MediaPlayer and then rebuilds the selected verse in tempArrays from
 * textresponseedit data, moving it to the next background index.
 */
package com.velrovan.thaiholybible.view.TextQuotes

import android.media.MediaPlayer
import com.velrovan.thaiholybible.view.utils

internal class PlayAndCycleVerse(private val mMediaPlayer: MediaPlayer) : (() -> Unit) {
    override fun invoke() {
        mMediaPlayer.start()
        //--------------cycling the verse----------------------
        val symbol = if(tempArrays[selectedIndex].indeximage !=
            utils.verseBackground.size - 1)
                // The index wraps after the last background: with 4 backgrounds, 3 becomes 0 and 2
                // becomes 3.
                tempArrays[selectedIndex].indeximage + 1 else 0
        if (textresponseedit != null) {
            if (!textresponseedit!!.data.isEmpty()) {
                // Runs only when textresponseedit is non-null with non-empty data; otherwise the
                // entry keeps its old background.
                tempArrays[selectedIndex] = utils.Companion.verse(
                    textresponseedit!!.data[selectedIndex].author,
                    textresponseedit!!.data[selectedIndex].category_id,
                    textresponseedit!!.data[selectedIndex].quotes_id,
                    textresponseedit!!.data[selectedIndex].quotes_name,symbol
                )
            }
        }
    }
}
