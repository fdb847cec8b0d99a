/*
 * When an internet connection is found, clears the shared search state: it blanks the search text,
 * empties the movie, artist and song result lists and sets oneByOneApiCall to -2. Otherwise it
 * shows a long toast.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import android.widget.Toast
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.checkForInternet

internal class ClearSearchAction(
    private val mainActivity: MainActivity
) : Function0<Unit> {
    override fun invoke() {
        if (checkForInternet(mainActivity)) {
            searchFieldValue.value = ""
            movieSearchList.clear()
            artistsearchList.clear()
            songSearchlist.clear()
            oneByOneApiCall = -2
        } else {
            Toast.makeText(
                mainActivity,
                mainActivity.resources.getString(R.string.internetchechk),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
