/*
 * Predicate that matches a recent search entry to a new one when both id and type are equal.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

internal class ArtistRecentMatch(
    private val newData: recentSearchList
) : Function1<recentSearchList, Boolean> {
    override fun invoke(recent: recentSearchList): Boolean {
        return recent.id == newData.id && recent.type == newData.type

    }
}
