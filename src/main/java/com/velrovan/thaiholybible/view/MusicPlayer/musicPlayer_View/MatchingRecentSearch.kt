/*
 * Predicate that is true only when an entry's id and type both match those of newData.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

internal class MatchingRecentSearch(
    private val newData: recentSearchList
) : Function1<recentSearchList, Boolean> {
    override fun invoke(it: recentSearchList): Boolean {
        return it.id == newData.id && it.type == newData.type
    }
}
